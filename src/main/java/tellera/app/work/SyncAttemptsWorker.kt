/*
 * Uploads queued offline attempts in the background. enqueue creates a uniquely named one-time
 * request that runs only with a connected network, and doWork calls AttemptRepository.syncPending,
 * turning a normal return into success and any exception into a retry.
 */
package tellera.app.work

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import tellera.app.data.repo.AttemptRepository

// Envía los intentos pendientes de sincronizar (cola offline). Se ejecuta con red disponible;
// KEEP evita duplicados.
@HiltWorker
class SyncAttemptsWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val attempts: AttemptRepository,
) : CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result = try {
        attempts.syncPending()
        Result.success()
    } catch (e: Exception) {
        // On retry, WorkManager reruns the whole worker later under its backoff, so syncPending
        // starts again from the beginning.
        Result.retry()
    }

    companion object {
        const val UNIQUE = "sync-attempts"

        fun enqueue(context: Context) {
            val request = OneTimeWorkRequestBuilder<SyncAttemptsWorker>()
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            // With KEEP, an unfinished sync-attempts request that is queued or running absorbs
            // this call, and a new request is added only after the earlier one has finished.
            WorkManager.getInstance(context)
                .enqueueUniqueWork(UNIQUE, ExistingWorkPolicy.KEEP, request)
        }
    }
}
