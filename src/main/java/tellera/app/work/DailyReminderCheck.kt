package tellera.app.work

import java.time.Instant
import java.time.ZoneId
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.ProgressDao

// Lógica del recordatorio: si ya hubo actividad hoy, no emite notificación; si no, notifica
// con el día de racha que se alcanzaría practicando hoy.
class DailyReminderCheck(
    private val attemptDao: AttemptDao,
    private val progressDao: ProgressDao,
    private val notify: (Int) -> Unit,
) {
    suspend fun run(): androidx.work.ListenableWorker.Result {
        // Any attempt since local midnight skips the reminder; both paths return success, so the
        // work is never retried.
        if (attemptDao.countSince(startOfLocalDay()) > 0) return androidx.work.ListenableWorker.Result.success()
        // With no stored progress the projected streak is day 1.
        val streak = (progressDao.get()?.streakDays ?: 0) + 1 // racha proyectada si practica hoy
        notify(streak)
        return androidx.work.ListenableWorker.Result.success()
    }

    private fun startOfLocalDay(): Long {
        val zone = ZoneId.systemDefault()
        return Instant.now().atZone(zone).toLocalDate().atStartOfDay(zone).toInstant().toEpochMilli()
    }
}
