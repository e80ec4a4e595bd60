/*
 * Derives the user's rank from gamification XP and raises a one-time message when the rank goes
 * up. On creation it starts a repository refresh and subscribes to `progress`. That subscription
 * keeps the upstream flow running for the view model's lifetime, and each non-null value goes to
 * `onXp`. `onXp` publishes the rank state and compares the result with the rank id held in
 * `noticeStore`. The message stays set until `dismissNotice` clears it.
 */
package tellera.app.ui.profile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tellera.app.data.api.TokenManager
import tellera.app.data.gamification.RankNoticeRepository
import tellera.app.data.gamification.Ranks
import tellera.app.data.repo.GamificationRepository
import tellera.app.data.repo.ProgressUi

@HiltViewModel
class ProfileViewModel @Inject constructor(
    private val repository: GamificationRepository,
    private val noticeStore: RankNoticeRepository,
    private val tokens: TokenManager
) : ViewModel() {

    val progress: StateFlow<ProgressUi?> = repository.progress()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    private val _rank = MutableStateFlow<RankUi?>(null)
    val rank: StateFlow<RankUi?> = _rank.asStateFlow()

    private val _notice = MutableStateFlow<String?>(null)
    val notice: StateFlow<String?> = _notice.asStateFlow()

    init {
        viewModelScope.launch { repository.refresh() }
        viewModelScope.launch {
            progress.filterNotNull().collect { onXp(it.xp) }
        }
    }

    fun dismissNotice() { _notice.value = null }

    private suspend fun onXp(xp: Int) {
        val currentRank = Ranks.rankFor(xp, tokens.role)
        // The next rank is the entry after the current one in `Ranks.ALL`; past the last entry it
        // is null, which makes progress 1f.
        val nextRank = Ranks.ALL.getOrNull(Ranks.index(currentRank.id) + 1)
        // Progress example: current threshold 100, next threshold 300, xp 200 gives
        // (200-100)/(300-100) = 0.5.
        _rank.value = RankUi(
            rank = currentRank,
            next = nextRank,
            progress = if (nextRank == null) 1f
            else (xp - currentRank.threshold).toFloat() /
                (nextRank.threshold - currentRank.threshold).toFloat()
        )

        // Ranks are compared by their position in `Ranks.ALL`, not by id.
        val lastSeen = noticeStore.lastRankId()
        if (lastSeen == null) {
            // Primer arranque: sembramos sin notificar.
            noticeStore.setRankId(currentRank.id)
        } else if (Ranks.index(currentRank.id) > Ranks.index(lastSeen)) {
            // The message is set only when the index is strictly higher than the stored one. The
            // store is then updated so the same rise is not announced again.
            _notice.value = "¡Subiste a ${currentRank.title}!"
            noticeStore.setRankId(currentRank.id)
        } else if (lastSeen != currentRank.id) {
            // Downgrade: alineamos sin notificar.
            noticeStore.setRankId(currentRank.id)
        }
    }
}
