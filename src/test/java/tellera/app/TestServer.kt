package tellera.app

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import org.junit.rules.ExternalResource

/** Starts the server stand-in (stubs/api) on a free port and points the app at it. */
class TestServer(private vararg val args: String) : ExternalResource() {
    private var process: Process? = null
    lateinit var url: String

    public override fun before() {
        val p = ProcessBuilder("node", "stubs/api/server.js", "--port", "0", *args)
            .redirectError(ProcessBuilder.Redirect.INHERIT).start()
        process = p
        url = p.inputStream.bufferedReader().readLine()
        System.setProperty("tellera.api.url", url)
    }

    public override fun after() {
        process?.destroy()
        process?.waitFor()
    }
}

/** Waits (idling the main looper) until [text] shows, substring match. */
fun ComposeTestRule.waitForText(text: String, timeoutMs: Long = 20_000) =
    waitUntil(timeoutMs) { onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }
