/*
 * Draws the login and register forms from one composable. LoginScreen and RegisterScreen pass
 * AuthForm only their titles, labels and callbacks. AuthForm keeps the typed username and password
 * in saveable state, shows the message of AuthUiState.Error and hands both fields to the submit
 * callback. The secondary text button calls the caller's callback to switch screens.
 */
package tellera.app.ui.auth

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

@Composable
fun LoginScreen(state: AuthUiState, onLogin: (String, String) -> Unit, onRegister: () -> Unit) {
    AuthForm("Iniciar sesión", "Entrar", state, onLogin, "Crear cuenta", onRegister)
}

/** Username and password form shared by login and register; the button waits while Loading. */
@Composable
internal fun AuthForm(
    title: String,
    action: String,
    state: AuthUiState,
    onSubmit: (String, String) -> Unit,
    otherLabel: String,
    onOther: () -> Unit,
) {
    // rememberSaveable keeps both fields across configuration changes and saved-state restore, not
    // just recomposition.
    var username by rememberSaveable { mutableStateOf("") }
    var password by rememberSaveable { mutableStateOf("") }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.padding(4.dp))
        OutlinedTextField(
            value = username,
            onValueChange = { username = it },
            label = { Text("Usuario") },
            singleLine = true,
            modifier = Modifier.fillMaxWidth(),
        )
        OutlinedTextField(
            value = password,
            onValueChange = { password = it },
            label = { Text("Contraseña") },
            singleLine = true,
            visualTransformation = PasswordVisualTransformation(),
            modifier = Modifier.fillMaxWidth(),
        )
        // Only Error shows a line here; every other state leaves the form without a message.
        if (state is AuthUiState.Error) {
            Text(state.message, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodyMedium)
        }
        Spacer(Modifier.padding(4.dp))
        // The username is trimmed but the password is sent exactly as typed, so its spaces count.
        // Nothing blocks empty fields. The button is disabled only while Loading, which lets the
        // user retry after an Error.
        Button(
            onClick = { onSubmit(username.trim(), password) },
            enabled = state != AuthUiState.Loading,
            modifier = Modifier.fillMaxWidth(),
        ) { Text(action) }
        // This button stays enabled during Loading, so the user can switch screens mid-request.
        TextButton(onClick = onOther) { Text(otherLabel) }
    }
}
