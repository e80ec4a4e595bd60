/*
 * Runs repo.syncIfPossible in the background on an IO scope shared across calls, discarding any
 * failure.
 */
package tellera.app.data.repo

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@Singleton
class SyncManager @Inject constructor(
    private val repo: ContentRepository
) {
    /**
     * SupervisorJob keeps one failed child from cancelling the scope's other launches.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun syncOnAppStart() {
        scope.launch {
            runCatching { repo.syncIfPossible() }
        }
    }
}
