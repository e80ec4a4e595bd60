/*
 * Shares campaigns from ContentRepository as a StateFlow and tracks the selected campaign, level
 * and exercise. The selections are private mutable flows published read-only and changed only
 * through openLevel and openExercise.
 */
package tellera.app.ui.campaigns

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

import tellera.app.data.repo.CampaignWithLevels
import tellera.app.data.repo.ContentRepository
import tellera.app.data.repo.Exercise

class ContentViewModel @Inject constructor(
    private val repo: ContentRepository
) : ViewModel() {

    /**
     * Holds an empty list until the repository emits, and keeps collecting for 5000 ms after the
     * last subscriber leaves.
     */
    val campaigns: StateFlow<List<CampaignWithLevels>> = repo.campaigns()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    private val _selectedCampaignId = MutableStateFlow<String?>(null)
    val selectedCampaignId = _selectedCampaignId.asStateFlow()

    private val _selectedLevel = MutableStateFlow<String?>(null)
    val selectedLevel = _selectedLevel.asStateFlow()

    /**
     * Unlike the other two selections, this starts as an empty string rather than null.
     */
    private val _selectedExerciseId = MutableStateFlow<String>("")
    val selectedExerciseId = _selectedExerciseId.asStateFlow()

    /**
     * Sets campaign and level together, so passing a null level clears any earlier level.
     */
    fun openLevel(campaignId: String, level: String?) {
        _selectedCampaignId.value = campaignId
        _selectedLevel.value = level
    }

    fun openExercise(exerciseId: String) {
        _selectedExerciseId.value = exerciseId
    }

    /**
     * Passes the repository flow straight through, with no sharing or cached state.
     */
    fun levelExercises(campaignId: String, level: String): Flow<List<Exercise>> = repo.levelExercises(campaignId, level)
}
