package tellera.app.data.api

import kotlinx.serialization.Serializable

// Rang de l'utilisateur courant
@Serializable data class MeRankDto(val rank: Int? = null, val xp: Int = 0)
