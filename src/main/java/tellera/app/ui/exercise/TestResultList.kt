/*
 * Renders a column that summarizes test results: a header with passing tests out of the total,
 * then one colored line per result. The header uses the primary color only when there is at least
 * one result and every one passed, so an empty list shows "0/0" in the error color. Each row takes
 * its symbol, text and color from the result's status.
 */
package tellera.app.ui.exercise

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tellera.app.exec.TestResult
import tellera.app.exec.TestStatus

/*
 * Lista de resultados de tests. Pass en color primario, Fail/Timeout/Error
 * en color de error. Tests ocultos no revelan expected/actual.
 */
@Composable
fun TestResultList(results: List<TestResult>, modifier: Modifier = Modifier) {
    val passed = results.count { it.status == TestStatus.PASS }
    val total = results.size
    // The total > 0 check keeps an empty list, where passed and total are both 0, from counting as
    // all passing.
    val allPass = total > 0 && passed == total

    Column(modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Text(
            text = if (allPass) "✓ $passed/$total tests pasaron" else "$passed/$total tests pasaron",
            color = if (allPass) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.titleSmall,
        )
        // The padding applies 4dp on every side, giving an 8dp gap under the header.
        Spacer(modifier = Modifier.padding(4.dp))
        results.forEach { r -> ResultRow(r) }
    }
}

@Composable
private fun ResultRow(r: TestResult) {
    // Both when blocks here produce values, so each must cover every status.
    val color = when (r.status) {
        TestStatus.PASS -> MaterialTheme.colorScheme.primary
        TestStatus.FAIL -> MaterialTheme.colorScheme.error
        TestStatus.TIMEOUT -> MaterialTheme.colorScheme.error
        TestStatus.ERROR -> MaterialTheme.colorScheme.error
    }
    val line = when (r.status) {
        TestStatus.PASS -> "✓ ${r.name}"
        // Only visible failures show the output; a null actual or expected prints as empty quotes.
        TestStatus.FAIL -> {
            if (r.visible) {
                "✗ ${r.name} · tu salida '${r.actual ?: ""}' — esperado '${r.expected ?: ""}'"
            } else {
                // Tests ocultos no revelan expected/actual.
                "✗ ${r.name} · caso oculto falló"
            }
        }
        TestStatus.TIMEOUT -> "⏱ ${r.name}: tiempo límite excedido"
        // A null message leaves nothing after the colon.
        TestStatus.ERROR -> "⚠ ${r.name}: ${r.message ?: ""}"
    }
    Text(text = line, modifier = Modifier.padding(vertical = 2.dp), color = color, style = MaterialTheme.typography.bodyMedium)
}
