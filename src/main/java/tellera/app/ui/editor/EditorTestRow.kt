/*
 * One test-case row, where every field has a default, so EditorTestRow() is a blank visible row.
 */
package tellera.app.ui.editor

data class EditorTestRow(
    val name: String = "",
    val args: List<String> = emptyList(),
    val expected: String = "",
    val visible: Boolean = true
)
