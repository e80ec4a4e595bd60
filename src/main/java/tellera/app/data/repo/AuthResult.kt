package tellera.app.data.repo

/** Resultado tipado de la autenticación para la UI (éxito, o error mapeado a copy). */
sealed interface AuthResult {
    data object Success : AuthResult
    /**
     * code is the ApiError code or NETWORK; message is the matching Spanish text.
     */
    data class Error(val code: String, val message: String) : AuthResult
}
