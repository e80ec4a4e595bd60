/*
 * Renders a scrollable profile column from a nullable ProgressUi and an optional RankUi. While the
 * progress value is null it shows only a loading line; otherwise it shows stat rows, an optional
 * action row, a rank section and the badge list. The caller owns all state and the action
 * callback, and these composables only read what is passed in.
 */
package tellera.app.ui.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.data.repo.ProgressUi

/**
 * Profile & rank screen. Shows XP, streak, solved exercises, earned badges,
 * and the current medal/rank with the distance to the next one.
 */
@Composable
fun ProfileScreen(
    ui: ProgressUi?,
    rankUi: RankUi? = null,
    actionText: String? = null,
    onAction: () -> Unit = {},
    modifier: Modifier = Modifier,
) {
    // The padding comes after verticalScroll, so it applies to the scrolled content and moves with
    // it rather than framing the viewport.
    Column(modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
        Text("Perfil", style = MaterialTheme.typography.headlineSmall)
        when {
            // While progress is null, rankUi and actionText are ignored, even if they are already
            // set.
            ui == null -> {
                Spacer(Modifier.padding(8.dp))
                Text("Cargando…", style = MaterialTheme.typography.bodyMedium)
            }
            else -> {
                Spacer(Modifier.padding(4.dp))
                StatRow("XP", ui.xp.toString())
                StatRow("Racha", "${ui.streakDays} día(s)")
                StatRow("Resueltos", ui.exercisesSolved.toString())

                // The action row appears only when a text is supplied; with the default onAction,
                // the button does nothing.
                if (actionText != null) {
                    Spacer(Modifier.padding(4.dp))
                    Row(
                        Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The weight lets long action text take the spare width and wrap, which
                        // keeps the button pinned at the end.
                        Text(actionText, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
                        TextButton(onClick = onAction) { Text("Continuar") }
                    }
                }

                Spacer(Modifier.padding(8.dp))
                Text("Rango", style = MaterialTheme.typography.titleMedium)
                // Without rankUi the "Rango" heading still shows, with nothing below it.
                if (rankUi != null) {
                    Text(
                        "${rankUi.rank.medal} ${rankUi.rank.title}",
                        style = MaterialTheme.typography.titleLarge,
                    )
                    // Copying to a local lets the null check smart-cast next. XP comes from ui,
                    // not rankUi: with xp 120 and a next rank at threshold 200, the line reads
                    // "120 / 200 → Siguiente: " followed by that rank's title.
                    val next = rankUi.next
                    Text(
                        if (next == null) "${ui.xp} XP · rango máximo"
                        else "${ui.xp} / ${next.threshold} → Siguiente: ${next.title}",
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                Spacer(Modifier.padding(8.dp))
                Text("Insignias", style = MaterialTheme.typography.titleMedium)
                if (ui.badges.isEmpty()) {
                    Text("Aún sin insignias — resuelve ejercicios para ganarlas.",
                        style = MaterialTheme.typography.bodyMedium)
                } else {
                    // Each badge string is shown as given, one line per entry, in list order.
                    ui.badges.forEach { badge ->
                        Text(badge,
                            modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp),
                            style = MaterialTheme.typography.bodyLarge)
                    }
                }
            }
        }
    }
}

@Composable
private fun StatRow(label: String, value: String) {
    // The weighted label pushes the value to the right edge of the row.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(label, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(value, style = MaterialTheme.typography.titleMedium)
    }
}
