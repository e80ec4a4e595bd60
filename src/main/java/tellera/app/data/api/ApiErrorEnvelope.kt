package tellera.app.data.api

import kotlinx.serialization.Serializable

/** The server's error body: `{"error": {"code", "message"}}`. */
@Serializable
data class ApiErrorEnvelope(val error: ApiErrorDetail)
