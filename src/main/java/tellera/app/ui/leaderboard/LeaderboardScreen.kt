/*
 * Shows a scrollable leaderboard made of a heading, an optional subtitle, a body that depends on
 * the list's state, and a refresh button. A null list shows a loading message, an empty list shows
 * a no-positions message, and otherwise each row is drawn by LeaderboardRowView. The button is
 * shown in every state and only calls onRefresh, so the caller must load new data and pass it back
 * in.
 */
package tellera.app.ui.leaderboard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.data.gamification.Ranks
import tellera.app.data.repo.LeaderboardRow

@Composable
fun LeaderboardScreen(
    list: List<LeaderboardRow>?,
    subtitle: String?,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(16.dp),
    ) {
        Text("Leaderboard", style = MaterialTheme.typography.headlineSmall)
        if (subtitle != null) {
            Spacer(Modifier.padding(4.dp))
            Text(subtitle, style = MaterialTheme.typography.bodyMedium)
        }
        when {
            // Null means the data has not arrived yet, which is kept apart from an empty result.
            // This branch must come before isEmpty so that list is smart-cast to non-null below.
            list == null -> {
                Spacer(Modifier.padding(8.dp))
                Text("Cargando…", style = MaterialTheme.typography.bodyMedium)
            }
            list.isEmpty() -> {
                Spacer(Modifier.padding(8.dp))
                Text("Sin posiciones todavía.", style = MaterialTheme.typography.bodyMedium)
            }
            else -> {
                // Every row is composed at once inside the scrolling column, with no lazy list.
                for (row in list) LeaderboardRowView(row)
            }
        }
        Spacer(Modifier.padding(8.dp))
        Button(onClick = onRefresh) { Text("Actualizar") }
    }
}

@Composable
private fun LeaderboardRowView(row: LeaderboardRow) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .let { if (row.isYou) it.background(MaterialTheme.colorScheme.surface) else it }
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            "#${row.rank}",
            modifier = Modifier.padding(end = 12.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
        // The weight makes this column take the leftover width, which pushes the XP text to the
        // right edge.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                row.username,
                style = if (row.isYou) MaterialTheme.typography.titleMedium
                else MaterialTheme.typography.bodyLarge,
            )
            // The medal and title line appears only when rankTitle is set, even if rankId is null.
            if (row.rankTitle != null) {
                Text(
                    "${Ranks.medalFor(row.rankId ?: "")} ${row.rankTitle}",
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Text("${row.xp} XP", style = MaterialTheme.typography.bodyMedium)
    }
}
