/*
 * Serializable leaderboard row with username and xp; rank becomes null when absent.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class LeaderboardEntryDto(
    val username: String,
    val xp: Int,
    val rank: RankDto? = null,
)
