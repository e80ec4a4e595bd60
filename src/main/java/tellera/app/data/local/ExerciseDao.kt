/*
 * Room DAO for exercise rows. Exercises can be streamed all at once, per campaign or per level, in
 * campaign, level, order sequence. It also fetches one exercise by id, reads the newest updatedAt,
 * upserts a batch and clears a single campaign.
 */
package tellera.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ExerciseDao {
    /**
     * The order column is backticked because ORDER is an SQL keyword.
     */
    @Query("SELECT * FROM ExerciseEntity ORDER BY campaign, level, `order`")
    fun observeAll(): Flow<List<ExerciseEntity>>

    /**
     * Restricts rows to one campaign, keeping the level-then-order sort.
     */
    @Query("SELECT * FROM ExerciseEntity WHERE campaign = :campaign ORDER BY level, `order`")
    fun observeCampaign(campaign: String): Flow<List<ExerciseEntity>>

    /**
     * Only one level's exercises, in `order`.
     */
    @Query("SELECT * FROM ExerciseEntity WHERE campaign = :campaign AND level = :level ORDER BY `order`")
    fun observeLevel(campaign: String, level: String): Flow<List<ExerciseEntity>>

    /**
     * Returns null when no exercise has this id.
     */
    @Query("SELECT * FROM ExerciseEntity WHERE id = :id")
    suspend fun get(id: String): ExerciseEntity?

    /** Newest exercise `updatedAt` we hold. */
    @Query("SELECT MAX(updatedAt) FROM ExerciseEntity")
    suspend fun maxUpdatedAt(): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(exercises: List<ExerciseEntity>)

    /**
     * Removes only the named campaign's exercises; rows of other campaigns stay.
     */
    @Query("DELETE FROM ExerciseEntity WHERE campaign = :campaign")
    suspend fun clearCampaign(campaign: String)
}
