/*
 * Compose screen that shows an exercise from the ViewModel's state flow, lets the user edit code,
 * run it and reveal hints, and then shows the outcome. Each user action is forwarded to a
 * ViewModel method, and the resulting state comes back through the same flow to redraw the screen.
 * Only two flags live locally: whether the hint sheet is open, and whether the paste warning is
 * showing. On entry the runner is prepared once, and every move into or out of the foreground is
 * reported with a wall-clock timestamp.
 */
package tellera.app.ui.exercise

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleStartEffect
import kotlinx.coroutines.delay

/** Pantalla de ejercicio: enunciado + editor + ejecutar + pistas. */
@Composable
fun ExerciseScreen(
    viewModel: ExerciseViewModel,
    modifier: Modifier = Modifier,
) {
    // Each new emission recomposes the screen, and every field read below comes from this one
    // snapshot.
    val uiState by viewModel.state.collectAsState()
    // This flag uses rememberSaveable, so an open hint sheet stays open after a configuration
    // change; pasteBlocked uses plain remember, so its warning is dropped instead.
    var showHintSheet by rememberSaveable { mutableStateOf(false) }
    // Aviso visual de pegado bloqueado.
    var pasteBlocked by remember { mutableStateOf(false) }

    // Prepara el runner una vez al entrar en la pantalla.
    LaunchedEffect(Unit) { viewModel.ensureRunner() }

    // Notifica al ViewModel al pasar a primer plano y al salir de él.
    LifecycleStartEffect(Unit) {
        // Runs on every start, not only the first, so each return to the foreground is reported.
        viewModel.onForegrounded(System.currentTimeMillis())
        // Also fires when the screen leaves composition, so every foreground report gets a
        // matching background report.
        onStopOrDispose { viewModel.onBackgrounded(System.currentTimeMillis()) }
    }

    // Oculta el aviso de paste bloqueado tras un instante.
    LaunchedEffect(pasteBlocked) {
        // The effect is keyed on the flag, so it does not restart if a second paste is blocked
        // while the flag is already true; the warning still hides 2 seconds after the first block.
        if (pasteBlocked) {
            delay(2_000)
            pasteBlocked = false
        }
    }

    // The padding comes after verticalScroll, so it is applied inside the scrolled content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // Enunciado + ejemplos.
        if (uiState.title.isNotEmpty()) {
            Text(uiState.title, style = MaterialTheme.typography.headlineSmall)
        }
        if (uiState.statement.isNotEmpty()) {
            // A Spacer with 4dp of padding on all sides takes 8dp of height, which gives an 8dp
            // gap in the column.
            Spacer(Modifier.padding(4.dp))
            Text(uiState.statement, style = MaterialTheme.typography.bodyMedium)
        }
        if (uiState.examples.isNotEmpty()) {
            Spacer(Modifier.padding(8.dp))
            Text("Ejemplos", style = MaterialTheme.typography.titleSmall)
            for (ex in uiState.examples) {
                Text(
                    "entrada: ${ex.input} → salida: ${ex.output}",
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(vertical = 2.dp),
                )
            }
        }
        Spacer(Modifier.padding(8.dp))

        // Editor con bloqueo de pegado y líneas bloqueadas.
        CodeEditor(
            text = uiState.code,
            onTextChange = viewModel::onCodeChange,
            onPasteBlocked = {
                pasteBlocked = true
                viewModel.onPasteAttempt()
            },
            lockedLines = uiState.lockedLines,
        )
        if (pasteBlocked) {
            Text(
                "Pegado no permitido (aviso de integridad).",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.tertiary,
            )
        }
        Spacer(Modifier.padding(8.dp))

        // Ejecutar + Pistas.
        Row(verticalAlignment = Alignment.Top) {
            // Disabled while a run is in progress, so a second run cannot start until running goes
            // back to false.
            Button(
                onClick = { viewModel.run() },
                enabled = !uiState.running,
            ) {
                Text(if (uiState.running) "Ejecutando…" else "Ejecutar")
            }
            Spacer(Modifier.padding(4.dp))
            // The hints button is also disabled while code is running.
            OutlinedButton(
                onClick = { showHintSheet = true },
                enabled = uiState.hints.isNotEmpty() && !uiState.running,
            ) {
                // For example, with 1 of 3 hints revealed, the label reads "Pistas (1/3)".
                Text(
                    if (uiState.hintsUsed > 0) {
                        // El contador muestra cuántas pistas se han revelado.
                        "Pistas (${uiState.hintsUsed}/${uiState.hints.size})"
                    } else {
                        "Pista"
                    },
                )
            }
        }

        // Resultados de la última ejecución.
        uiState.error?.let { error ->
            Text(
                error,
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.error,
            )
        }
        // The error, the results and the resolved message are each drawn only when not null, and
        // they can appear together in that order.
        uiState.results?.let { results ->
            Spacer(Modifier.padding(8.dp))
            TestResultList(results)
        }
        uiState.resolvedMsg?.let { message ->
            Spacer(Modifier.padding(4.dp))
            Text(message, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.tertiary)
        }
    }

    // The sheet sits outside the scrolling Column; closing it only clears the local flag and
    // leaves hintsUsed in the ViewModel unchanged.
    if (showHintSheet) {
        HintSheet(
            hints = uiState.hints,
            shown = uiState.hintsUsed,
            onRevealMore = viewModel::revealHint,
            onDismiss = { showHintSheet = false },
        )
    }
}
