/*
 * Register response, decoded from JSON with the account under user.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterRes(val user: UserDto)
