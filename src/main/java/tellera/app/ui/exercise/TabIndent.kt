package tellera.app.ui.exercise

/**
 * Doble-espacio = indentación. La regla se resuelve de forma pura
 * (resolveDoubleSpace).
 *
 * Regla: el segundo espacio DEBE caer justo después de un bloque de
 * espacios de inicio de línea (indentación); ' ' ' ' en medio de texto
 * se queda en 2 espacios.
 */
object TabIndent {

    const val DOUBLE_SPACE_WINDOW_MS = 600L

    /**
     * Resultado de resolver el doble-espacio: el [text] ya indentado y la
     * posición de cursor correcta.
     */
    data class Snap(val text: String, val caret: Int)

    /** Método real: texto indentado + cursor justo después de lo insertado. */
    fun resolveDoubleSpaceResult(
        oldText: String,
        newText: String,
        lastSpaceAtMs: Long,
        nowMs: Long,
    ): Snap? {
        // Sin espacio previo o fuera de la ventana de tiempo: no hay indent.
        if (lastSpaceAtMs <= 0L || nowMs - lastSpaceAtMs >= DOUBLE_SPACE_WINDOW_MS) return null
        /**
         * Only a one-character insertion qualifies. Paste, delete and replace return null.
         */
        if (newText.length != oldText.length + 1) return null
        var p = 0
        /**
         * p stops at the first differing index. Inside a run of equal characters it lands after
         * the run, which gives the same text.
         */
        while (p < oldText.length && oldText[p] == newText[p]) p++
        if (p >= newText.length || newText[p] != ' ' || p == 0 || newText[p - 1] != ' ') return null
        // Todo desde el último \n hasta el cursor son solo espacios → indent.
        val lineStart = newText.lastIndexOf('\n', p - 1) + 1
        /**
         * Any non-space before the cursor on this line means the spaces are mid-text, so they stay
         * as typed.
         */
        for (i in lineStart until p) if (newText[i] != ' ') return null
        val cursor = p + 1
        val col = cursor - lineStart
        /**
         * This rounds the column up to a multiple of 4. Two spaces at line start give col 2 and
         * pad 2, so the line gets four spaces and the caret goes to 4.
         */
        val toNext = ((col + 3) / 4) * 4
        val pad = toNext - col
        /**
         * An already aligned column, such as col 4, is left as typed.
         */
        if (pad == 0) return null
        return Snap(
            text = newText.substring(0, cursor) + " ".repeat(pad) + newText.substring(cursor),
            caret = cursor + pad,
        )
    }

    /** Forma corta: solo el texto. */
    fun resolveDoubleSpace(oldText: String, newText: String, lastSpaceAtMs: Long, nowMs: Long): String? =
        resolveDoubleSpaceResult(oldText, newText, lastSpaceAtMs, nowMs)?.text

    /**
     * True si [newText] tiene exactamente un carácter más que [oldText] y el
     * primer carácter en que difieren es un espacio.
     */
    fun isSingleSpaceInsertion(oldText: String, newText: String): Boolean {
        if (newText.length != oldText.length + 1) return false
        var prefix = 0
        while (prefix < oldText.length && oldText[prefix] == newText[prefix]) prefix++
        return prefix < newText.length && newText[prefix] == ' '
    }
}
