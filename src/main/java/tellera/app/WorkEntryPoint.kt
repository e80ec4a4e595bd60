/*
 * Exposes the singleton HiltWorkerFactory so TelleraApp can hand it to WorkManager's
 * configuration.
 */
package tellera.app

import androidx.hilt.work.HiltWorkerFactory
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@EntryPoint
@InstallIn(SingletonComponent::class)
interface WorkEntryPoint {
    fun workerFactory(): HiltWorkerFactory
}
