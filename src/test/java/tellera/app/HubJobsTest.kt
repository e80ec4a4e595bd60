/*
 * Covers the hub, the level list, the profile, the leaderboard and the admin exercise editor
 * through MainActivity against a TestServer. Server state is set up by plain HTTP posts through
 * student, solveOnServer and post. Local state is set up by inserting rows into tellera.db with
 * solvedLocally. The screens are driven by logIn, relaunch, openLevel and backToHub, and scenario
 * holds the one activity that is open, which relaunch replaces so that fresh view models read the
 * database again. assertShown checks the screen's semantics texts, collected in tree order by
 * texts, for an unbroken run.
 */
package tellera.app

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.android.EntryPointAccessors
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J5, J6, J9, J10, J12: the hub and the screens it opens, through MainActivity against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class HubJobsTest {
    @get:Rule(order = 0) val server = TestServer()

    /**
     * Empty, because logIn and relaunch launch the activity themselves.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    /**
     * A getter, so each use asks ApplicationProvider for the application again.
     */
    private val app get() = ApplicationProvider.getApplicationContext<TelleraApp>()
    /**
     * Null until the first logIn; relaunch closes it and replaces it.
     */
    private var scenario: ActivityScenario<MainActivity>? = null

    @Test
    fun campaignsHubListsSyncedLevelsWithLocksAndKeepsCacheOffline() {
        student("lucia")
        logIn("lucia")
        syncAndWait()
        // A campaign title and its blurb come first, then its bar and count, then each level with
        // its own bar and count, at one dot per exercise: Fundamentos has seven, split five and
        // two.
        assertShown("Cadenas de texto", "Recorre y transforma textos.", "[·]", "[0/1]", "cadenas-1", "[·]", "[0/1]")
        assertShown("Fundamentos de Python", "Funciones, operadores, condiciones y bucles.", "[·······]", "[0/7]",
            "fundamentos-1", "[·····]", "[0/5]", "fundamentos-2", "[··]", "[0/2]")
        // At the start, only the second level is locked.
        assertOnlyLocked("fundamentos-2")
        for (button in listOf("Perfil", "Ranking", "Ajustes")) compose.onNodeWithText(button).assertExists()
        // The editor entry is shown only to admin, so a student doesn't see it.
        compose.onNodeWithText("Editor").assertDoesNotExist()

        // Three solved in fundamentos-1 fill its bar but keep fundamentos-2 locked.
        solvedLocally("fund-01-suma", "fund-02-doble", "fund-03-es-par")
        // The hub picks up the rows written straight to the database only after a relaunch.
        relaunch()
        compose.waitForText("[3/5]")
        assertShown("[###····]", "[3/7]", "fundamentos-1", "[###··]", "[3/5]", "fundamentos-2", "[··]", "[0/2]")
        assertOnlyLocked("fundamentos-2")

        // With the server no longer answering, a relaunch still shows the cached campaigns and the
        // local progress.
        server.after()
        relaunch()
        compose.waitForText("Fundamentos de Python")
        assertShown("fundamentos-1", "[###··]", "[3/5]")
        compose.onNodeWithText("cadenas-1").assertExists()
    }

    @Test
    fun levelListsExercisesInOrderWithChecksAndNextLevelLink() {
        student("lucia")
        logIn("lucia")
        syncAndWait()
        solvedLocally("fund-02-doble")
        // 2 of 3 tests passed doesn't count as solved, so only fund-02-doble gets a check.
        solvedLocally("fund-01-suma", passed = 2)
        relaunch()
        openLevel("fundamentos-1")
        assertShown("Fundamentos de Python", "fundamentos-1", "[#····]", "[1/5]", "1. Suma de dos números",
            "2. El doble", "✓", "3. ¿Es par?", "4. El mayor de dos", "5. Sumar una lista",
            "Siguiente nivel: fundamentos-2 (bloqueado)")
        // The link stays disabled while the next level is locked.
        compose.onNodeWithText("Siguiente nivel: fundamentos-2 (bloqueado)").assertIsNotEnabled()

        // fund-01-suma gets a fully passed row this time, making 4 of 5 solved; 3 of 5 kept
        // fundamentos-2 locked, and 4 of 5 unlocks it.
        solvedLocally("fund-01-suma", "fund-03-es-par", "fund-04-mayor")
        relaunch()
        openLevel("fundamentos-1")
        assertShown("[####·]", "[4/5]", "1. Suma de dos números", "✓", "2. El doble", "✓", "3. ¿Es par?", "✓",
            "4. El mayor de dos", "✓", "5. Sumar una lista", "Siguiente nivel: fundamentos-2 →")
        compose.onNodeWithText("Siguiente nivel: fundamentos-2 →").performClick()
        compose.waitForText("2. Factorial")
        assertShown("fundamentos-2", "[··]", "[0/2]", "1. Contar pares", "2. Factorial")
        // fundamentos-2 is the last level, so it has no next-level link.
        assertTrue(texts().none { it.startsWith("Siguiente nivel") })
    }

    @Test
    fun profileShowsServerProgressAndRankUpNoticeOnce() {
        // Progress is made only on the server, and the profile reads it from there.
        val token = student("lucia")
        solveOnServer(token, "fund-01-suma")
        logIn("lucia")
        compose.onNodeWithText("Perfil").performClick()
        // One solved exercise gives 30 XP, out of the 100 needed for Aprendiz.
        compose.waitForText("30 / 100 → Siguiente: Aprendiz")
        compose.waitForText("Primer reto resuelto")
        assertShown("XP", "30", "Racha", "1 día(s)", "Resueltos", "1", "Rango", "🥉 Novato",
            "30 / 100 → Siguiente: Aprendiz", "Insignias", "Primer reto resuelto")
        // The first view only seeds the stored rank.
        compose.onNodeWithText("¡Subiste", substring = true).assertDoesNotExist()

        // Four solved exercises give 120 XP, which is past the 100 needed for Aprendiz.
        for (id in listOf("fund-02-doble", "fund-03-es-par", "fund-04-mayor")) solveOnServer(token, id)
        backToHub()
        compose.onNodeWithText("Perfil").performClick()
        compose.waitForText("¡Subiste a Aprendiz!")
        assertShown("XP", "120", "Racha", "1 día(s)", "Resueltos", "4", "¡Subiste a Aprendiz!", "Continuar",
            "Rango", "🥈 Aprendiz", "120 / 350 → Siguiente: Programador")
        compose.onNodeWithText("Continuar").performClick()
        // Continuar dismisses the notice.
        compose.onNodeWithText("¡Subiste a Aprendiz!").assertDoesNotExist()
        // Leave only once the new rank is stored, as a person would (leaving cancels the write).
        val prefs = File(app.filesDir, "datastore/tellera.preferences_pb")
        // The stored rank appears in the DataStore file as plata.
        compose.waitUntil(5_000) { prefs.readText().contains("plata") }

        backToHub()
        compose.onNodeWithText("Perfil").performClick()
        compose.waitForText("120 / 350 → Siguiente: Programador")
        // The notice shows only once; the stored rank now matches.
        compose.onNodeWithText("¡Subiste", substring = true).assertDoesNotExist()
    }

    @Test
    fun leaderboardRanksUsersRefreshesAndReportsOffline() {
        val token = student("lucia")
        solveOnServer(token, "fund-01-suma")
        logIn("lucia")
        compose.onNodeWithText("Ranking").performClick()
        compose.waitForText("30 XP")
        // The ranked list comes first, then the learner's own row, labelled Tú.
        assertShown("#1", "lucia", "🥉 Novato", "30 XP", "#2", "admin", "👑 Maestro Python", "0 XP",
            "#1", "Tú", "🥉 Novato", "30 XP", "Actualizar")

        solveOnServer(token, "fund-02-doble")
        // Scrolls first, since the button can sit below the visible list.
        compose.onNodeWithText("Actualizar").performScrollTo().performClick()
        compose.waitForText("60 XP")
        assertShown("#1", "lucia", "🥉 Novato", "60 XP", "#2", "admin")

        server.after()
        compose.onNodeWithText("Actualizar").performScrollTo().performClick()
        compose.waitForText("Sin conexión · reintenta al reconectar")
        // A refresh made offline keeps the last list, so 60 XP appears twice: in lucia's row and
        // in the Tú row.
        compose.onAllNodesWithText("60 XP").assertCountEquals(2)
    }

    @Test
    fun adminPublishesExerciseThatLearnersGetOnNextSync() {
        logIn("admin", "admin12345")
        syncAndWait()
        compose.onNodeWithText("Editor").performClick()
        compose.waitForText("Editor de ejercicios")
        // Cad 02 has an uppercase letter and a space, so the id check rejects it.
        field("campo id", "Cad 02")
        publish()
        compose.waitForText("id inválido: usa minúsculas, números y guiones (ej. bucles-01-suma-pares)")

        field("campo id", "cad-02-triple")
        field("campo campaña", "cadenas")
        field("campo título", "El triple")
        field("campo nivel", "cadenas-1")
        // Order 2 places it after cadenas-1's existing exercise.
        field("campo orden", "2")
        field("campo enunciado", "Devuelve el triple de n.")
        field("campo stub", "def triple(n):\n    return 0\n")
        field("campo test nombre 0", "uno")
        field("campo test args 0", "1")
        field("campo test esperado 0", "3")
        publish()
        compose.waitForText("Publicado ✓ cad-02-triple")
        // Publishing the same id a second time is refused.
        publish()
        compose.waitForText("Ya existe un ejercicio con id cad-02-triple")

        backToHub()
        compose.onNodeWithText("Ajustes").performClick()
        compose.onNodeWithText("Cerrar sesión").performScrollTo().performClick()
        // marta is registered over HTTP while the app shows the login form.
        student("marta")
        compose.waitForText("Iniciar sesión")
        logIn("marta")
        compose.onNodeWithText("Editor").assertDoesNotExist()
        // marta's sync brings in the published exercise, so cadenas-1 goes from one exercise to
        // two.
        sync()
        assertShown("cadenas-1", "[··]", "[0/2]")
        openLevel("cadenas-1")
        assertShown("cadenas-1", "[··]", "[0/2]", "1. Invertir una cadena", "2. El triple")
    }

    /** Registers a student on the server and returns a fresh access token. */
    private fun student(name: String): String {
        // The same body serves for register and login; the password matches logIn's default.
        val body = """{"username":"$name","password":"clave12345"}"""
        // The register reply is ignored, but post still requires a 200 status.
        post("auth/register", body)
        return JSONObject(post("auth/login", body)).getString("accessToken")
    }

    /**
     * Records a fully passed attempt for the user who owns the token.
     */
    private fun solveOnServer(token: String, id: String) =
        post("attempts", """{"exerciseId":"$id","testsPassed":3,"totalTests":3}""", token)

    /**
     * Posts the body as JSON, with a bearer header when a token is given; any status other than
     * 200 fails the test, and otherwise the reply text is returned.
     */
    private fun post(path: String, body: String, token: String? = null): String {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        c.outputStream.use { it.write(body.toByteArray()) }
        assertEquals(200, c.responseCode)
        return c.inputStream.bufferedReader().use { it.readText() }
    }

    /** Logs in through the login form; launches MainActivity first if needed. */
    private fun logIn(name: String, password: String = "clave12345") {
        // Launches only on the first call; later calls log in on the screen that is already open.
        if (scenario == null) scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Usuario").performTextInput(name)
        compose.onNodeWithText("Contraseña").performTextInput(password)
        compose.onNodeWithText("Entrar").performClick()
        compose.waitForText("Campañas")
    }

    /** The app's own content sync, as TelleraApp starts it on a device. */
    private fun sync() = EntryPointAccessors.fromApplication(app, SyncEntryPoint::class.java).syncManager().syncOnAppStart()

    private fun syncAndWait() {
        // Waits for both campaign titles, so the cache is filled before anything is asserted.
        sync()
        compose.waitForText("Fundamentos de Python")
        compose.waitForText("Cadenas de texto")
    }

    /** A fresh activity (fresh view models) over the same app, database and session. */
    private fun relaunch() {
        // Closes the old activity first, so only one is open at a time.
        scenario?.close()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.waitForText("Campañas")
    }

    private fun backToHub() {
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        compose.waitForText("Campañas")
        // waitForIdle lets pending composition finish before the next action.
        compose.waitForIdle()
    }

    private fun openLevel(level: String) {
        compose.waitForText(level)
        // Scrolls to the level first, since the hub can be taller than the screen; the wait below
        // is for the first numbered exercise.
        compose.onNodeWithText(level).performScrollTo().performClick()
        compose.waitForText("1. ")
    }

    /** Rows the app would write after a run (3 tests each); synced, so nothing uploads them. */
    private fun solvedLocally(vararg ids: String, passed: Int = 3) {
        // Writes straight into the app's file; callers relaunch afterwards so that fresh view
        // models read the rows.
        val db = SQLiteDatabase.openDatabase(app.getDatabasePath("tellera.db").path, null, SQLiteDatabase.OPEN_READWRITE)
        for (id in ids) {
            db.insert("AttemptEntity", null, ContentValues().apply {
                // A passed value below 3 gives a row that doesn't count as solved.
                put("exerciseId", id); put("testsPassed", passed); put("totalTests", 3); put("timeMs", 1000L)
                put("integrity", "ok"); put("usedHints", 0); put("synced", 1); put("createdAt", System.currentTimeMillis())
            })
        }
        db.close()
    }

    private fun field(description: String, text: String) =
        compose.onNodeWithContentDescription(description).performScrollTo().performTextReplacement(text)

    private fun publish() = compose.onNodeWithText("Publicar ejercicio").performScrollTo().performClick()

    private fun assertOnlyLocked(level: String) {
        // Exactly one node carries the lock description, and it is the named level, disabled.
        compose.onAllNodesWithContentDescription("nivel bloqueado").assertCountEquals(1)
        compose.onNode(hasText(level) and hasContentDescription("nivel bloqueado")).assertIsNotEnabled()
    }

    /** The screen's texts in order come to hold [run] as one unbroken run. */
    private fun assertShown(vararg run: String) {
        val want = run.toList()
        // runCatching swallows the timeout, so the assert below reports the texts actually seen
        // instead of a bare timeout.
        runCatching { compose.waitUntil(10_000) { Collections.indexOfSubList(texts(), want) >= 0 } }
        val all = texts()
        assertTrue("$all\nlacks $want", Collections.indexOfSubList(all, want) >= 0)
    }

    private fun texts(): List<String> {
        val out = mutableListOf<String>()
        fun walk(n: SemanticsNode) {
            // A node can hold several texts; they are added in order before its children, giving a
            // depth-first order.
            n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
            n.children.forEach(::walk)
        }
        // The unmerged tree keeps each text as its own entry instead of merged into its parent's.
        walk(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode())
        return out
    }
}
