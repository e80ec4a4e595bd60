/*
 * Renders a vertically scrolling list of campaigns, each shown as a card with its title, an
 * optional description, a combined progress bar and one row per level. CampaignsScreen draws the
 * header and navigation buttons, then passes each campaign and the shared onOpenLevel callback to
 * CampaignCard. Tapping a card calls onOpenLevel with the campaign id and null, while tapping an
 * unlocked level row passes that level's name as the second argument. The screen keeps no state of
 * its own apart from the scroll position.
 */
package tellera.app.ui.campaigns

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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.data.repo.CampaignWithLevels
import tellera.app.ui.components.ProgressBar

// Lista de campañas con sus niveles; la cuarta acción solo aparece si se pasa
@Composable
fun CampaignsScreen(
    campaigns: List<CampaignWithLevels>,
    onOpenLevel: (String, String?) -> Unit,
    modifier: Modifier = Modifier,
    onProfile: () -> Unit = {},
    onLeaderboard: () -> Unit = {},
    onSettings: () -> Unit = {},
    onEdit: (() -> Unit)? = null
) {
    // Every card is composed at once inside a scrolling Column, not a lazy list. Because padding
    // comes after verticalScroll, the 16dp inset sits inside the scrolled content and moves with
    // it.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp)
    ) {
        Text("Campañas", style = MaterialTheme.typography.headlineSmall, modifier = Modifier.padding(top = 8.dp, bottom = 4.dp))

        // The buttons are packed to the right edge in a fixed order: profile, ranking, settings,
        // then the optional editor button.
        Row(Modifier.fillMaxWidth(), Arrangement.End, Alignment.CenterVertically) {
            TextButton(onClick = onProfile, content = ComposableSingletonsCampaignsScreenKt.getProfileLabel())
            TextButton(onClick = onLeaderboard, content = ComposableSingletonsCampaignsScreenKt.getRankingLabel())
            TextButton(onClick = onSettings, content = ComposableSingletonsCampaignsScreenKt.getSettingsLabel())

            if (onEdit != null) { TextButton(onClick = onEdit, content = ComposableSingletonsCampaignsScreenKt.getEditorLabel()) }
        }

        // On an empty list only this hint shows, and the loop below draws nothing.
        if (campaigns.isEmpty()) {
            Spacer(Modifier.padding(8.dp))
            Text("Sin campañas todavía — sincroniza al abrir la app.", style = MaterialTheme.typography.bodyMedium)
        }

        for (campaign in campaigns) {
            CampaignCard(campaign, onOpenLevel)
            Spacer(Modifier.padding(4.dp))
        }
    }
}

@Composable
private fun CampaignCard(
    campaign: CampaignWithLevels,
    onOpenLevel: (String, String?) -> Unit
) {
    // A tap on the card body opens the campaign with a null level, which marks it as a
    // campaign-level open rather than a specific level.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onOpenLevel(campaign.id, null) }
    ) {
        Column(Modifier.padding(12.dp)) {
            Text(campaign.title, style = MaterialTheme.typography.titleMedium)
            // Descriptions that are empty or only whitespace are dropped, so they leave no blank
            // line.
            if (campaign.description.isNotBlank()) {
                Text(campaign.description, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }

            Spacer(Modifier.padding(4.dp))

            // progreso a nivel de campaña
            val allDone = campaign.levels.sumOf { it.solved }
            // The campaign bar adds up solved and total counts over all levels, rather than
            // averaging their percentages. For levels at 3/5 and 0/4 it shows ProgressBar(3, 9).
            val allTotal = campaign.levels.sumOf { it.total }
            ProgressBar(allDone, allTotal)

            // botones de nivel
            for (level in campaign.levels) {
                Row(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = level.unlocked) {
                            onOpenLevel(campaign.id, level.level)
                        }
                        .padding(vertical = 4.dp),
                    Arrangement.Start,
                    Alignment.CenterVertically
                ) {
                    Text(
                        level.level,
                        style = MaterialTheme.typography.bodyMedium,
                        color = if (level.unlocked)
                            MaterialTheme.colorScheme.onSurface
                        else
                            MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(end = 8.dp)
                    )
                    // Each row has its own bar built from that level's solved and total counts,
                    // next to the level name.
                    ProgressBar(level.solved, level.total)
                    // The spacer and lock icon show only on locked rows, so unlocked rows end
                    // right after the bar.
                    if (!level.unlocked) {
                        Spacer(Modifier.padding(4.dp))
                        Icon(Icons.Default.Lock, contentDescription = "nivel bloqueado", tint = MaterialTheme.colorScheme.outline)
                    }
                }
            }
        }
    }
}
