/*
 * Drives one IntegrityTracker through a session and checks each run's flag. A first run given 1500
 * after opening is flagged, but a second such run is not. A 2000 ms background pause passes while
 * 2001 ms flags the next run, and a paste attempt flags the run after it.
 */
package tellera.app.data.integrity

import org.junit.Assert.assertEquals
import org.junit.Test
import tellera.app.data.integrity.IntegrityFlag.FLAGGED
import tellera.app.data.integrity.IntegrityFlag.OK

class IntegrityRulesTest {
    @Test
    fun runsAreFlaggedForPasteLongPauseAndFastFirstRun() {
        val t = IntegrityTracker()
        t.onExerciseOpened()
        val runs = mutableListOf(t.onRun(1500, 3), t.onRun(1500, 3))
        t.onBackgrounded(1000); t.onForegrounded(3000)
        runs += t.onRun(5000, 3)
        t.onBackgrounded(1000); t.onForegrounded(3001)
        runs += t.onRun(5000, 3)
        t.onExerciseOpened()
        runs += t.onRun(5000, 3)
        t.onPasteAttempt()
        runs += t.onRun(5000, 3)
        assertEquals(listOf(FLAGGED, OK, OK, FLAGGED, OK, FLAGGED), runs)
    }
}
