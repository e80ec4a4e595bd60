/*
 * Four composable labels that each show fixed text are built once as private fields. The getters
 * return those stored fields, so each call hands back the same lambda instance.
 */
package tellera.app.ui.campaigns

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

// TextButton labels used by CampaignsScreen
internal object ComposableSingletonsCampaignsScreenKt {
    /**
     * Typed as a RowScope extension so it can fill a content slot that lays its children out in a
     * Row.
     */
    private val profileLabel: @Composable RowScope.() -> Unit = {
        Text("Perfil")
    }

    private val rankingLabel: @Composable RowScope.() -> Unit = {
        Text("Ranking")
    }

    private val settingsLabel: @Composable RowScope.() -> Unit = {
        Text("Ajustes")
    }

    private val editorLabel: @Composable RowScope.() -> Unit = {
        Text("Editor")
    }

    fun getProfileLabel(): @Composable RowScope.() -> Unit {
        return profileLabel
    }

    fun getEditorLabel(): @Composable RowScope.() -> Unit {
        return editorLabel
    }

    fun getRankingLabel(): @Composable RowScope.() -> Unit {
        return rankingLabel
    }

    fun getSettingsLabel(): @Composable RowScope.() -> Unit {
        return settingsLabel
    }
}
