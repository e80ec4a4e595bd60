/*
 * Room DAO for locally stored exercise attempts: inserts a finished attempt, exposes its unsynced
 * rows as a live Flow or a one-shot list, marks rows synced by id, counts recent attempts and
 * streams solved exercise IDs.
 */
package tellera.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** Persistence for completed-attempt telemetry. */
@Dao
interface AttemptDao {

    /**
     * With ABORT, a clashing explicit id throws instead of overwriting; the returned Long is the
     * new row id.
     */
    @Insert(onConflict = OnConflictStrategy.ABORT)
    suspend fun insert(attempt: AttemptEntity): Long

    /**
     * Emits again whenever the table changes, oldest attempt first.
     */
    @Query("SELECT * FROM AttemptEntity WHERE synced = 0 ORDER BY createdAt")
    fun pendingSync(): Flow<List<AttemptEntity>>

    /**
     * The bound is inclusive: a row with createdAt equal to since is counted.
     */
    @Query("SELECT COUNT(*) FROM AttemptEntity WHERE createdAt >= :since")
    suspend fun countSince(since: Long): Int

    /** IDs of exercises with at least one fully-passing attempt (solve progress). */
    @Query(
        "SELECT DISTINCT exerciseId FROM AttemptEntity " +
            "WHERE totalTests > 0 AND testsPassed = totalTests",
    )
    fun observeSolvedExerciseIds(): Flow<List<String>>

    /**
     * Flips only the listed rows; ids that match no row are ignored.
     */
    @Query("UPDATE AttemptEntity SET synced = 1 WHERE id IN (:ids)")
    suspend fun markSynced(ids: List<Long>)

    /** One-shot snapshot of unsynced attempts. */
    @Query("SELECT * FROM AttemptEntity WHERE synced = 0 ORDER BY createdAt")
    suspend fun pendingList(): List<AttemptEntity>
}
