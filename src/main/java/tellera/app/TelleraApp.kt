/*
 * Starts app-wide work when the process starts. It registers the notification channel and then,
 * outside Robolectric, triggers a sync through the Hilt singleton graph and schedules two
 * background workers. It also supplies WorkManager's configuration, plugging in the Hilt worker
 * factory so workers can receive injected dependencies.
 */
package tellera.app

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import androidx.work.Configuration
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.android.HiltAndroidApp
import tellera.app.work.DailyReminderWorker
import tellera.app.work.SyncAttemptsWorker

@HiltAndroidApp
class TelleraApp : Hilt_TelleraApp(), Configuration.Provider {
    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        // Under Robolectric the fingerprint is "robolectric", so tests skip the sync and the
        // worker scheduling.
        if (Build.FINGERPRINT != "robolectric") {
            // Each step is wrapped on its own, so a failure in one is swallowed without stopping
            // the others or crashing startup.
            runCatching {
                EntryPointAccessors.fromApplication(
                    this,
                    SyncEntryPoint::class.java,
                ).syncManager().syncOnAppStart()
            }
            runCatching { SyncAttemptsWorker.enqueue(this) }
            runCatching { DailyReminderWorker.schedule(this) }
        }
    }

    override val workManagerConfiguration: Configuration
        get() {
            val testing = Build.FINGERPRINT == "robolectric"
            val builder = Configuration.Builder()
            // Tests keep WorkManager's default worker factory.
            if (!testing) {
                builder.setWorkerFactory(
                    EntryPointAccessors.fromApplication(
                        this,
                        WorkEntryPoint::class.java,
                    ).workerFactory(),
                )
            }
            return builder.build()
        }

    /**
     * Posted notifications must use the id "tellera". Re-creating an existing channel keeps the
     * importance the user set.
     */
    private fun createNotificationChannel() {
        val channel = NotificationChannel(
            "tellera",
            "Recordatorios",
            NotificationManager.IMPORTANCE_DEFAULT,
        )
        val manager = getSystemService(NotificationManager::class.java)
        manager.createNotificationChannel(channel)
    }
}
