/*
 * Checks the exercise screen, the attempt upload and the daily reminder against a TestServer,
 * using the app's own dependency graph and a test WorkManager. openExercise installs WorkManager
 * from the app's configuration, launches MainActivity, registers a learner, runs the content sync
 * and opens fund-01-suma. Tests then drive the editor through run and editorText. Results are read
 * from and seeded into the app's database file tellera.db through query and write, and each call
 * opens its own connection. playDevice must come before WorkManager is built, and
 * dropTestWorkManager clears the static delegate after each test.
 */
package tellera.app

import android.app.Notification
import android.app.NotificationManager
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import tellera.app.work.DailyReminderWorker
import tellera.app.work.SyncAttemptsWorker

/** J7 exercise, J8 attempt sync, J13 daily reminder, through the app's own graph. */
@RunWith(RobolectricTestRunner::class)
class ExerciseJobsTest {
    /**
     * Started before the compose rule; each test launches its activity itself.
     */
    @get:Rule(order = 0) val server = TestServer()

    /**
     * Empty, since MainActivity is launched only after the test WorkManager is installed.
     */
    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<TelleraApp>()
    /**
     * solution passes all three tests. wrong subtracts, so suma(2, 3) gives -1 against an expected
     * 5, and every case fails.
     */
    private val solution = "def suma(a, b):\n    return a + b\n"
    private val wrong = "def suma(a, b):\n    return a - b\n"

    // WorkManager keeps its instance in a static; don't leave ours to later tests.
    @After
    fun dropTestWorkManager() = WorkManagerImpl.setDelegate(null)

    @Test
    fun exerciseShowsEditsRunsAndStoresAttempts() {
        openExercise().use {
            compose.onNodeWithText("Escribe la función suma(a, b) que devuelva la suma de a y b.").assertExists()
            compose.onNodeWithText("entrada: suma(2, 3) → salida: 5").assertExists()
            val stub = "def suma(a, b):\n    # Devuelve la suma de a y b\n    pass\n"
            // The editor starts out holding the exercise's stub.
            assertEquals(stub, editorText())

            // The locked def line can't change, even by an edit of the same length.
            compose.onNode(hasSetTextAction()).performTextReplacement(stub.replace("(a, b)", "(x, y)"))
            // The replacement was rejected, so the text is still the stub.
            assertEquals(stub, editorText())

            compose.onNodeWithText("Pista").performClick()
            compose.waitForText("Aún no has usado pistas.")
            compose.onNodeWithText("Ver pista 1").performClick()
            compose.waitForText("1. Usa el operador +.")
            // After Ver pista 1, only the first hint is visible.
            compose.onNodeWithText("2. Devuelve", substring = true).assertDoesNotExist()
            compose.onNodeWithText("Siguiente pista").performClick()
            compose.waitForText("2. Devuelve el resultado con return, no con print.")
            // With both hints shown, there is no further hint to reveal.
            compose.onNodeWithText("Siguiente pista").assertDoesNotExist()
            compose.onNodeWithText("Pistas").performTouchInput { swipeDown() }
            // Waits for the sheet's Pistas title to disappear, so the header is read with the
            // sheet closed.
            compose.waitUntil(5_000) { compose.onAllNodesWithText("Pistas").fetchSemanticsNodes().isEmpty() }
            // The header counts the hints seen out of the hints available.
            compose.onNodeWithText("Pistas (2/2)").assertExists()

            run(wrong)
            compose.waitForText("0/3 tests pasaron")
            compose.onNodeWithText("✗ positivos · tu salida '-1' — esperado '5'").assertExists()
            compose.onNodeWithText("✗ con negativo · tu salida '-2' — esperado '0'").assertExists()
            compose.onNodeWithText("✗ oculto grandes · caso oculto falló").assertExists()
            // A run with no test passed shows neither a 350 text nor the solved banner.
            compose.onNodeWithText("350", substring = true).assertDoesNotExist()
            compose.onNodeWithText("Ejercicio resuelto", substring = true).assertDoesNotExist()

            run(solution)
            compose.waitForText("✓ 3/3 tests pasaron")
            // The solved banner says the XP waits for a connection to sync.
            compose.onNodeWithText("Ejercicio resuelto — tu XP se sincroniza al reconectar").assertExists()

            // A paste (more than one character at once) is dropped with its warning, and flags the runs after it.
            compose.mainClock.autoAdvance = false
            compose.onNode(hasSetTextAction()).performTextInput("# copiado")
            compose.mainClock.advanceTimeByFrame()
            compose.onNodeWithText("Pegado no permitido (aviso de integridad).").assertExists()
            compose.mainClock.autoAdvance = true
            // The pasted text was dropped, so the editor still holds the solution.
            assertEquals(solution, editorText())
            // This third run is the one that the paste flags.
            run(solution)
            compose.waitForText("✓ 3/3 tests pasaron")

            // A quick double space at a line's start indents to the next four columns.
            repeat(2) { compose.onNode(hasSetTextAction()).performTextInput(" ") }
            // Two spaces at column 0 give four, the next multiple of four.
            assertEquals("$solution    ", editorText())

            // The first run's flag depends on how long Pyodide took; the second had no paste.
            val rows = query("SELECT testsPassed, totalTests, integrity, usedHints, synced FROM AttemptEntity ORDER BY id")
            // One row per run: wrong, solution, then solution after the paste.
            assertEquals(3, rows.size)
            // testsPassed per run: 0 for wrong, then 3 twice.
            assertEquals(listOf("0", "3", "3"), rows.map { it[0] })
            assertEquals(listOf("ok", "flagged"), rows.drop(1).map { it[2] })
            // Each row has 3 total tests and 2 hints, since both hints were opened before the
            // first run, and none is synced yet.
            assertTrue(rows.all { it[1] == "3" && it[3] == "2" && it[4] == "0" })
        }
    }

    @Test
    fun recordedAttemptIsUploadedAndMergedUpwards() {
        // Must come before openExercise builds WorkManager, so that its factory is
        // HiltWorkerFactory.
        playDevice()
        openExercise().use { scenario ->
            val work = WorkManager.getInstance(app)
            assertTrue(work.configuration.workerFactory is HiltWorkerFactory)
            run(solution)
            compose.waitForText("✓ 3/3 tests pasaron")
            // The run queued the upload, which waits for the network.
            val info = work.getWorkInfosForUniqueWork(SyncAttemptsWorker.UNIQUE).get().single()
            // Still ENQUEUED, because the test driver has not yet marked its constraints as met.
            assertEquals(WorkInfo.State.ENQUEUED, info.state)
            // The attempt stays unsynced until the worker runs.
            assertEquals(listOf(listOf("0")), query("SELECT synced FROM AttemptEntity"))

            // Local progress ahead of the server on streak; the server is ahead on XP.
            write("INSERT INTO ProgressEntity (id, xp, streakDays, badgesCsv) VALUES (1, ?, ?, ?)", 10, 4, "Racha de 3 días")
            // Marking the constraints as met lets the test driver run the queued worker.
            WorkManagerTestInitHelper.getTestDriver(app)!!.setAllConstraintsMet(info.id)
            // Polls the work state for up to 30 s until it reports SUCCEEDED.
            compose.waitUntil(30_000) { work.getWorkInfoById(info.id).get()!!.state == WorkInfo.State.SUCCEEDED }
            // The worker has marked the uploaded row as synced.
            assertEquals(listOf(listOf("1")), query("SELECT synced FROM AttemptEntity"))
            assertEquals(
                listOf(listOf("30", "4", "Racha de 3 días,Primer reto resuelto")),
                query("SELECT xp, streakDays, badgesCsv FROM ProgressEntity"),
            )

            // Two backs leave the exercise, then the level list, and return to the hub.
            repeat(2) { scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() } }
            compose.waitForText("Perfil")
            compose.onNodeWithText("Perfil").performClick()
            // The profile shows the merged progress: 30 XP out of the 100 needed for the next
            // rank.
            compose.waitForText("30 / 100 → Siguiente: Aprendiz")
            compose.onNodeWithText("4 día(s)").assertExists()
            compose.onNodeWithText("Primer reto resuelto").assertExists()
        }
    }

    @Test
    fun dailyReminderOnlyWithoutAttemptToday() {
        playDevice()
        // The worker factory comes from the app's own configuration, since no test WorkManager is
        // installed here.
        val factory = app.workManagerConfiguration.workerFactory
        assertTrue(factory is HiltWorkerFactory)
        val manager = app.getSystemService(NotificationManager::class.java)
        val notifications = shadowOf(manager)
        // Each call builds a fresh worker through the Hilt factory and runs doWork synchronously;
        // the worker must succeed whether or not it posts a notification.
        val remind = {
            val worker = TestListenableWorkerBuilder<DailyReminderWorker>(app).setWorkerFactory(factory).build()
            assertEquals(ListenableWorker.Result.success(), runBlocking { worker.doWork() })
        }
        // Lists each posted notification as its channel id paired with its body text.
        val shown = {
            notifications.allNotifications.map { it.channelId to it.extras.getCharSequence(Notification.EXTRA_TEXT).toString() }
        }

        // No progress row and no attempt yet, so the reminder says día 1.
        remind()
        assertEquals(listOf("tellera" to "No rompas tu racha · día 1"), shown())

        // Yesterday's attempt doesn't count; the day is the stored streak plus one.
        manager.cancelAll()
        write("INSERT INTO ProgressEntity (id, xp, streakDays, badgesCsv) VALUES (1, ?, ?, ?)", 0, 2, "")
        // An attempt 86,400,000 ms (24 hours) back.
        attemptAt(System.currentTimeMillis() - 86_400_000L)
        remind()
        // The stored streak of 2 plus one gives día 3.
        assertEquals(listOf("tellera" to "No rompas tu racha · día 3"), shown())

        manager.cancelAll()
        // An attempt made now counts for today, so the worker still succeeds but posts nothing.
        attemptAt(System.currentTimeMillis())
        remind()
        assertEquals(emptyList<Pair<String, String>>(), shown())
    }

    /** Before WorkManager is built: a device fingerprint makes the app's configuration use HiltWorkerFactory. */
    private fun playDevice() = ShadowBuild.setFingerprint("tellera/device/device:15/AP3A/1:user/release-keys")

    /** With a test WorkManager from the app's configuration: registers a learner, syncs content, opens fund-01-suma. */
    private fun openExercise(): ActivityScenario<MainActivity> {
        // Installs the test WorkManager, built from the app's own configuration, before the
        // activity starts.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, app.workManagerConfiguration)
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Crear cuenta").performClick()
        compose.waitForText("Registrarme")
        compose.onNodeWithText("Usuario").performTextInput("ana")
        compose.onNodeWithText("Contraseña").performTextInput("secreto123")
        compose.onNodeWithText("Registrarme").performClick()
        compose.waitForText("Campañas")
        // Runs the content sync by hand; the hub shows no campaign until it does.
        EntryPointAccessors.fromApplication(app, SyncEntryPoint::class.java).syncManager().syncOnAppStart()
        compose.waitForText("Fundamentos de Python")
        compose.onNodeWithText("fundamentos-1").performClick()
        compose.waitForText("1. Suma de dos números")
        compose.onNodeWithText("1. Suma de dos números").performClick()
        compose.waitForText("Suma de dos números")
        // Also waits for the statement, so the screen has finished loading before the tests read
        // the editor.
        compose.waitForText("Escribe la función suma")
        return scenario
    }

    /**
     * The editor is found as the node with a set-text action, and its current value is read from
     * EditableText.
     */
    private fun editorText() =
        compose.onNode(hasSetTextAction()).fetchSemanticsNode().config[SemanticsProperties.EditableText].text

    /** Types [code] over the editor and presses "Ejecutar"; the first run waits for Pyodide. */
    private fun run(code: String) {
        // Replaces the whole editor text rather than appending to it.
        compose.onNode(hasSetTextAction()).performTextReplacement(code)
        compose.onNodeWithText("Ejecutar").performClick()
        // Ejecutar is absent while a run is in progress, so its return marks the end; 120 s leaves
        // room for the first load.
        compose.waitUntil(120_000) { compose.onAllNodesWithText("Ejecutar").fetchSemanticsNodes().isNotEmpty() }
    }

    /**
     * Inserts an unsynced, ok-flagged attempt on fund-01-suma with 0 of 3 tests passed, made at
     * the given time.
     */
    private fun attemptAt(createdAt: Long) = write(
        "INSERT INTO AttemptEntity (exerciseId, testsPassed, totalTests, timeMs, integrity, usedHints, synced, createdAt) " +
            "VALUES (?, 0, 3, 100, 'ok', 0, 0, ?)",
        "fund-01-suma", createdAt,
    )

    /**
     * Opens the app's database file directly, apart from the app's own connection.
     */
    private fun db(flags: Int) = SQLiteDatabase.openDatabase(app.getDatabasePath("tellera.db").path, null, flags)

    /**
     * args is passed to execSQL as the bind values for the placeholders.
     */
    private fun write(sql: String, vararg args: Any) = db(SQLiteDatabase.OPEN_READWRITE).use { it.execSQL(sql, args) }

    /**
     * Every column is read as a string, so numbers are compared as text such as "3"; each call
     * opens and closes its own connection.
     */
    private fun query(sql: String): List<List<String>> = db(SQLiteDatabase.OPEN_READONLY).use { db ->
        db.rawQuery(sql, null).use { c -> List(c.count) { c.moveToPosition(it); List(c.columnCount) { i -> c.getString(i) } } }
    }
}
