package tellera.app.ui.profile

import tellera.app.data.gamification.Rank

/** Rango actual del usuario y progreso hacia el siguiente. */
data class RankUi(
    val rank: Rank,
    val next: Rank?,
    /** 0f..1f hacia el siguiente rango; 1f si ya está en el máximo. */
    val progress: Float
)
