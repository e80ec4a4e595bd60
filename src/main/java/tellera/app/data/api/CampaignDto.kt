package tellera.app.data.api

import kotlinx.serialization.Serializable

/**
 * Only id and title are required. Absent fields fall back to their defaults.
 */
@Serializable
data class CampaignDto(
    val id: String,
    val title: String,
    val description: String = "",
    val levels: List<String> = emptyList(),
    // Optional; fehlt das Feld, bleibt es null.
    val updated_at: String? = null,
)
