package tellera.app.data.api

import kotlinx.serialization.Serializable

// Progression : XP, série de jours, badges, exercices résolus et rang
@Serializable
data class ProgressRes(
    val xp: Int = 0,
    val streakDays: Int = 0,
    val badges: List<String> = emptyList(),
    val solvedExerciseIds: List<String> = emptyList(),
    val rank: RankDto? = null
)
