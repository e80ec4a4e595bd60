/*
 * Serializable rank record pairing a string id with a display title.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RankDto(
    val id: String,
    val title: String
)
