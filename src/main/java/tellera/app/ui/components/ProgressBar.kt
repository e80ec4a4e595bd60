/*
 * Renders a text-only progress bar as a row of two monospace labels: a bracketed gauge with one
 * '#' per completed step and one '·' per remaining step, then the numeric count, with an 8 dp gap
 * between them.
 */
package tellera.app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp

/** TUI-style progress: "[#######·····] [7/12]". */
@Composable
fun ProgressBar(value: Int, max: Int, modifier: Modifier = Modifier) {
    // Clamping keeps both repeat counts non-negative, and max must be at least 0 or coerceIn
    // throws. For example, value 15 with max 12 gives twelve '#', no '·' and "[12/12]".
    val clamped = value.coerceIn(0, max)
    val filled = "#".repeat(clamped)
    val empty = "·".repeat(max - clamped)

    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "[$filled$empty]",
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodyMedium
        )
        Spacer(Modifier.width(8.dp))
        Text(
            text = "[$clamped/$max]",
            fontFamily = FontFamily.Monospace,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}
