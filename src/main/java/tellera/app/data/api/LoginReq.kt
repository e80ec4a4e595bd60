package tellera.app.data.api

import kotlinx.serialization.Serializable

// ---------- Auth ----------

@Serializable data class LoginReq(val username: String, val password: String)
