/*
 * Persists a single rank id string in a preferences DataStore; each read takes the current
 * snapshot and each write replaces it.
 */
package tellera.app.data.gamification

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlinx.coroutines.flow.first

/** Último rango conocido (id). */
class RankNoticeRepository(private val dataStore: DataStore<Preferences>) {

    companion object {
        /**
         * Reads and writes share this key, so renaming it loses the stored id.
         */
        val KEY = stringPreferencesKey("last_rank")
    }

    /**
     * Null when the key has never been written.
     */
    suspend fun lastRankId(): String? = dataStore.data.first()[KEY]

    suspend fun setRankId(id: String) {
        dataStore.edit { it[KEY] = id }
    }
}
