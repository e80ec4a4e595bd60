/*
 * Serializable input/output string pair; both fields are required when decoding.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ExampleDto(val input: String, val output: String)
