/*
 * Immutable snapshot of one editor entry, where hints and locked lines default to empty lists when
 * omitted.
 */
package tellera.app.ui.editor

data class EditorForm(
    val id: String,
    val campaign: String,
    val title: String,
    val level: String,
    val order: Int,
    val statement: String,
    val stub: String,
    val tests: List<EditorTestRow>,
    val hints: List<String> = emptyList(),
    val lockedLines: List<String> = emptyList()
)
