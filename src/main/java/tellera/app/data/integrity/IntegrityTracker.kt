package tellera.app.data.integrity

/**
 * Client-side detector of integrity flags for an exercise attempt.
 *
 * - [onExerciseOpened] resets state at the start of an attempt.
 * - [onPasteAttempt] records a paste into the editor.
 * - [onBackgrounded] / [onForegrounded] detect app backgrounding.
 *   A pause of up to 2000 ms is NOT flagged; >2000 ms flags FLAGGED.
 * - [onRun] computes the per-run flag from the accumulated history.
 *
 * Timestamps (ms) are passed in by the caller.
 */
class IntegrityTracker {

    private var open: Boolean = false
    private var pasteAttempted: Boolean = false
    private var backgroundedAt: Long? = null
    private var backgroundedTooLong: Boolean = false
    /**
     * Not cleared by onExerciseOpened, so the fast-run check only applies to this tracker's first
     * run ever, not each attempt's first run.
     */
    private var hasRunHistory: Boolean = false

    fun onExerciseOpened() {
        open = true
        pasteAttempted = false
        backgroundedAt = null
        backgroundedTooLong = false
    }

    fun onPasteAttempt() {
        if (open) pasteAttempted = true
    }

    fun onBackgrounded(at: Long) {
        if (open) backgroundedAt = at
    }

    fun onForegrounded(at: Long) {
        // A foreground with no recorded background is ignored. The pending timestamp is cleared
        // even when not open.
        val start = backgroundedAt ?: return
        backgroundedAt = null
        if (!open) return
        // Strictly greater: a pause from 1000 to 3000 (2000 ms) passes, but one to 3001 is
        // flagged.
        if (at - start > 2000L) backgroundedTooLong = true
    }

    fun onRun(elapsedMs: Long, executedTests: Int): IntegrityFlag {
        val flag = if (pasteAttempted || backgroundedTooLong) {
            IntegrityFlag.FLAGGED
        } else if (elapsedMs < 2000L && executedTests > 0 && !hasRunHistory) {
            IntegrityFlag.FLAGGED
        } else {
            IntegrityFlag.OK
        }
        // Set after the flag is computed so the current run still counts as first.
        hasRunHistory = true
        return flag
    }
}
