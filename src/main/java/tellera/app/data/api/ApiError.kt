/*
 * Turns failed API responses into an IOException that carries a machine-readable error code. The
 * code comes from the JSON error envelope when the body parses, and from the HTTP status
 * otherwise.
 */
package tellera.app.data.api

import java.io.IOException
import kotlinx.serialization.decodeFromString

class ApiError(
    val code: String,
    message: String,
) : IOException(message) {
    companion object {
        fun fromBody(body: String?, httpCode: Int? = null): ApiError? {
            if (body.isNullOrBlank()) {
                // A blank body with no status gives null rather than an error; the same holds when
                // parsing fails.
                return httpCode?.let { ApiError(fromHttpStatus(it), "HTTP $it") }
            }
            return try {
                val envelope = telleraJson.decodeFromString<ApiErrorEnvelope>(body)
                ApiError(
                    code = envelope.error.code,
                    message = envelope.error.message,
                )
            } catch (e: Exception) {
                httpCode?.let { ApiError(fromHttpStatus(it), "HTTP $it") }
            }
        }

        /**
         * Unmapped statuses keep their number, so 502 becomes "HTTP_502".
         */
        fun fromHttpStatus(code: Int): String = when (code) {
            400 -> "VALIDATION_FAILED"
            401 -> "UNAUTHORIZED"
            403 -> "FORBIDDEN"
            404 -> "NOT_FOUND"
            409 -> "CONFLICT"
            429 -> "RATE_LIMITED"
            500 -> "INTERNAL"
            else -> "HTTP_$code"
        }
    }
}
