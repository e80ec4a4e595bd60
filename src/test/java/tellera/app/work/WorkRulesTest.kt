/*
 * Runs DailyReminderCheck three times against an in-memory database and records each number it
 * passes to its callback. With no progress and no attempts, it passes 1. With a streak of 4 and
 * the last attempt just before today, it passes 5. After an attempt made now, it makes no call,
 * which leaves [1, 5].
 */
package tellera.app.work

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tellera.app.data.local.AttemptEntity
import tellera.app.data.local.ProgressEntity
import tellera.app.data.local.TelleraDatabase

@RunWith(RobolectricTestRunner::class)
class WorkRulesTest {
    @Test
    fun reminderOnlyWhenNoAttemptToday() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TelleraDatabase::class.java).build()
        val days = mutableListOf<Int>()
        val check = DailyReminderCheck(db.attemptDao(), db.progressDao()) { days += it }
        suspend fun attemptAt(at: Long) = db.attemptDao().insert(AttemptEntity(exerciseId = "e", testsPassed = 0,
            totalTests = 3, timeMs = 9, integrity = "ok", usedHints = 0, synced = true, createdAt = at))
        check.run()
        db.progressDao().upsert(ProgressEntity(xp = 0, streakDays = 4, lastActiveDate = null, badgesCsv = ""))
        // One millisecond before local midnight in the system zone, so this attempt falls on
        // yesterday and does not count as today's.
        attemptAt(LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() - 1)
        check.run()
        attemptAt(System.currentTimeMillis())
        check.run()
        assertEquals(listOf(1, 5), days)
        db.close()
    }
}
