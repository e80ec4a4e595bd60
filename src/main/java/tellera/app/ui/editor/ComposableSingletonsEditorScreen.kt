package tellera.app.ui.editor

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// Button contents of the editor screen, kept as single shared instances.
internal object ComposableSingletonsEditorScreen {
    /**
     * Each label lambda is built once here, so every recomposition passes the same instance.
     */
    val removeLabel: @Composable RowScope.() -> Unit = {
        Text("quitar")
    }

    val addTestLabel: @Composable RowScope.() -> Unit = {
        Text("+ añadir test")
    }

    val publishLabel: @Composable RowScope.() -> Unit = {
        Text("Publicar")
    }
}
