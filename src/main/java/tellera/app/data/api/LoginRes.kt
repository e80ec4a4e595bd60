/*
 * Serializable login response holding the access token, refresh token and user.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails if any is absent.
 */
@Serializable data class LoginRes(val accessToken: String, val refreshToken: String, val user: UserDto)
