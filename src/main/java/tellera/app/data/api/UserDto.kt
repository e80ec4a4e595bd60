/*
 * Serializable user record; passing a role of "admin" to Ranks.rankFor returns the top rank.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: Int,
    val username: String,
    val role: String,
)
