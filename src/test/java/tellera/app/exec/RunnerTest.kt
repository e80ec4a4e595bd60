package tellera.app.exec

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import java.util.concurrent.CompletableFuture
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tellera.app.di.RunnerModule
import tellera.app.exec.TestStatus.ERROR
import tellera.app.exec.TestStatus.FAIL
import tellera.app.exec.TestStatus.PASS
import tellera.app.exec.TestStatus.TIMEOUT

/** "Ejecutar": the runner as the app builds it, running Python in the runner page. */
@RunWith(RobolectricTestRunner::class)
class RunnerTest {
    private val tests = listOf(
        ExerciseTest("dos", listOf("2"), "4", true),
        ExerciseTest("texto", listOf("'ab'"), "'abab'", true),
        ExerciseTest("oculto", listOf("-3"), "-6", false),
    )

    @Test
    fun runsEveryTestAndReportsItsStatus() {
        val runner = RunnerModule.provideExerciseRunner(ApplicationProvider.getApplicationContext())

        // The first run waits for Pyodide, so it gets the app's cold-start timeout.
        val solved = runner.runOnPage("def doble(x):\n    return x * 2\n", tests, 120_000)
        assertEquals(listOf(PASS, PASS, PASS), solved.map { it.status })
        assertEquals(listOf(true, true, false), solved.map { it.visible })

        val wrong = runner.runOnPage("def doble(x):\n    return x * 3\n", tests)
        assertEquals(
            listOf(
                TestResult("dos", true, FAIL, actual = "6", expected = "4"),
                TestResult("texto", true, FAIL, actual = "'ababab'", expected = "'abab'"),
                TestResult("oculto", false, FAIL, actual = "-9", expected = "-6"),
            ),
            wrong,
        )

        val raises = runner.runOnPage("def doble(x):\n    return x // 0\n", tests.take(1))
        val syntax = runner.runOnPage("def doble(x)\n    return x\n", tests.take(1))
        assertEquals(listOf(ERROR, ERROR), (raises + syntax).map { it.status })
        assertTrue(raises.single().message!!.startsWith("ZeroDivisionError"))
        assertTrue(syntax.single().message!!.startsWith("SyntaxError"))

        // Tests before the endless one still count; it and the ones after it time out once the
        // run's budget is spent, and the page answers within it.
        val loops = listOf(ExerciseTest("cero", listOf("0"), "0", true), ExerciseTest("bucle", listOf("1"), "2", true), ExerciseTest("dos", listOf("2"), "4", true))
        val endless = runner.runOnPage("def doble(x):\n    while x > 0:\n        pass\n    return 2 * x\n", loops, 1_000)
        assertEquals(listOf(PASS, TIMEOUT, TIMEOUT), endless.map { it.status })

        // A run given up on still answers later, and that answer is not the next run's.
        val asleep = runCatching { runner.runOnPage("import time\ndef doble(x):\n    time.sleep(4)\n    return 2 * x\n", tests.take(1), 1_000) }
        assertEquals("runner-timeout", (asleep.exceptionOrNull()?.cause as TelleraException).kind)
        assertEquals(listOf(PASS), runner.runOnPage("def doble(x):\n    return x * 2\n", tests.take(1)).map { it.status })
    }

    /** Runs off the main thread while the main looper delivers WebViewEvaluator's posted script. */
    private fun ExerciseRunner.runOnPage(code: String, tests: List<ExerciseTest>, timeoutMs: Int = 3_000): List<TestResult> {
        val results = CompletableFuture.supplyAsync { runBlocking { run(code, tests, "doble", timeoutMs) } }
        while (!results.isDone) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return results.get()
    }
}
