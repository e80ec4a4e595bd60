package tellera.app.data.repo

import tellera.app.data.api.ExerciseDto
import tellera.app.data.api.TelleraApi

/**
 * Teacher-side save+publish.
 */
class EditorRepository(private val api: TelleraApi) {

    /** Create a draft, then publish it; returns the published exercise. */
    suspend fun createAndPublish(exercise: ExerciseDto): ExerciseDto {
        val draft = api.createExercise(exercise)
        // Publish uses the id returned by createExercise, so the draft must exist first.
        return api.publishExercise(draft.id)
    }
}
