package tellera.app.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Campaign metadata lives in the full `json`; [id] and [updatedAt] are
 * hoisted into their own columns ([updatedAt] may be null).
 */
@Entity
data class CampaignEntity(
    @PrimaryKey val id: String,
    val json: String,
    val updatedAt: String?,
)
