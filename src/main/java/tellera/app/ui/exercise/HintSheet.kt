package tellera.app.ui.exercise

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * "Pistas" progressive-disclosure bottom sheet. [shown] hints are
 * revealed one at a time — the next only exists after the student asks for it.
 * This composable stays stateless.
 */
@Composable
fun HintSheet(
    hints: List<String>,
    shown: Int,
    onRevealMore: () -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    /**
     * Pista progresiva como bottom sheet: las pistas se desvelan
     * de a una — no existe la pista 2 hasta pedirla. Este composable es stateless.
     */
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("Pistas", style = MaterialTheme.typography.titleMedium)
            Spacer(Modifier.padding(4.dp))
            // The placeholder shows only while nothing is revealed. With an empty hints list it
            // stays and no button follows.
            if (shown == 0) {
                Text(
                    "Aún no has usado pistas.",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // take caps at hints.size, so a count above the list shows every hint. A negative
            // count throws.
            hints.take(shown).forEachIndexed { index, hint ->
                Text(
                    "${index + 1}. $hint",
                    modifier = Modifier.padding(vertical = 4.dp),
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // The button disappears after the last hint, so onRevealMore is never offered past the
            // end.
            if (shown < hints.size) {
                Spacer(Modifier.padding(8.dp))
                Button(onClick = onRevealMore) {
                    // The label tells first use apart from asking for more.
                    Text(if (shown == 0) "Ver pista 1" else "Siguiente pista")
                }
            }
        }
    }
}
