/*
 * Serializable test case; args default to empty and visible to true when absent.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class TestDto(
    val name: String,
    val args: List<String> = emptyList(),
    val expected: String,
    val visible: Boolean = true
)
