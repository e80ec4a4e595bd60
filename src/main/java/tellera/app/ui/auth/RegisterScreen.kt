/*
 * Shows AuthForm with the register title and labels, submitting through onRegister and switching
 * back through onLogin.
 */
package tellera.app.ui.auth

import androidx.compose.runtime.Composable

@Composable
fun RegisterScreen(state: AuthUiState, onRegister: (String, String) -> Unit, onLogin: () -> Unit) {
    AuthForm("Crear cuenta", "Registrarme", state, onRegister, "Ya tengo cuenta", onLogin)
}
