/*
 * Keeps the access and refresh tokens, role, username and user id in SharedPreferences, and each
 * write goes out asynchronously through apply(). save overwrites all five keys, while saveTokens
 * touches only the two tokens. logout wipes the stored data, increments an in-memory counter and
 * emits on a SharedFlow so observers can react to it.
 */
package tellera.app.data.api

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class TokenManager(private val prefs: SharedPreferences) {
    var logoutCount = 0
        private set

    /**
     * With no replay and one buffer slot, tryEmit never suspends, but an event emitted while
     * nobody collects is dropped rather than delivered later.
     */
    private val _logoutEvents = MutableSharedFlow<Unit>(replay = 0, extraBufferCapacity = 1)

    val logoutEvents: SharedFlow<Unit> = _logoutEvents

    var accessToken: String?
        get() = prefs.getString(KEY_ACCESS, null)
        set(v) { prefs.edit().putString(KEY_ACCESS, v).apply() }

    var refreshToken: String?
        get() = prefs.getString(KEY_REFRESH, null)
        set(v) { prefs.edit().putString(KEY_REFRESH, v).apply() }

    var role: String?
        get() = prefs.getString(KEY_ROLE, null)
        set(v) { prefs.edit().putString(KEY_ROLE, v).apply() }

    var username: String?
        get() = prefs.getString(KEY_USERNAME, null)
        set(v) { prefs.edit().putString(KEY_USERNAME, v).apply() }

    /**
     * Yields -1 when no id is stored, the same value save writes by default.
     */
    var userId: Int
        get() = prefs.getInt(KEY_USER_ID, -1)
        set(v) { prefs.edit().putInt(KEY_USER_ID, v).apply() }

    /**
     * Passing a null role or username removes that key, because putString with a null value acts
     * as a removal.
     */
    fun save(access: String, refresh: String, role: String? = null, username: String? = null, id: Int = -1) {
        prefs.edit()
            .putString(KEY_ACCESS, access)
            .putString(KEY_REFRESH, refresh)
            .putString(KEY_ROLE, role)
            .putString(KEY_USERNAME, username)
            .putInt(KEY_USER_ID, id)
            .apply()
    }

    fun saveTokens(access: String, refresh: String) {
        prefs.edit()
            .putString(KEY_ACCESS, access)
            .putString(KEY_REFRESH, refresh)
            .apply()
    }

    /**
     * Clears every key in this prefs file, not only the five named below.
     */
    fun clear() = prefs.edit().clear().apply()

    fun logout() {
        clear()
        // The counter lives only in memory and starts again at zero for each new instance.
        logoutCount++
        _logoutEvents.tryEmit(Unit)
    }

    /**
     * Role, username and user id play no part in this check.
     */
    val isLoggedIn: Boolean get() = !accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()

    companion object {
        private const val KEY_ACCESS = "accessToken"
        private const val KEY_REFRESH = "refreshToken"
        private const val KEY_ROLE = "role"
        private const val KEY_USERNAME = "username"
        private const val KEY_USER_ID = "userId"
    }
}
