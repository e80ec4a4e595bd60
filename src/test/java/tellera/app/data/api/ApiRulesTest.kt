/*
 * Checks the HTTP error and auth plumbing against a TokenManager stored in the Robolectric app's
 * "tellera" SharedPreferences. ApiError turns error bodies and bare status codes into codes.
 * AuthAuthenticator answers a 401 by refreshing the tokens once or by logging out. AuthInterceptor
 * adds the stored bearer header. The authenticator and the interceptor read and write the same
 * TokenManager, so each test saves tokens before the calls that depend on them.
 */
package tellera.app.data.api

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ApiRulesTest {
    private val tokens = TokenManager(
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("tellera", Context.MODE_PRIVATE),
    )

    /**
     * Builds a 401 whose request carries token as a bearer header, or no header when token is
     * null. Passing prior chains an earlier response, the way OkHttp links a retried request to
     * the one it replaces.
     */
    private fun unauthorized(token: String?, prior: Response? = null): Response {
        val request = Request.Builder().url("http://localhost/me/progress")
            .apply { token?.let { header("Authorization", "Bearer $it") } }.build()
        return Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(401).message("")
            .priorResponse(prior).build()
    }

    @Test
    fun errorBodiesBecomeCodes() {
        val e = ApiError.fromBody("""{"error":{"code":"INVALID_CREDENTIALS","message":"nope"}}""", 400)!!
        assertEquals("INVALID_CREDENTIALS" to "nope", e.code to e.message)
        // A blank or unparseable body still yields a code from the status (409 gives CONFLICT, 401
        // gives UNAUTHORIZED); with no status, as on the next line, the result is null.
        assertEquals("CONFLICT", ApiError.fromBody(" ", 409)!!.code)
        assertEquals("UNAUTHORIZED", ApiError.fromBody("<html>", 401)!!.code)
        assertNull(ApiError.fromBody("<html>"))
        // 502 has no named code, so it becomes HTTP_ followed by the number.
        assertEquals(
            listOf("VALIDATION_FAILED", "FORBIDDEN", "NOT_FOUND", "RATE_LIMITED", "INTERNAL", "HTTP_502"),
            listOf(400, 403, 404, 429, 500, 502).map(ApiError::fromHttpStatus),
        )
    }

    @Test
    fun authenticatorRefreshesOnceElseLogsOut() {
        val spent = mutableListOf<String>()
        // answer is a var so the last part of the test can make the refresh throw.
        var answer: () -> RefreshRes = { RefreshRes("a2", "r2") }
        val auth = AuthAuthenticator(tokens, object : TokenRefresher {
            override fun refresh(refreshToken: String): RefreshRes { spent += refreshToken; return answer() }
        })
        tokens.saveTokens("a1", "r1")
        // A 401 whose request had no bearer header gets no retry request.
        assertNull(auth.authenticate(null, unauthorized(null)))
        // a1 matches the stored access token, so the refresher is called once with r1, the answer
        // is stored, and the request is retried with Bearer a2.
        assertEquals("Bearer a2", auth.authenticate(null, unauthorized("a1"))!!.header("Authorization"))
        assertEquals("a2" to "r2", tokens.accessToken to tokens.refreshToken)
        // A second 401 carrying the old token reuses the fresh one without refreshing again.
        assertEquals("Bearer a2", auth.authenticate(null, unauthorized("a1"))!!.header("Authorization"))
        // Only r1 was spent, which shows the second 401 caused no new refresh.
        assertEquals(listOf("r1"), spent)
        assertEquals(0, tokens.logoutCount)

        // A 401 that already has a prior response means the retry itself was refused, so the
        // result is null and the user is logged out.
        assertNull(auth.authenticate(null, unauthorized("a2", prior = unauthorized("a1"))))
        assertEquals(1, tokens.logoutCount)
        // A 401 carrying the current token a2 has nothing newer to retry with, so it also logs
        // out.
        assertNull(auth.authenticate(null, unauthorized("a2")))
        assertEquals(2, tokens.logoutCount)

        tokens.saveTokens("a3", "r3")
        // The refresher now throws ApiError, which must end in null, a third logout and isLoggedIn
        // false.
        answer = { throw ApiError("UNAUTHORIZED", "refresh refused") }
        assertNull(auth.authenticate(null, unauthorized("a3")))
        assertEquals(3, tokens.logoutCount)
        assertFalse(tokens.isLoggedIn)
    }

    @Test
    fun interceptorAddsBearerUnlessCallerSetOne() {
        val sent = mutableListOf<String?>()
        // The second interceptor plays the network. It records the Authorization header that
        // AuthInterceptor left and returns an empty 200 without opening a socket.
        val client = OkHttpClient.Builder().addInterceptor(AuthInterceptor(tokens)).addInterceptor { chain ->
            sent += chain.request().header("Authorization")
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body("{}".toResponseBody()).build()
        }.build()
        fun call(own: String? = null) = client.newCall(
            Request.Builder().url("http://localhost/sync").apply { own?.let { header("Authorization", it) } }.build(),
        ).execute().close()
        // No tokens are saved yet, so no header is sent (null in sent).
        call()
        tokens.saveTokens("a1", "r1")
        call()
        // A header set by the caller is sent unchanged instead of the stored bearer.
        call("Bearer mine")
        assertEquals(listOf(null, "Bearer a1", "Bearer mine"), sent)
    }
}
