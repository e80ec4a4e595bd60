/*
 * Renders a scrollable settings page with a radio list of every Palette entry and a logout button.
 * It keeps no state of its own: the current palette comes in as a parameter and taps report only
 * the chosen option's id, so the caller must pass the updated palette back for the selection to
 * move.
 */
package tellera.app.ui.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.ui.theme.Palette

@Composable
fun SettingsScreen(
    palette: Palette,
    onSelectPalette: (String) -> Unit,
    onLogout: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Padding comes after verticalScroll, so it applies to the scrolled content and scrolls with
    // it rather than staying fixed at the edges.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text("Ajustes", style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.padding(4.dp))
        Text("Paleta", style = MaterialTheme.typography.titleMedium)
        // Rows follow the enum's declaration order, and the row and its radio button send the same
        // id, so a tap anywhere on the row selects that option.
        Palette.entries.forEach { option ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onSelectPalette(option.id) }
                    .padding(vertical = 2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Only the entry equal to the passed palette shows as selected.
                RadioButton(
                    selected = option == palette,
                    onClick = { onSelectPalette(option.id) },
                )
                // The label is the constant's name lowercased, so PHOSPHOR appears as "phosphor".
                Text(option.name.lowercase(), style = MaterialTheme.typography.bodyLarge)
            }
        }
        Spacer(Modifier.padding(12.dp))
        TextButton(onClick = onLogout) { Text("Cerrar sesión") }
    }
}
