package tellera.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/** Lesson (exercise) JSON stored as text. */
@Entity
data class ExerciseEntity(
    @PrimaryKey val id: String,
    val campaign: String,
    val level: String,
    val order: Int,
    val published: Boolean,
    val json: String,
    val updatedAt: String?,
)
