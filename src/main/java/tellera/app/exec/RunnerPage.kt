package tellera.app.exec

import android.webkit.WebView

/**
 * Configures the WebView that loads the validate/runner.html page
 * from the https origin served by AssetsWebViewClient.
 */
object RunnerPage {
    const val ORIGIN_HOST = "tellera-assets.local"
    /**
     * This host is answered by AssetsWebViewClient, so loading it needs no network.
     */
    const val RUNNER_URL = "https://$ORIGIN_HOST/validate/runner.html"

    fun configure(webView: WebView) {
        with(webView.settings) {
            javaScriptEnabled = true
            // Deny WebView file and content access
            allowFileAccess = false
            allowContentAccess = false
            // Block network loads
            blockNetworkLoads = true
        }
        // Must be set after blockNetworkLoads, since only this client can serve RUNNER_URL.
        webView.webViewClient = AssetsWebViewClient(webView.context.applicationContext)
    }
}
