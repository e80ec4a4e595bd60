/*
 * Turns the repository's palette flow into a StateFlow the screen can read, and passes palette ids
 * chosen by the user back to ThemeRepository.
 */
package tellera.app.ui.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import tellera.app.ui.theme.Palette
import tellera.app.ui.theme.ThemeRepository

class SettingsViewModel @Inject constructor(
    private val themeRepository: ThemeRepository,
) : ViewModel() {

    /**
     * Eager sharing starts collecting as soon as the ViewModel is created, and PHOSPHOR is shown
     * until the repository emits.
     */
    val palette: StateFlow<Palette> = themeRepository.palette
        .stateIn(viewModelScope, SharingStarted.Eagerly, Palette.PHOSPHOR)

    fun select(id: String) {
        // The screen sees the new palette only when the repository's flow emits it again.
        viewModelScope.launch { themeRepository.set(id) }
    }
}
