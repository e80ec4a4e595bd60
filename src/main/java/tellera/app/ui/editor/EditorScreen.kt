/*
 * Renders a scrolling form for authoring an exercise. All field values live in local saveable
 * state inside EditorScreen, and the caller's EditorState only drives the status line and whether
 * publishing is enabled. Every text input goes through EditorField, which picks single-line or
 * multi-line mode from its label. The stub text also feeds a checkbox list for choosing locked
 * lines, and test rows sit in a snapshot list that is edited by swapping in copies. Only when the
 * publish button is pressed are the raw strings trimmed, split and parsed into an EditorForm
 * passed to onSubmit.
 */
package tellera.app.ui.editor

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import tellera.app.ui.exercise.CodeEditorKeyboardOptions

/**
 * Formulario de autoría de ejercicios: datos del enunciado, stub con líneas fijas,
 * tests y hints. Al publicar, [onSubmit] recibe el [EditorForm] armado con los campos.
 */
@Composable
fun EditorScreen(
    state: EditorState,
    onSubmit: (EditorForm) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Every field, order included, is held as raw text and converted only at submit time.
    // rememberSaveable lets these strings survive activity recreation.
    var id by rememberSaveable { mutableStateOf("") }
    var campaign by rememberSaveable { mutableStateOf("fundamentos") }
    var title by rememberSaveable { mutableStateOf("") }
    var level by rememberSaveable { mutableStateOf("") }
    var order by rememberSaveable { mutableStateOf("1") }
    var statement by rememberSaveable { mutableStateOf("") }
    var stub by rememberSaveable { mutableStateOf("") }
    var hints by rememberSaveable { mutableStateOf("") }
    // Locked lines are kept as one newline-joined String rather than a list, a type
    // rememberSaveable can store directly.
    var lockedLinesText by rememberSaveable { mutableStateOf("") }
    // The list starts with one default row. It uses plain remember, so unlike the fields above,
    // rows are not restored after recreation. Because it is a snapshot list, replacing an element
    // triggers recomposition.
    val tests = remember { mutableStateListOf(TestRowUi()) }

    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text("Editor de ejercicios", style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.padding(4.dp))

        EditorField("campo id", "id (tema-nnn-slug)", id) { id = it }
        EditorField("campo campaña", "campaña", campaign) { campaign = it }
        EditorField("campo título", "título", title) { title = it }
        EditorField("campo nivel", "nivel", level) { level = it }
        EditorField("campo orden", "orden (1..5)", order) { order = it }
        EditorField("campo enunciado", "enunciado", statement) { statement = it }
        EditorField("campo stub", "stub python", stub) { stub = it }

        // Una casilla por cada línea no vacía (sin repetir) del stub para marcarla como fija.
        val lockedLines = if (lockedLinesText.isEmpty()) emptyList() else lockedLinesText.lines()
        // The isEmpty guard on the previous line is needed because "".lines() returns a list
        // holding one empty string, not an empty list. Lines are compared whole, indentation
        // included, so "  return x" and "return x" become separate choices.
        val selectable = stub.lines().filter { it.isNotBlank() }.distinct()
        if (selectable.isNotEmpty()) {
            Spacer(Modifier.padding(4.dp))
            Text("Líneas fijas (no editables)", style = MaterialTheme.typography.titleSmall)
            selectable.forEach { line ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // Toggling writes the updated list back as text, which recomposes this section
                    // with the new checked states. A locked line that later vanishes from the stub
                    // stays in lockedLinesText and is still submitted.
                    Checkbox(
                        checked = line in lockedLines,
                        onCheckedChange = {
                            lockedLinesText = toggleLockedLine(lockedLines, line).joinToString("\n")
                        },
                    )
                    // Long stub lines are cut to one line with an ellipsis, so each checkbox row
                    // keeps a single-line height.
                    Text(
                        line,
                        style = MaterialTheme.typography.bodySmall,
                        fontFamily = FontFamily.Monospace,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis,
                    )
                }
            }
        }

        Spacer(Modifier.padding(4.dp))
        Text("Tests", style = MaterialTheme.typography.titleMedium)
        // Each row's lambdas capture its index and the row value from this composition. An edit
        // assigns a copy to tests[index], because element assignment is the change the snapshot
        // list observes.
        tests.forEachIndexed { index, test ->
            Column(Modifier.fillMaxWidth().padding(bottom = 8.dp)) {
                // The index in the description gives each row's fields a distinct accessibility
                // label.
                EditorField("campo test nombre $index", "nombre del test", test.name) {
                    tests[index] = test.copy(name = it)
                }
                EditorField("campo test args $index", "args (separados por coma)", test.argsText) {
                    tests[index] = test.copy(argsText = it)
                }
                EditorField("campo test esperado $index", "salida esperada", test.expected) {
                    tests[index] = test.copy(expected = it)
                }
                Row(verticalAlignment = Alignment.CenterVertically) {
                    TextButton(onClick = { tests[index] = test.copy(visible = !test.visible) }) {
                        Text(if (test.visible) "visible" else "oculto")
                    }
                    // The enabled flag and the size check in onClick both keep at least one row in
                    // the list.
                    TextButton(
                        onClick = { if (tests.size > 1) tests.removeAt(index) },
                        enabled = tests.size > 1,
                    ) { Text("quitar") }
                }
            }
        }
        TextButton(
            onClick = { tests.add(TestRowUi()) },
            modifier = Modifier.fillMaxWidth(),
        ) { Text("Añadir test") }

        EditorField("campo hints", "hints (uno por línea)", hints) { hints = it }

        // Editing shows nothing here, and both error kinds render the same way through ErrorText.
        when (state) {
            is EditorState.LocalError -> ErrorText(state.message)
            is EditorState.ServerError -> ErrorText(state.message)
            is EditorState.Published -> Text(
                "Publicado ✓ ${state.id}",
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.bodyMedium,
            )
            EditorState.Submitting -> Text("Publicando…", style = MaterialTheme.typography.bodyMedium)
            EditorState.Editing -> Unit
        }

        Spacer(Modifier.padding(4.dp))
        // Test rows whose three fields are all blank are dropped, but a row with any filled field
        // is kept. For example, order "abc" becomes -1, args "1, 2,,3" becomes [1, 2, 3], and hint
        // lines "a", blank and " b" become [a, b]. Statement, stub and expected output pass
        // through untrimmed, so their whitespace is preserved. The button stays disabled while the
        // state is Submitting.
        Button(
            onClick = {
                val form = EditorForm(
                    id = id.trim(),
                    campaign = campaign.trim(),
                    title = title.trim(),
                    level = level.trim(),
                    order = order.trim().toIntOrNull() ?: -1,
                    statement = statement,
                    stub = stub,
                    tests = tests
                        .filterNot { it.name.isBlank() && it.argsText.isBlank() && it.expected.isBlank() }
                        .map { t ->
                            EditorTestRow(
                                name = t.name.trim(),
                                args = t.argsText.split(',').map { it.trim() }.filter { it.isNotEmpty() },
                                expected = t.expected,
                                visible = t.visible,
                            )
                        },
                    hints = hints.lines().map { it.trim() }.filter { it.isNotEmpty() },
                    lockedLines = if (lockedLinesText.isEmpty()) emptyList() else lockedLinesText.lines(),
                )
                onSubmit(form)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = state != EditorState.Submitting,
        ) { Text("Publicar ejercicio") }
    }
}

/**
 * Multi-line mode depends on matching the exact label text. Renaming the statement, stub or hints
 * labels in EditorScreen would therefore switch those fields to single-line. The description is
 * set as the field's accessibility content description.
 */
@Composable
private fun EditorField(description: String, label: String, value: String, onValueChange: (String) -> Unit) {
    // Enunciado, stub y hints admiten varias líneas.
    val singleLine = label != "enunciado" && label != "stub python" &&
        !label.startsWith("hints")
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        label = { Text(label) },
        singleLine = singleLine,
        keyboardOptions = CodeEditorKeyboardOptions,
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .semantics { contentDescription = description },
    )
}

/**
 * Shows a local or server error message in the theme's error color, with vertical padding to
 * separate it from the fields.
 */
@Composable
private fun ErrorText(text: String) {
    Text(
        text,
        modifier = Modifier.padding(vertical = 4.dp),
        color = MaterialTheme.colorScheme.error,
        style = MaterialTheme.typography.bodyMedium,
    )
}
