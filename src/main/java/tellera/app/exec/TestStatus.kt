package tellera.app.exec

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Outcome of a single test. Serial names match the runner's string values. */
@Serializable
enum class TestStatus {
    /**
     * A status string with no match fails decoding of the whole result list.
     */
    @SerialName("pass")
    PASS,

    @SerialName("fail")
    FAIL,

    @SerialName("error")
    ERROR,

    @SerialName("timeout")
    TIMEOUT,
}
