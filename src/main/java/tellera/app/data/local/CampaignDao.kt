/*
 * Room DAO for campaign rows, keyed by string id: stream all campaigns, fetch one, read the newest
 * updatedAt, upsert a batch, or wipe the table.
 */
package tellera.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CampaignDao {
    /**
     * Re-emits the full list, sorted by id, after any change to the table.
     */
    @Query("SELECT * FROM CampaignEntity ORDER BY id")
    fun observeAll(): Flow<List<CampaignEntity>>

    /**
     * Returns null when no campaign has this id.
     */
    @Query("SELECT * FROM CampaignEntity WHERE id = :id")
    suspend fun get(id: String): CampaignEntity?

    /** Newest campaign `updatedAt` we hold. */
    @Query("SELECT MAX(updatedAt) FROM CampaignEntity")
    suspend fun maxUpdatedAt(): String?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(campaigns: List<CampaignEntity>)

    /**
     * Deletes every campaign row.
     */
    @Query("DELETE FROM CampaignEntity")
    suspend fun clear()
}
