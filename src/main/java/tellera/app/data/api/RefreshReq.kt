/*
 * Serializable wrapper holding one refresh token string for an API body.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RefreshReq(val refreshToken: String)
