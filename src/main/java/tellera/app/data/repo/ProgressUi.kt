/*
 * Plain holder of XP, streak days, badge names and solved-exercise count.
 */
package tellera.app.data.repo

data class ProgressUi(
    val xp: Int,
    val streakDays: Int,
    val badges: List<String>,
    val exercisesSolved: Int
)
