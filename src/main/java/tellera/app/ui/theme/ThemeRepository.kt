/*
 * Persists the chosen palette id as one string preference and reads it back as a Flow of Palette
 * values.
 */
package tellera.app.ui.theme

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** Persisted palette choice. */
class ThemeRepository(private val dataStore: DataStore<Preferences>) {

    /**
     * Re-emits whenever the preferences change. A missing key or unknown id maps to PHOSPHOR, and
     * set stores any string unchecked.
     */
    val palette: Flow<Palette> = dataStore.data.map { Palette.fromId(it[KEY]) }

    suspend fun set(id: String) {
        dataStore.edit { it[KEY] = id }
    }

    companion object {
        val KEY = stringPreferencesKey("theme")
    }
}
