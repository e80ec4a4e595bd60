package tellera.app.ui.exercise

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/**
 * Líneas bloqueadas: estas funciones solo SUPERVISAN en silencio si las líneas
 * bloqueadas siguen intactas en el código. Ninguna produce UI de denuncia.
 *
 * Búsqueda CONTIGUA (índice de línea que avanza, no "cualquier match"): un
 * snippet que repite una línea ("{", "}") o una copia-intacta seguida de una
 * falseada cuentan como violación, no como cumplimiento por casualidad.
 */

/**
 * Character ranges [start,end) in [text] for each of [locked] matched CONTIGUOUSLY by
 * line index — each lands after the previous match's line; empty if any
 * locked line is missing in order.
 */
private fun lockedLineRanges(text: String, locked: List<String>): List<Pair<Int, Int>> {
    // With no locked lines the result is empty, and lockedLinesIntact still returns true because 0
    // == 0.
    if (locked.isEmpty()) return emptyList()
    val lines = text.split("\n")
    val offsets = IntArray(lines.size)
    var pos = 0
    for (i in lines.indices) {
        offsets[i] = pos
        // Each line counts its length plus one separator. For "ab\ncd" the offsets are 0 and 3.
        pos += lines[i].length + 1 // +1 por el \n (o la pared al final)
    }
    val ranges = mutableListOf<Pair<Int, Int>>()
    var cursor = 0
    for (target in locked) {
        // The search starts after the previous match, so locked lines must keep their order, with
        // gaps allowed. Comparison is exact, so any whitespace change breaks the match.
        val i = (cursor until lines.size).firstOrNull { lines[it] == target } ?: return emptyList()
        // The range end excludes the newline.
        ranges += offsets[i] to (offsets[i] + lines[i].length)
        cursor = i + 1 // la siguiente locked debe ir DESPUÉS de esta
    }
    return ranges
}

/** True iff [text] contains every locked line in order and unmodified. */
fun lockedLinesIntact(text: String, locked: List<String>): Boolean =
    lockedLineRanges(text, locked).size == locked.size

/**
 * [text] con las líneas bloqueadas pintadas en [dimmed] — código "impreso".
 * El match es contiguo por línea (lockedLineRanges): la repetición de una
 * línea ("{"/"}") NO la atrae a una tintada. Si no casa una,
 * NO pinto ninguna (texto plano, sin teñir de más).
 */
fun lockedLinesVisual(text: String, locked: List<String>, dimmed: Color): AnnotatedString {
    if (locked.isEmpty()) return AnnotatedString(text)
    return buildAnnotatedString {
        append(text)
        // A missing line yields no ranges, so nothing is tinted.
        for ((start, end) in lockedLineRanges(text, locked)) {
            addStyle(SpanStyle(color = dimmed), start, end)
        }
    }
}
