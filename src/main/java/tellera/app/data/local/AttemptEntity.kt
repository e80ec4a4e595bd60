package tellera.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A completed exercise attempt, persisted locally.
 * [synced] marks attempts that have been flushed.
 */
@Entity
data class AttemptEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val exerciseId: String,
    val testsPassed: Int,
    val totalTests: Int,
    val timeMs: Long,
    val integrity: String,
    val usedHints: Int,
    // IDs of the tests that passed (JSON). Empty string when not recorded.
    val passedTestsJson: String = "",
    val synced: Boolean,
    val createdAt: Long,
)
