/*
 * Serializable pair of access and refresh token strings, decoded by kotlinx.serialization.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RefreshRes(
    val accessToken: String,
    val refreshToken: String
)
