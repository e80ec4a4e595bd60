/*
 * Serializable sync payload; either list missing from input decodes as empty.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class SyncRes(
    val campaigns: List<CampaignDto> = emptyList(),
    val exercises: List<ExerciseDto> = emptyList()
)
