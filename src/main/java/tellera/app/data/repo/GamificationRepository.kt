package tellera.app.data.repo

import java.util.concurrent.CancellationException

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

import tellera.app.data.api.TelleraApi
import tellera.app.data.gamification.Ranks
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.ProgressDao
import tellera.app.data.local.ProgressEntity

/**
 * Shared progress (XP/racha/badges) and leaderboard.
 *
 * The UI is driven by the local progress row; [refresh] merges the server
 * snapshot into it through the Dao's monotonic merge. The visible solved count
 * is max(local solved attempts, latest server solved count).
 */
class GamificationRepository(
    private val api: TelleraApi,
    private val progressDao: ProgressDao,
    private val attemptDao: AttemptDao,
) {
    /** Largest server solved-exercise count seen so far. */
    private var serverSolved = 0

    /**
     * Re-emits when either the progress row or the solved ids change; a missing row shows zero XP,
     * zero streak and no badges.
     */
    fun progress(): Flow<ProgressUi> =
        combine(
            progressDao.observe(),
            attemptDao.observeSolvedExerciseIds(),
        ) { entity: ProgressEntity?, solvedIds: List<String> ->
            ProgressUi(
                xp = entity?.xp ?: 0,
                streakDays = entity?.streakDays ?: 0,
                badges = (entity?.badgesCsv ?: "").split(',').filter { it.isNotBlank() },
                // Larger of the local solved attempts and the last server count.
                exercisesSolved = maxOf(solvedIds.size, serverSolved),
            )
        }

    /**
     * Pull the server snapshot and merge it into the local progress via the
     * Dao's monotonic merge. Any failure other than cancellation is swallowed.
     *
     * Returns true on a successful server pull, false when it failed.
     */
    suspend fun refresh(): Boolean = try {
        val dto = api.progress()
        // Running max, so a smaller later snapshot never lowers the solved count. Set before the
        // merge, whose write makes progress() emit again.
        serverSolved = maxOf(serverSolved, dto.solvedExerciseIds.size)
        progressDao.mergeMonotonic(dto.xp, dto.streakDays, dto.badges)
        true
    } catch (e: CancellationException) {
        // Rethrown so cancellation propagates instead of being reported as a failed pull.
        throw e
    } catch (_: Exception) {
        false
    }

    /**
     * Server leaderboard for a scope. Returns the entries as rows plus, when the
     * server reports the caller's position, an extra "Tú" row marked [LeaderboardRow.isYou].
     */
    suspend fun leaderboard(scope: String, campaign: String? = null): List<LeaderboardRow> {
        val dto = api.leaderboard(scope, campaign = campaign)
        return buildList {
            dto.entries.forEachIndexed { i, e ->
                // Server rank if present; else derive it from the XP.
                val (rankId, rankTitle) = e.rank?.let { it.id to it.title }
                    ?: Ranks.rankFor(e.xp).let { it.id to it.title }
                // Position is list order from 1, so the third entry gets 3 whatever its XP.
                add(LeaderboardRow(i + 1, e.username, e.xp, rankId = rankId, rankTitle = rankTitle))
            }
            // Appended after the entries at the server-reported position; its rank is always
            // derived from XP, not taken from the server.
            dto.me.rank?.let {
                val myRank = Ranks.rankFor(dto.me.xp)
                add(LeaderboardRow(it, "Tú", dto.me.xp, isYou = true, rankId = myRank.id, rankTitle = myRank.title))
            }
        }
    }
}
