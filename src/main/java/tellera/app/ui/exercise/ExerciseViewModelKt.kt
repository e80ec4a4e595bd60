@file:JvmName("ExerciseViewModelKt")

package tellera.app.ui.exercise

/**
 * Anchored to the line start with no leading spaces allowed, so only unindented defs match and
 * indented methods are skipped.
 */
private val DEF_RE = Regex("""^def\s+([a-zA-Z_]\w*)\s*\(""")
private val COMMENT_LINE = Regex("""^\s*#""")

/** Detecta el nombre de la función a invocar: la primera `def` no comentada del stub. */
fun inferEntry(stub: String): String? {
    for (line in stub.split('\n')) {
        if (COMMENT_LINE.containsMatchIn(line)) continue
        DEF_RE.find(line)?.let { return it.groupValues[1] }
    }
    return null
}
