/*
 * Request body holding the username and password sent to register.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class RegisterReq(val username: String, val password: String)
