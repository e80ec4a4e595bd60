package tellera.app

import androidx.compose.runtime.Composable
import tellera.app.ui.nav.TelleraNav

/** The app's root composable, inside the theme MainActivity sets. */
@Composable
fun TelleraAppRoot() {
    TelleraNav()
}
