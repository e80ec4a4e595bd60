/*
 * One Room row, id defaulting to 1, holding XP, streak length, last active date and a badge list.
 */
package tellera.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity data class ProgressEntity(
    @PrimaryKey val id: Int = 1,     // single progress row
    val xp: Int,
    val streakDays: Int,
    val lastActiveDate: String?,
    val badgesCsv: String
)
