package tellera.app.exec

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

class TelleraRunner(
    private val evaluator: JsEvaluator,
    private val marginMs: Int = 2000
) : ExerciseRunner {

    // Callback for the run in flight; reads and writes are guarded by lock.
    private var pending: ((String) -> Unit)? = null
    private val lock = Any()

    override suspend fun run(
        code: String,
        tests: List<ExerciseTest>,
        entry: String,
        timeoutMs: Int
    ): List<TestResult> {
        val request = RunRequest(code, tests, entry, timeoutMs)
        val requestJson = json.encodeToString(RunRequest.serializer(), request)
        val script = "window.__tellera_run($requestJson)"

        val rawJson = try {
            // The deadline exceeds the page budget by marginMs, e.g. 3000 + 2000 = 5000 ms.
            withTimeout((timeoutMs + marginMs).toLong()) {
                suspendCancellableCoroutine<String> { cont ->
                    synchronized(lock) {
                        // One run at a time: a concurrent call fails here and surfaces as
                        // runner-eval.
                        check(pending == null) { "tellera runner: a run is already in flight" }
                        pending = { result ->
                            // guard against double-resume if the coroutine was cancelled
                            if (cont.isActive) {
                                synchronized(lock) { pending = null }
                                cont.resume(result)
                            }
                        }
                    }
                    try {
                        evaluator.evaluate(script) { callbackJson ->
                            // read pending under lock and hand the result to it
                            val fn = synchronized(lock) { pending }
                            fn?.invoke(callbackJson)
                        }
                    } catch (e: Exception) {
                        synchronized(lock) { pending = null }
                        if (cont.isActive) cont.resumeWithException(e)
                    }
                    // With pending cleared, a late evaluate callback finds null and is dropped.
                    cont.invokeOnCancellation {
                        synchronized(lock) { pending = null }
                    }
                }
            }
        } catch (e: TimeoutCancellationException) {
            // The abandoned script may still be executing, so reset before reporting.
            evaluator.reset()
            throw TelleraException("runner-timeout", e)
        } catch (e: TelleraException) {
            // Rethrown unchanged so it is not wrapped again as runner-eval.
            throw e
        } catch (e: Exception) {
            throw TelleraException("runner-eval", e)
        }

        return parseResults(rawJson)
    }
}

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
