/*
 * Serializable wrapper for a campaign list; a missing "campaigns" key decodes as an empty list.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class CampaignsRes(
    val campaigns: List<CampaignDto> = emptyList(),
)
