package tellera.app.ui.auth

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import tellera.app.data.repo.AuthRepository
import tellera.app.data.repo.AuthResult

/**
 * Gestionează ecranul de login/register și expune starea de autentificare din repo.
 */
class AuthViewModel @Inject constructor(
    private val repo: AuthRepository
) : ViewModel() {

    private val _state = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val state: StateFlow<AuthUiState> = _state.asStateFlow()

    /** Citit direct din repo la fiecare acces. */
    val loggedIn: Boolean get() = repo.loggedIn

    /**
     * Asks the repo again on every read, so the value is never cached here.
     */
    val isAdmin: Boolean get() = repo.isAdmin

    /** Evenimentele de logout emise de repo. */
    val logoutEvents: SharedFlow<Unit> get() = repo.logoutEvents

    fun login(username: String, password: String) {
        attempt { repo.login(username, password) }
    }

    fun register(username: String, password: String) {
        attempt { repo.register(username, password) }
    }

    fun logout() {
        repo.logout()
        // Logout clears any earlier Success or Error so the form starts fresh.
        _state.value = AuthUiState.Idle
    }

    // Non-blocking: trimitem request-ul într-o coroutine și actualizăm state-ul din rezultat.
    private fun attempt(block: suspend () -> AuthResult) {
        // A login or register call made while a request is Loading is dropped, not queued.
        if (_state.value is AuthUiState.Loading) return
        viewModelScope.launch {
            _state.value = AuthUiState.Loading
            // Each attempt ends in Success or Error, never back in Loading. The when must cover
            // every AuthResult case.
            _state.value = when (val res = block()) {
                AuthResult.Success    -> AuthUiState.Success
                is AuthResult.Error   -> AuthUiState.Error(res.message)
            }
        }
    }
}
