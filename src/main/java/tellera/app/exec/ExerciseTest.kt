package tellera.app.exec

import kotlinx.serialization.Serializable

/** One test as the runner page receives it; args and expected are Python literals. */
@Serializable
data class ExerciseTest(
    val name: String,
    val args: List<String>,
    val expected: String,
    val visible: Boolean,
)
