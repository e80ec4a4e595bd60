package tellera.app.data.repo

/**
 * One leaderboard row as rendered by the screen. [isYou] marks the caller's
 * own row.
 */
data class LeaderboardRow(
    val rank: Int,
    val username: String,
    val xp: Int,
    val isYou: Boolean = false,
    /** The row's rank id and title. */
    val rankId: String? = null,
    val rankTitle: String? = null,
)
