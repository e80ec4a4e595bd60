package tellera.app.ui.editor

/**
 * Defaults describe a blank row; new tests start visible.
 */
private data class TestRowUi(
    val name: String = "",
    val argsText: String = "",
    val expected: String = "",
    val visible: Boolean = true,
)
