package tellera.app.ui.nav

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import tellera.app.ui.leaderboard.LeaderboardScreen
import tellera.app.ui.leaderboard.LeaderboardViewModel

/**
 * LaunchedEffect(Unit) runs again whenever this destination re-enters composition, so coming back
 * reloads; the retry also calls load() with the default "global" scope.
 */
internal object ComposableSingletonsTelleraNav {
    // Destino del leaderboard: carga al entrar y reintenta desde la pantalla.
    val leaderboard: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = {
        val vm: LeaderboardViewModel = hiltViewModel()
        val rows by vm.rows.collectAsState()
        val error by vm.error.collectAsState()
        LaunchedEffect(Unit) { vm.load() }
        LeaderboardScreen(rows, error, { vm.load() })
    }
}
