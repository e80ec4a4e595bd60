/*
 * Renders one level of a campaign as a scrolling column: a header with the campaign title, the
 * level name and its progress, then one tappable row per exercise, and, when a later level exists,
 * a row that opens it. It only lays out what it is given and reports taps through the two
 * callbacks, keeping no state besides the scroll position.
 */
package tellera.app.ui.campaigns

import androidx.compose.foundation.clickable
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
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.data.repo.CampaignWithLevels
import tellera.app.data.repo.Exercise
import tellera.app.data.repo.LevelProgress
import tellera.app.ui.components.ProgressBar

/**
 * Level screen: the exercises of a level, each opened by id, followed by
 * a link to the next level of the campaign.
 */
@Composable
fun LevelScreen(
    campaign: CampaignWithLevels?,
    levelName: String,
    exercises: List<Exercise>,
    onOpenExercise: (String) -> Unit,
    onOpenLevel: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Levels are matched by name; if two share a name, the first one wins, both here and in the
    // index below.
    val current = campaign?.levels?.firstOrNull { it.level == levelName }
    // Falls back to -1 when no campaign has loaded yet.
    val index = campaign?.levels?.indexOfFirst { it.level == levelName } ?: -1
    // getOrNull yields null past the end, so on the last level (for example index 2 of 3 levels,
    // asking for slot 3) no next-level row is drawn.
    val next = campaign?.levels?.getOrNull(index + 1)

    Column(
        modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        // Shows an ellipsis while the campaign is still null.
        Text(campaign?.title ?: "…", style = MaterialTheme.typography.titleMedium)
        Text(levelName, style = MaterialTheme.typography.headlineSmall)
        // The progress bar appears only when the level was found in the campaign.
        if (current != null) ProgressBar(current.solved, current.total)
        Spacer(Modifier.padding(4.dp))

        // Rows keep the order of the given list; nothing here sorts by exercise.order.
        exercises.forEach { exercise ->
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable { onOpenExercise(exercise.id) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight makes the label fill the row, so the check mark sits at the far right
                // edge.
                Text(
                    "${exercise.order}. ${exercise.title}",
                    Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyLarge,
                )
                if (exercise.solved) {
                    Text(
                        "✓",
                        color = MaterialTheme.colorScheme.primary,
                        style = MaterialTheme.typography.bodyLarge,
                    )
                }
            }
        }

        if (next != null) {
            Spacer(Modifier.padding(8.dp))
            // A locked level stays visible but its row ignores taps, because clickable is
            // disabled.
            Row(
                Modifier
                    .fillMaxWidth()
                    .clickable(enabled = next.unlocked) { onOpenLevel(next.level) }
                    .padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The lock icon and its spacer are drawn only for a locked level.
                if (!next.unlocked) {
                    Icon(
                        Icons.Default.Lock,
                        contentDescription = "nivel bloqueado",
                        tint = MaterialTheme.colorScheme.outline,
                    )
                    Spacer(Modifier.padding(4.dp))
                }
                // The text differs only in its ending: an arrow when unlocked, a marker when
                // locked.
                Text(
                    if (next.unlocked) {
                        "Siguiente nivel: ${next.level} →"
                    } else {
                        "Siguiente nivel: ${next.level} (bloqueado)"
                    },
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
        }
    }
}
