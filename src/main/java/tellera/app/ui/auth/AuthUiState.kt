package tellera.app.ui.auth

/**
 * Exactly one of these states holds at a time; only Error carries data.
 */
sealed interface AuthUiState {
    /** Nimic în curs, formular gata. */
    data object Idle : AuthUiState
    /** Cerere în curs. */
    data object Loading : AuthUiState
    /** Request reușit. */
    data object Success : AuthUiState
    /** Request eșuat, cu mesajul primit de la repository. */
    data class Error(val message: String) : AuthUiState
}
