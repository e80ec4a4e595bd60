package tellera.app.ui.leaderboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tellera.app.data.repo.GamificationRepository
import tellera.app.data.repo.LeaderboardRow

/**
 * ViewModel del leaderboard: carga la clasificación del ámbito pedido y
 * expone el ranking en bruto o el error. Null, no vacío, es la espera
 * inicial.
 */
@HiltViewModel
class LeaderboardViewModel @Inject constructor(
    private val repository: GamificationRepository,
) : ViewModel() {
    private val _rows = MutableStateFlow<List<LeaderboardRow>?>(null)
    val rows: StateFlow<List<LeaderboardRow>?> = _rows.asStateFlow()

    private val _error = MutableStateFlow<String?>(null)
    val error: StateFlow<String?> = _error.asStateFlow()

    fun load(scope: String = "global") {
        viewModelScope.launch {
            // Clear the old error before each try; rows are not cleared, so a retry keeps the last
            // ranking on screen.
            _error.value = null
            try {
                _rows.value = repository.leaderboard(scope)
            } catch (cause: CancellationException) {
                // Rethrow cancellation so a cancelled viewModelScope stops the load instead of
                // showing it as a connection error.
                throw cause
            } catch (cause: Exception) {
                // Only the message changes; rows keep their last value, or null if nothing has
                // loaded yet.
                _error.value = "Sin conexión · reintenta al reconectar"
            }
        }
    }
}
