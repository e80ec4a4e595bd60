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
    // Results still owed by scripts abandoned through reset; each is dropped when it arrives.
    private var abandoned = 0
    private val lock = Any()
    private val mainHandler = Handler(Looper.getMainLooper())

    init {
        // The runner reaches this as `window.TelleraBridge.onResult(json)`; it is invoked off the main
        // thread and relays the JSON string to the pending callback.
        webView.addJavascriptInterface(Bridge(), "TelleraBridge")
    }

    override fun evaluate(script: String, cb: (String) -> Unit) {
        // Only one callback is held: a later evaluate replaces it, and the next result that no
        // abandoned script owes goes to it.
        synchronized(lock) { pending = cb }
        // evaluateJavascript must run on the WebView's owning (main) thread.
        mainHandler.post { webView.evaluateJavascript(script, null) }
    }

    /**
     * Drop any pending callback so a result the runner posts later is discarded, even once a
     * later evaluate waits.
     */
    override fun reset() {
        synchronized(lock) {
            if (pending != null) abandoned++
            pending = null
        }
    }

    /** The `window.TelleraBridge` object exposed to the runner. */
    inner class Bridge {
        @JavascriptInterface
        fun onResult(json: String) {
            // Read under the lock but invoke outside it, so the callback never runs while the lock
            // is held. The runner posts once per script, in order: the first results go to
            // abandoned scripts, and a callback takes one result.
            val cb =
                synchronized(lock) { if (abandoned > 0) { abandoned--; null } else pending.also { pending = null } }
            cb?.invoke(json)
        }
    }
}
