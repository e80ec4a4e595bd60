package tellera.app.data.api

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

/**
 * Wenn die API ein 401 liefert (Access-Token abgelaufen), versucht OkHttp die
 * Anfrage hier erneut — nachdem das Access-Token über den Refresh-Token
 * erneuert wurde. Schlägt der Refresh fehl, ist der Nutzer ausgeloggt.
 */
class AuthAuthenticator(
    private val tokens: TokenManager,
    private val refresher: TokenRefresher,
) : Authenticator {

    /**
     * Serializes refreshes so concurrent 401s trigger only one refresh. Later callers wait, then
     * reuse the token it saved.
     */
    private val mutex = Mutex()

    override fun authenticate(route: Route?, response: Response): Request? {
        val request = response.request
        val usedToken = request.header("Authorization")?.removePrefix("Bearer ")
            ?: return null // Anfrage selbst trug gar keinen Auth-Header

        // Kein zweiter Versuch: wurde die Anfrage schon wiederholt → ausloggen.
        if (response.priorResponse != null) {
            tokens.logout()
            return null
        }

        // Paralleler Refresh durch einen anderen Thread schon erledigt?
        tokens.accessToken?.let { current ->
            if (current != usedToken) return request.retry(current)
        }

        val refreshToken = tokens.refreshToken ?: run {
            tokens.logout()
            return null
        }

        // OkHttp calls authenticate synchronously, so this thread blocks here until the refresh
        // finishes.
        return runBlocking {
            mutex.withLock {
                // Nach dem Warten erneut prüfen.
                tokens.accessToken?.let { current ->
                    if (current != usedToken) return@withLock request.retry(current)
                }
                // Any exception from the refresh counts as failure and logs the user out.
                val fresh = try {
                    refresher.refresh(refreshToken)
                } catch (e: Exception) {
                    null
                }
                if (fresh == null) {
                    tokens.logout()
                    null
                } else {
                    // Save before returning so threads waiting on the mutex see the new token in
                    // their re-check.
                    tokens.saveTokens(fresh.accessToken, fresh.refreshToken)
                    request.retry(fresh.accessToken)
                }
            }
        }
    }

    private fun Request.retry(token: String): Request =
        newBuilder().header("Authorization", "Bearer $token").build()
}
