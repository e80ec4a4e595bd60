/*
 * Serves the runner page's files to a WebView from the APK's assets. shouldInterceptRequest strips
 * the leading slash from a request on the fixed host, opens that asset and picks a MIME type. It
 * never returns null, so no request falls back to the WebView's own loading.
 */
package tellera.app.exec

import android.content.Context
import android.webkit.MimeTypeMap
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.io.IOException

/**
 * Answers https://[RunnerPage.ORIGIN_HOST]/<path> from the app's assets; every other request gets
 * an empty 404, so nothing is loaded from the network.
 */
class AssetsWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse {
        val url = request.url
        // For example, the path /runner/index.html becomes runner/index.html, relative to the
        // assets root. A bare / becomes empty and goes to the 404.
        val path = url.path?.removePrefix("/").orEmpty()
        if (url.scheme == "https" && url.host == RunnerPage.ORIGIN_HOST && path.isNotEmpty()) {
            try {
                val stream = context.assets.open(path)
                val ext = MimeTypeMap.getFileExtensionFromUrl(path)
                // js and wasm are pinned: the WebAssembly streaming APIs accept only
                // application/wasm. Unknown extensions fall back to a generic binary type.
                val mime = when (ext) {
                    "js" -> "text/javascript"
                    "wasm" -> "application/wasm"
                    else -> MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext) ?: "application/octet-stream"
                }
                return WebResourceResponse(mime, "utf-8", stream)
            } catch (_: IOException) {
                // Falls through to the 404 below.
            }
        }
        // This is the status-code constructor with no body, used for a foreign host, a non-https
        // scheme, an empty path or a missing asset.
        return WebResourceResponse("text/plain", "utf-8", 404, "Not Found", emptyMap(), null)
    }
}
