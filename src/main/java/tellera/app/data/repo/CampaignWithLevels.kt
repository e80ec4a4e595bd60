/*
 * Holds one campaign's details with per-level progress for the hub list.
 */
package tellera.app.data.repo

/**
 * Levels keep the campaign's order; each unlocks after four solves in the previous one.
 */
data class CampaignWithLevels(
    val id: String,
    val title: String,
    val description: String,
    val levels: List<LevelProgress>,
)
