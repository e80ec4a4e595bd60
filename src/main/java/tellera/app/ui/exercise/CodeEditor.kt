package tellera.app.ui.exercise

import android.view.KeyEvent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isCtrlPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Keyboard for code: no capitalization, no autocorrect, password-type input.
val CodeEditorKeyboardOptions = KeyboardOptions(
    capitalization = KeyboardCapitalization.None,
    autoCorrectEnabled = false,
    keyboardType = KeyboardType.Password,
)

/**
 * The code input:
 *
 *  - **Pasting is blocked** – an edit that grows the text by more than one
 *    character, Ctrl+V or the paste key is dropped and reported through
 *    [onPasteBlocked].
 *  - **Double space** – a quick second space is resolved by [TabIndent].
 *  - **Locked lines are read-only** – edits that change [lockedLines] are
 *    rejected ([lockedLinesIntact]); those lines render dimmed via the visual
 *    transformation.
 */
@Composable
fun CodeEditor(
    text: String,
    onTextChange: (String) -> Unit,
    onPasteBlocked: () -> Unit,
    modifier: Modifier = Modifier,
    lockedLines: List<String> = emptyList(),
) {
    // Timestamp of the most recent single-space insertion, for double-space→Tab.
    var lastSpaceAt by remember { mutableLongStateOf(0L) }
    // Seeded from text only once; later changes to text are adopted by the block below, keeping
    // the user's selection.
    var tf by remember { mutableStateOf(TextFieldValue(text)) }
    // Adopt external text changes whose selection would otherwise be stale,
    // clamping the caret safely.
    if (tf.text != text) {
        // Clamp the old selection to the new length, e.g. a caret at 10 with new text of length 4
        // becomes 4, so the range never points past the end.
        val s = tf.selection.start.coerceIn(0, text.length)
        val e = tf.selection.end.coerceIn(0, text.length)
        tf = TextFieldValue(text, TextRange(s, e))
    }

    // Used as a remember key, so a theme color change rebuilds the transformation.
    val lockedColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
    // Dim the locked lines.
    val visual = remember(lockedLines, lockedColor) {
        // OffsetMapping.Identity requires lockedLinesVisual to keep the text's characters and
        // length unchanged and only add styling, or caret positions would be misplaced.
        VisualTransformation { src ->
            TransformedText(lockedLinesVisual(src.text, lockedLines, lockedColor), OffsetMapping.Identity)
        }
    }

    // The double-space result is computed first, so the locked-line check runs on the text that
    // would actually be stored, not on the raw incoming edit.
    BasicTextField(
        value = tf,
        onValueChange = { incoming ->
            val snap = TabIndent.resolveDoubleSpaceResult(tf.text, incoming.text, lastSpaceAt, System.currentTimeMillis())
            val nextText = snap?.text ?: incoming.text
            // Reject edits that would touch the un-editable locked lines.
            if (!lockedLinesIntact(nextText, lockedLines)) return@BasicTextField

            if (snap != null) {
                // With the timestamp cleared, no earlier space counts as recent until another
                // single space is recorded.
                lastSpaceAt = 0L
                // The caret comes from the resolved text, not from incoming, and is clamped to its
                // length.
                tf = TextFieldValue(snap.text, TextRange(snap.caret.coerceIn(0, snap.text.length)))
                onTextChange(snap.text)
                return@BasicTextField
            }

            if (TabIndent.isSingleSpaceInsertion(tf.text, incoming.text)) lastSpaceAt = System.currentTimeMillis()
            if (incoming.text.length - tf.text.length > 1) onPasteBlocked() // paste → block
            else {
                // Only edits that grow the text by at most one character reach here; larger growth
                // leaves tf unchanged, so the field keeps its old text.
                tf = incoming; onTextChange(incoming.text)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            // Swallow Ctrl+V and the paste key so a hardware paste can't modify the buffer.
            .onKeyEvent { ev ->
                if (ev.type == KeyEventType.KeyDown &&
                    ((ev.isCtrlPressed && ev.key == Key.V) || ev.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_PASTE)
                ) {
                    // Returning true consumes the event so the text field never sees it.
                    onPasteBlocked(); true
                } else false
            },
        textStyle = TextStyle(
            color = MaterialTheme.colorScheme.onSurface, fontSize = 14.sp,
            fontFamily = FontFamily.Monospace,
        ),
        cursorBrush = SolidColor(MaterialTheme.colorScheme.primary),
        visualTransformation = visual,
        keyboardOptions = CodeEditorKeyboardOptions,
        decorationBox = { inner ->
            Box(
                Modifier.fillMaxWidth()
                    .background(MaterialTheme.colorScheme.surfaceVariant)
                    .padding(8.dp),
                contentAlignment = Alignment.TopStart,
            ) { inner() }
        },
    )
}
