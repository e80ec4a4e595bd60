/*
 * Declares access to the single progress row with id 1: an observed query, a one-shot read, and an
 * insert that replaces an existing row.
 */
package tellera.app.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ProgressDao {
    @Query("SELECT * FROM ProgressEntity WHERE id = 1") fun observe(): Flow<ProgressEntity?>
    @Query("SELECT * FROM ProgressEntity WHERE id = 1") suspend fun get(): ProgressEntity?
    @Insert(onConflict = OnConflictStrategy.REPLACE) suspend fun upsert(progress: ProgressEntity)
}
