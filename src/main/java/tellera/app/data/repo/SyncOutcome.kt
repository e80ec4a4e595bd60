/*
 * Sync result: success, offline with a reason, or an API error.
 */
package tellera.app.data.repo

import tellera.app.data.api.ApiError

sealed interface SyncOutcome {
    data object Success : SyncOutcome
    data class Offline(val reason: String) : SyncOutcome
    data class Error(val error: ApiError) : SyncOutcome
}
