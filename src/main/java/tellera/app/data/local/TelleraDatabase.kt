/*
 * Declares the Room database over four entity tables at schema version 2, with schema export on,
 * and one abstract accessor per DAO for Room to implement.
 */
package tellera.app.data.local

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(
    entities = [
        CampaignEntity::class, ExerciseEntity::class,
        ProgressEntity::class, AttemptEntity::class
    ],
    version = 2,
    exportSchema = true
)
abstract class TelleraDatabase : RoomDatabase() {
    abstract fun campaignDao(): CampaignDao
    abstract fun exerciseDao(): ExerciseDao
    abstract fun attemptDao(): AttemptDao
    abstract fun progressDao(): ProgressDao
}
