package tellera.app.data.api

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Hängt das aktuelle Access-Token als Bearer-Header an – außer der Aufrufer hat
 * schon einen eigenen Authorization-Header gesetzt.
 */
class AuthInterceptor(private val tokens: TokenManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()
        val token = tokens.accessToken
        // A caller's own Authorization header wins. Without a token the request goes out
        // unauthenticated, and AuthAuthenticator won't retry its 401.
        val request = if (token.isNullOrBlank() || original.header("Authorization") != null) {
            original
        } else {
            original.newBuilder()
                .header("Authorization", "Bearer $token")
                .build()
        }
        return chain.proceed(request)
    }
}
