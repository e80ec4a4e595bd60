/*
 * Serializable payload describing one run: code, tests, entry and timeout.
 */
package tellera.app.exec

import kotlinx.serialization.Serializable

/**
 * TelleraRunner's Json sets encodeDefaults, so timeoutMs is always written, even at 3000.
 */
@Serializable
data class RunRequest(
    val code: String,
    val tests: List<ExerciseTest>,
    val entry: String,
    val timeoutMs: Int = 3000
)
