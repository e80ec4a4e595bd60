package tellera.app.data.repo

/**
 * UI form of progress, with badges as a list, not comma-joined text.
 */
data class ProgressUi(
    val xp: Int,
    val streak: Int,
    val badges: List<String>,
    val solvedCount: Int
)
