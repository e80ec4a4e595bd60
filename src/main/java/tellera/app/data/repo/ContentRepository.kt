package tellera.app.data.repo

import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import tellera.app.data.api.ApiError
import tellera.app.data.api.CampaignDto
import tellera.app.data.api.ExerciseDto
import tellera.app.data.api.TelleraApi
import tellera.app.data.api.telleraJson
import tellera.app.data.local.CampaignEntity
import tellera.app.data.local.ExerciseEntity
import tellera.app.data.local.TelleraDatabase

/**
 * Offline-first content repo. Room is the local cache; campaign+exercise payloads are stored as
 * raw JSON. [syncIfPossible] merges server changes into the cache; the UI reads from the Flows,
 * which update automatically and keep serving the cache when the sync fails (offline).
 */
class ContentRepository(
    private val api: TelleraApi,
    private val db: TelleraDatabase,
) {
    /** Pulls changes since the newest cached update and merges them into the cache. Offline keeps the existing cache. */
    suspend fun syncIfPossible(): SyncOutcome {
        // Read once before any write, so this sync's own rows cannot move the cursor.
        val since = since()
        return try {
            val resp = api.sync(since)
            db.campaignDao().insertAll(
                resp.campaigns.map {
                    // Title, description and levels live only in this JSON; reads decode it back.
                    CampaignEntity(it.id, telleraJson.encodeToString(CampaignDto.serializer(), it), it.updated_at)
                }
            )
            db.exerciseDao().insertAll(
                resp.exercises.map {
                    ExerciseEntity(
                        it.id, it.campaign, it.level, it.order, it.published,
                        telleraJson.encodeToString(ExerciseDto.serializer(), it), it.updated_at,
                    )
                }
            )
            SyncOutcome.Success
        } catch (e: ApiError) {
            // Only ApiError and IOException are caught; any other exception reaches the caller.
            SyncOutcome.Error(e)
        } catch (e: IOException) {
            // An IOException without a message still yields a non-null reason.
            SyncOutcome.Offline(e.message ?: "offline")
        }
    }

    /** Newest cached update timestamp across campaigns and exercises, or null when the cache is empty. */
    private suspend fun since(): String? =
        listOfNotNull(db.campaignDao().maxUpdatedAt(), db.exerciseDao().maxUpdatedAt()).maxOrNull()

    /** Campaign hub: every synced campaign with per-level progress, each level gated on the previous. */
    fun campaigns(): Flow<List<CampaignWithLevels>> =
        combine(
            db.campaignDao().observeAll(),
            db.exerciseDao().observeAll(),
            db.attemptDao().observeSolvedExerciseIds(),
        ) { campaignRows, exerciseRows, solvedList ->
            val solved = solvedList.toSet()
            // Undecodable JSON still lists the campaign, using a DTO built from its id alone.
            campaignRows.map { camp ->
                val dto = runCatching { telleraJson.decodeFromString(CampaignDto.serializer(), camp.json) }
                    .getOrElse { CampaignDto(id = camp.id, title = camp.id) }
                // Exercises whose level id is absent from the campaign's levels never appear here.
                val exs = exerciseRows.filter { it.campaign == dto.id }.groupBy { it.level }
                val levels = dto.levels.mapIndexed { i, levelId ->
                    val list = exs[levelId].orEmpty()
                    val solvedCount = list.count { it.id in solved }
                    // The first level is always open; level i needs 4 solved in level i-1, so 3
                    // solved keeps it locked.
                    val unlocked = i == 0 || isLevelUnlocked(
                        solvedInPreviousLevel = exs[dto.levels[i - 1]].orEmpty().count { e -> e.id in solved },
                    )
                    // An empty level reports 0 solved of 0 total.
                    LevelProgress(levelId, solvedCount, list.size, unlocked)
                }
                CampaignWithLevels(dto.id, dto.title, dto.description, levels)
            }
        }

    /** A level's exercises in order, with per-exercise solved state. */
    fun levelExercises(campaign: String, level: String): Flow<List<Exercise>> =
        combine(
            db.exerciseDao().observeLevel(campaign, level),
            db.attemptDao().observeSolvedExerciseIds(),
        ) { rows, solvedList ->
            val solved = solvedList.toSet()
            // An undecodable row still shows, titled by its id.
            rows.map { row ->
                val title = runCatching {
                    telleraJson.decodeFromString(ExerciseDto.serializer(), row.json).title
                }.getOrDefault(row.id)
                Exercise(row.id, row.`order`, title, row.id in solved)
            }
        }
}
