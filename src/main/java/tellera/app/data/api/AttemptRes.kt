/*
 * Result record with awarded XP, streak days, new badges and total XP.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

/**
 * A missing newBadges field decodes as an empty list.
 */
@Serializable
data class AttemptRes(
    val xpAwarded: Int,
    val streakDays: Int,
    val newBadges: List<String> = emptyList(),
    val totalXp: Int
)
