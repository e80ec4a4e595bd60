/*
 * Runs the daily practice reminder as a Hilt-injected coroutine worker. doWork hands the injected
 * DAOs to DailyReminderCheck and passes postReminder as the callback that receives the projected
 * streak day. schedule registers one unique daily periodic request whose first run is delayed
 * until the next 20:00 local time, so later runs fall near that hour.
 */
package tellera.app.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Calendar
import java.util.concurrent.TimeUnit
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.ProgressDao

// Recordatorio diario: si el día corre sin ninguna práctica, manda una notificación
// ("no rompas tu racha · día N").
@HiltWorker
class DailyReminderWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val attemptDao: AttemptDao,
    private val progressDao: ProgressDao,
) : CoroutineWorker(appContext, params) {

    /**
     * The Result is whatever DailyReminderCheck returns, and postReminder is called only when no
     * attempt was counted since local midnight.
     */
    override suspend fun doWork(): Result =
        DailyReminderCheck(attemptDao, progressDao, ::postReminder).run()

    private fun postReminder(day: Int) {
        // Best-effort: cualquier fallo al notificar se ignora.
        runCatching {
            val notification = Notification.Builder(applicationContext, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_recent_history)
                .setContentTitle("Tellera")
                .setContentText("No rompas tu racha · día $day")
                .setAutoCancel(true)
                .build()
            // Posting under the fixed NOTIFICATION_ID replaces a reminder that is still shown
            // instead of stacking a new one.
            applicationContext.getSystemService(NotificationManager::class.java)
                .notify(NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val UNIQUE = "daily-reminder"
        const val CHANNEL_ID = "tellera"
        private const val NOTIFICATION_ID = 1001

        fun schedule(context: Context) {
            val request = PeriodicWorkRequestBuilder<DailyReminderWorker>(1, TimeUnit.DAYS)
                .setInitialDelay(millisUntilNextEightPm(), TimeUnit.MILLISECONDS)
                .build()
            // KEEP leaves an already enqueued reminder untouched, so calling schedule again does
            // not reset its 20:00 alignment.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork(UNIQUE, ExistingPeriodicWorkPolicy.KEEP, request)
        }

        internal fun millisUntilNextEightPm(now: Long = System.currentTimeMillis()): Long {
            val cal = Calendar.getInstance().apply {
                timeInMillis = now
                set(Calendar.HOUR_OF_DAY, 20)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            // A time at or past today's 20:00 moves to tomorrow. At 21:30 the delay is 22.5 h
            // (81,000,000 ms), at exactly 20:00 it is a full day and never zero, and at 19:00 it
            // is 3,600,000 ms.
            if (cal.timeInMillis <= now) cal.add(Calendar.DAY_OF_YEAR, 1)
            return cal.timeInMillis - now
        }
    }
}
