package tellera.app

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import tellera.app.data.repo.SyncManager

/**
 * Lets TelleraApp reach the singleton SyncManager through the Hilt graph.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SyncEntryPoint {
    fun syncManager(): SyncManager
}
