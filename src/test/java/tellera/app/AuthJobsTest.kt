/*
 * Drives MainActivity end to end under Robolectric against a TestServer to check sign-up, sign-in,
 * the access token's refresh and its loss, and the palette setting. The server rule runs before
 * the compose rule, so the server is already up when the activity launches. Each test types into
 * the login form through submit and then reads the stored session back through prefs. session
 * relies on the one-second token lifetime passed to the server, and settings compares drawn text
 * colors read through textColor.
 */
package tellera.app

import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import java.io.File
import java.net.URI
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tellera.app.ui.theme.Palette

/** J2, J3, J4, J11: sign-up, sign-in, the session's refresh and logout, and settings, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class AuthJobsTest {
    // One-second access tokens let J4 see them expire; the other jobs make no bearer calls.
    @get:Rule(order = 0) val server = TestServer("--token-ttl", "1")

    /**
     * Ordered after the server rule, so MainActivity starts only once the server is listening.
     */
    @get:Rule(order = 1) val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun register() {
        // The app opens on the login form; this switches it to sign-up, whose button reads
        // Registrarme.
        compose.onNodeWithText("Crear cuenta").performClick()
        // Two and five characters fall under both minimums named in the message, so no account is
        // made.
        submit("ab", "corta", "Registrarme")
        compose.waitForText("Usuario mínimo 3 caracteres, contraseña mínimo 8")
        // admin already exists on the server, so the sign-up is refused as a duplicate.
        submit("admin", "otraclave1", "Registrarme")
        compose.waitForText("Ese usuario ya existe")
        submit("nueva", "secreto123", "Registrarme")
        compose.waitForText("Campañas")
        // A successful sign-up logs straight in and keeps the username in the shared preferences.
        assertEquals("nueva", prefs().getString("username", null))
    }

    @Test
    fun login() {
        submit("admin", "equivocada", "Entrar")
        compose.waitForText("Usuario o contraseña incorrectos")
        // After this the server no longer answers, so the correct password yields the offline
        // message rather than the hub.
        server.after()
        submit("admin", "admin12345", "Entrar")
        compose.waitForText("Sin conexión con el servidor, inténtalo de nuevo")
        // The same address again, as the client keeps the one it was built with.
        val again = ProcessBuilder("node", "stubs/api/server.js", "--port", "${URI(server.url).port}").start()
        try {
            // Blocks until the new process prints its first line, which this test takes as the
            // server being ready.
            again.inputStream.bufferedReader().readLine()
            submit("admin", "admin12345", "Entrar")
            compose.waitForText("Campañas")
        } finally {
            // The process is destroyed and then awaited, so it has ended before the test returns.
            again.destroy()
            again.waitFor()
        }
    }

    @Test
    fun session() {
        submit("admin", "admin12345", "Entrar")
        compose.waitForText("Campañas")
        // Kept so it can be compared with the token after a refresh.
        val first = prefs().getString("accessToken", null)
        // 1.5 s is longer than the one-second token lifetime, so the Ranking call finds the access
        // token expired and has to refresh it.
        Thread.sleep(1_500)
        compose.onNodeWithText("Ranking").performClick()
        compose.waitForText("Tú")
        // A different stored access token shows that the refresh happened and was saved.
        assertNotEquals(first, prefs().getString("accessToken", null))

        // Someone else spends the refresh token: the next refresh is refused.
        val body = """{"refreshToken":"${prefs().getString("refreshToken", null)}"}"""
        val post = Request.Builder().url(server.url + "auth/refresh").post(body.toRequestBody("application/json".toMediaType()))
        // This refresh succeeds outside the app and spends the refresh token that the app still
        // holds.
        OkHttpClient().newCall(post.build()).execute().use { assertEquals(200, it.code) }
        // The new access token expires too, so Actualizar needs a refresh that is now refused; the
        // app then clears the session and shows the login form.
        Thread.sleep(1_500)
        compose.onNodeWithText("Actualizar").performClick()
        compose.waitForText("Iniciar sesión")
        assertNull(prefs().getString("accessToken", null))
    }

    @Test
    fun settings() {
        submit("admin", "admin12345", "Entrar")
        compose.waitForText("Campañas")
        compose.onNodeWithText("Ajustes").performClick()
        compose.waitForText("Paleta")
        // PHOSPHOR is the palette in effect before any choice is made.
        assertEquals(Palette.PHOSPHOR.colorScheme().onBackground, textColor("Paleta"))

        val amber = Palette.AMBER.colorScheme().onBackground
        compose.onNodeWithText("amber").performClick()
        // The theme change lands later, so the drawn color is polled instead of being asserted at
        // once.
        compose.waitUntil(5_000) { textColor("Paleta") == amber }
        // The choice is stored in the DataStore preferences file, whose bytes hold the palette
        // name as plain text.
        val file = File(compose.activity.filesDir, "datastore/tellera.preferences_pb")
        assertTrue(file.readText().contains("amber"))

        // A restart reads the saved palette back (the app returns to the hub on recreation).
        compose.activityRule.scenario.recreate()
        compose.waitForText("Ajustes")
        compose.onNodeWithText("Ajustes").performClick()
        compose.waitForText("Paleta")
        compose.waitUntil(5_000) { textColor("Paleta") == amber }
        // A selected node whose parent carries the amber text must exist, so the stored choice
        // also shows as selected.
        compose.onNode(isSelected() and hasParent(hasText("amber"))).assertExists()

        compose.onNodeWithText("Cerrar sesión").performClick()
        compose.waitForText("Iniciar sesión")
    }

    /**
     * Replaces rather than appends, so each submit overwrites what the previous one typed.
     */
    private fun submit(username: String, password: String, button: String) {
        compose.onNodeWithText("Usuario").performTextReplacement(username)
        compose.onNodeWithText("Contraseña").performTextReplacement(password)
        compose.onNodeWithText(button).performClick()
    }

    /**
     * The session lives in the SharedPreferences file tellera, apart from the DataStore file that
     * holds the palette.
     */
    private fun prefs() = compose.activity.application.getSharedPreferences("tellera", Context.MODE_PRIVATE)

    /** The color a text is drawn in (the theme's content color when the text sets none). */
    private fun textColor(text: String): Color {
        val layouts = mutableListOf<TextLayoutResult>()
        // The action fills the list with the node's layout results; single() fails unless there is
        // exactly one.
        compose.onNodeWithText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.single().layoutInput.style.color
    }
}
