package tellera.app.data.repo

/**
 * Per-level progress as rendered by the learning-path screen.
 */
data class LevelProgress(val level: String, val solved: Int, val total: Int, val unlocked: Boolean)
