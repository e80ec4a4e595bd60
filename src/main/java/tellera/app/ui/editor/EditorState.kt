package tellera.app.ui.editor

/** Where the editor's publish stands, as EditorScreen shows it. */
sealed interface EditorState {
    data object Editing : EditorState
    data object Submitting : EditorState
    data class Published(val id: String) : EditorState
    data class LocalError(val message: String) : EditorState
    data class ServerError(val message: String) : EditorState
}
