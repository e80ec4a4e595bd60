package tellera.app.data.api

import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class AttemptReq(
    val exerciseId: String,
    val testsPassed: Int,
    val totalTests: Int,
    val timeMs: Int,
    val integrity: String,
    val usedHints: Int,
    // Left out of the payload while null, even when defaults are encoded
    @EncodeDefault(EncodeDefault.Mode.NEVER)
    val passedTests: List<String>? = null
)
