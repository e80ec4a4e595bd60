/*
 * Serializable pair of an error code and its human-readable message.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class ApiErrorDetail(
    val code: String,
    val message: String,
)
