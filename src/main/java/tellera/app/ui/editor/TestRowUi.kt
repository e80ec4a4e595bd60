/*
 * Holds one test row's editable fields; text fields default to empty and visible defaults to true.
 */
package tellera.app.ui.editor

data class TestRowUi(
    val name: String = "",
    val argsText: String = "",
    val expected: String = "",
    val visible: Boolean = true,
)
