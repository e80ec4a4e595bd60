package tellera.app.data.api

import kotlinx.serialization.Serializable

// ---------- 排行榜 ----------

@Serializable data class LeaderboardRes(val me: MeRankDto = MeRankDto(), val entries: List<LeaderboardEntryDto> = emptyList())
