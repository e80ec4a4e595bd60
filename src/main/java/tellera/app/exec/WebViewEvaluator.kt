package tellera.app.exec

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import android.webkit.WebView

/**
 * A [JsEvaluator] backed by a WebView: exposes a `TelleraBridge` `JavascriptInterface`; `evaluate`
 * posts the script onto the main thread and [Bridge.onResult] relays the emitted JSON to the stored
 * callback.
 */
class WebViewEvaluator(private val webView: WebView) : JsEvaluator {
    private var pending: ((String) -> Unit)? = null
    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // The runner reaches this as `window.TelleraBridge.onResult(json)`; it is invoked off the main
        // thread and relays the JSON string to the pending callback.
        webView.addJavascriptInterface(Bridge(), "TelleraBridge")
    }

    override fun evaluate(script: String, cb: (String) -> Unit) {
        // Only one callback is held: a later evaluate replaces it, and any result arriving
        // afterwards goes to the newest callback.
        synchronized(lock) { pending = cb }
        // evaluateJavascript must run on the WebView's owning (main) thread.
        mainHandler.post { webView.evaluateJavascript(script, null) }
    }

    /**
     * Drop any pending callback so a result the runner posts later is discarded.
     */
    override fun reset() {
        synchronized(lock) { pending = null }
    }

    /** The `window.TelleraBridge` object exposed to the runner. */
    inner class Bridge {
        @JavascriptInterface
        fun onResult(json: String) {
            // Read under the lock but invoke outside it, so the callback never runs while the lock
            // is held.
            val cb =
                synchronized(lock) { pending }
            // pending is not cleared here, so a repeated onResult calls the same callback again.
            cb?.invoke(json)
        }
    }
}
