package tellera.app.exec

import kotlinx.serialization.Serializable

/**
 * The runner's wire-format test result. Field names and shape must match the runner's emitted
 * JSON.
 */
@Serializable
data class TestResult(
    val name: String,
    val visible: Boolean,
    val status: TestStatus,
    val actual: String? = null,
    val expected: String? = null,
    val message: String? = null,
)
