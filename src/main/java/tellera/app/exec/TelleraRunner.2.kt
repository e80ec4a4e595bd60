package tellera.app.exec

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Shared tolerant decoder for runner-emitted JSON (extra fields ignored, defaults encoded). */
private val json = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}

/**
 * Parse the runner's emitted JSON (a bare `TestResult[]`) into results. Any decoding failure is
 * rethrown as a [TelleraException].
 */
fun parseResults(payload: String): List<TestResult> =
    try {
        // Any failure is wrapped, including a payload that is not a JSON array or a status string
        // with no matching enum value.
        json.decodeFromString(ListSerializer(TestResult.serializer()), payload)
    } catch (e: Exception) {
        throw TelleraException("runner-output", e)
    }
