package tellera.app

import android.app.NotificationManager
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.hilt.work.HiltWorkerFactory
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowBuild
import tellera.app.work.DailyReminderWorker
import tellera.app.work.SyncAttemptsWorker

/** J1: the app's own TelleraApp starts as on a device, and MainActivity shows the login form. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartTest {
    @get:Rule(order = 0) val server = TestServer()

    @get:Rule(order = 1) val compose = createEmptyComposeRule()

    @Before
    fun playDevice() {
        // Before the application exists: a device fingerprint turns on start-up sync and scheduling.
        ShadowBuild.setFingerprint("tellera/device/device:15/AP3A/1:user/release-keys")
    }

    @Test
    fun appStartsAndShowsLogin() {
        val app = ApplicationProvider.getApplicationContext<TelleraApp>()
        assertNotNull(app.getSystemService(NotificationManager::class.java)?.getNotificationChannel("tellera"))

        // onCreate's first WorkManager.getInstance built it from the app's own Configuration.
        val work = WorkManager.getInstance(app)
        val factory = work.configuration.workerFactory
        assertTrue(factory is HiltWorkerFactory)
        for (unique in listOf(SyncAttemptsWorker.UNIQUE, DailyReminderWorker.UNIQUE)) {
            assertEquals(WorkInfo.State.ENQUEUED, work.getWorkInfosForUniqueWork(unique).get().single().state)
        }
        // Robolectric never reports the network constraint met, so the factory is exercised directly.
        // Neither worker has the (Context, WorkerParameters) constructor a default factory needs.
        TestListenableWorkerBuilder<DailyReminderWorker>(app).setWorkerFactory(factory).build()
        val sync = TestListenableWorkerBuilder<SyncAttemptsWorker>(app).setWorkerFactory(factory).build()
        assertEquals(ListenableWorker.Result.success(), runBlocking { sync.doWork() })

        // The start-up sync fills the local cache from the server.
        val path = app.getDatabasePath("tellera.db").path
        val db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY)
        val campaigns = { DatabaseUtils.queryNumEntries(db, "CampaignEntity") }
        repeat(100) { if (campaigns() == 0L) Thread.sleep(100) }
        assertTrue(campaigns() > 0)
        db.close()

        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Iniciar sesión").assertExists()
            compose.onNodeWithText("Usuario").assertExists()
        }
    }
}
