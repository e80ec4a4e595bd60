/*
 * Holds, in one immutable value, the exercise text and examples, the edited code, test results,
 * run status, hints and messages for the exercise screen.
 */
package tellera.app.ui.exercise

import tellera.app.data.model.ExerciseJson
import tellera.app.exec.TestResult

/**
 * Every field has a default, so ExerciseUiState() gives an empty state, and because all properties
 * are val, updates are made with copy.
 */
data class ExerciseUiState(
    val exerciseId: String = "",
    val title: String = "",
    val statement: String = "",
    val examples: List<ExerciseJson.Example> = emptyList(),
    val code: String = "",
    val results: List<TestResult>? = null,
    val running: Boolean = false,
    val hints: List<String> = emptyList(),
    val hintsUsed: Int = 0,
    val resolvedMsg: String? = null,
    val error: String? = null,
    val lockedLines: List<String> = emptyList()
)
