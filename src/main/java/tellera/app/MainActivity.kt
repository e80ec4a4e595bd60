/*
 * Hosts the Compose UI: it draws the app root inside the theme and recolors it whenever the theme
 * repository's palette flow emits. On Android 13 and later it also asks for the notification
 * permission once, if it has not been granted yet.
 */
package tellera.app

import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tellera.app.ui.theme.Palette
import tellera.app.ui.theme.TelleraTheme
import tellera.app.ui.theme.ThemeRepository

@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    @Inject lateinit var themeRepository: ThemeRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            // Until the flow first emits, the UI renders with PHOSPHOR, so the first frame never
            // waits on the repository.
            val palette by themeRepository.palette.collectAsState(initial = Palette.PHOSPHOR)
            val context = LocalContext.current
            val permissionLauncher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.RequestPermission(),
            ) { _ -> /* no-op */ }

            // Keyed on Unit, the check runs when the composition first starts, not on every
            // recomposition. The result callback ignores the answer, so a denial changes nothing
            // here.
            LaunchedEffect(Unit) {
                // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU); on older
                // versions the check is skipped.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val granted = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) ==
                        android.content.pm.PackageManager.PERMISSION_GRANTED
                    if (!granted) {
                        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }
            }

            TelleraTheme(palette = palette) {
                TelleraAppRoot()
            }
        }
    }
}
