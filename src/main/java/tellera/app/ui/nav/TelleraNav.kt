/*
 * Builds the app's Compose navigation graph and wires each route to its screen and view model.
 * Auth state drives two effects: a successful login jumps to campaigns, and each logout event
 * clears the back stack back to login. ContentViewModel is shared by the campaigns, level and
 * exercise routes, so a selection stored on one screen is what the next route reads. View models
 * passed in replace the Hilt-provided ones for the exercise, profile and editor routes.
 */
package tellera.app.ui.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.launch
import tellera.app.ui.auth.AuthUiState
import tellera.app.ui.auth.AuthViewModel
import tellera.app.ui.auth.LoginScreen
import tellera.app.ui.auth.RegisterScreen
import tellera.app.ui.campaigns.CampaignsScreen
import tellera.app.ui.campaigns.ContentViewModel
import tellera.app.ui.campaigns.LevelScreen
import tellera.app.ui.editor.EditorScreen
import tellera.app.ui.editor.EditorViewModel
import tellera.app.ui.exercise.ExerciseScreen
import tellera.app.ui.exercise.ExerciseViewModel
import tellera.app.ui.profile.ProfileScreen
import tellera.app.ui.profile.ProfileViewModel
import tellera.app.ui.settings.SettingsScreen
import tellera.app.ui.settings.SettingsViewModel

/**
 * The start route comes from loggedIn, and defaultCampaignId is the level route's fallback when no
 * campaign is selected.
 */
@Composable
fun TelleraNav(
    authViewModel: AuthViewModel = hiltViewModel(),
    contentViewModel: ContentViewModel = hiltViewModel(),
    exerciseViewModel: ExerciseViewModel? = null,
    profileViewModel: ProfileViewModel? = null,
    editorViewModel: EditorViewModel? = null,
    startRoute: String = if (authViewModel.loggedIn) "campaigns" else "login",
    defaultCampaignId: String = "",
) {
    val controller = rememberNavController()
    val authState by authViewModel.state.collectAsState()

    // Reruns whenever authState changes but only navigates on Success; popping login inclusively
    // keeps Back from returning to it, and launchSingleTop stops a rerun stacking a second
    // campaigns entry.
    LaunchedEffect(authState) {
        if (authState is AuthUiState.Success) {
            controller.navigate("campaigns") {
                popUpTo("login") { inclusive = true }
                launchSingleTop = true
            }
        }
    }
    // Keyed on Unit, so collection starts once and lasts while TelleraNav is composed; popUpTo(0)
    // inclusive empties the whole back stack before showing login.
    LaunchedEffect(Unit) {
        authViewModel.logoutEvents.collect {
            controller.navigate("login") {
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            }
        }
    }

    NavHost(controller, startDestination = startRoute) {
        composable("login") {
            LoginScreen(authState, authViewModel::login, onRegister = { controller.navigate("register") })
        }
        // Going to login pops register inclusively, so the two screens don't pile up when the user
        // switches back and forth.
        composable("register") {
            RegisterScreen(
                authState,
                authViewModel::register,
                onLogin = { controller.navigate("login") { popUpTo("register") { inclusive = true } } },
            )
        }
        composable("campaigns") {
            val campaigns by contentViewModel.campaigns.collectAsState()
            // openLevel runs before navigating so the level route finds the selection already set;
            // onEdit is null for non-admins, which gives CampaignsScreen no edit action.
            CampaignsScreen(campaigns, { campaignId, levelId ->
                contentViewModel.openLevel(campaignId, levelId)
                controller.navigate("level")
            }, onProfile = { controller.navigate("profile") }, onLeaderboard = { controller.navigate("leaderboard") }, onSettings = { controller.navigate("settings") }, onEdit = if (authViewModel.isAdmin) { { controller.navigate("editor") } } else null)
        }
        composable("level") {
            val campaigns by contentViewModel.campaigns.collectAsState()
            val selectedCampaignId by contentViewModel.selectedCampaignId.collectAsState()
            val selectedLevel by contentViewModel.selectedLevel.collectAsState()
            // A null or empty selected campaign id both fall back to defaultCampaignId, e.g. null
            // becomes "" and then the default.
            val levelCampaignId = selectedCampaignId.orEmpty().ifEmpty { defaultCampaignId }
            val campaign = campaigns.find { it.id == levelCampaignId }
            // Without a selection, open the first unlocked unfinished level, else the first level
            val levelId = selectedLevel ?: campaign?.levels?.firstOrNull { it.unlocked && it.solved < it.total }?.level ?: campaign?.levels?.firstOrNull()?.level.orEmpty()
            // The flow is rebuilt only when the campaign or level id changes, and it shows an
            // empty list until its first emission.
            val exercises = remember(levelCampaignId, levelId) { contentViewModel.levelExercises(levelCampaignId, levelId) }.collectAsState(emptyList())
            // Picking another level calls openLevel with the same campaign, which changes
            // selectedLevel and so levelId, which rebuilds the exercise flow above.
            LevelScreen(campaign, levelId, exercises.value, { contentViewModel.openExercise(it); controller.navigate("exercise") }, { contentViewModel.openLevel(levelCampaignId, it) })
        }
        composable("exercise") {
            val vm = exerciseViewModel ?: hiltViewModel()
            val exerciseId by contentViewModel.selectedExerciseId.collectAsState()
            // Loading reruns each time the selected id changes, and an empty id, meaning nothing
            // selected, is skipped.
            LaunchedEffect(exerciseId) { if (exerciseId.isNotEmpty()) vm.load(exerciseId) }
            ExerciseScreen(vm)
        }
        composable("profile") {
            val vm = profileViewModel ?: hiltViewModel()
            val progress by vm.progress.collectAsState()
            val rank by vm.rank.collectAsState()
            val notice by vm.notice.collectAsState()
            ProfileScreen(progress, rank, notice, vm::dismissNotice)
        }
        composable("leaderboard", content = ComposableSingletonsTelleraNav.leaderboard)
        composable("settings") {
            val vm = hiltViewModel<SettingsViewModel>()
            val current by vm.palette.collectAsState()
            SettingsScreen(current, vm::select, authViewModel::logout)
        }
        composable("editor") {
            // The admin check is repeated here, so a non-admin reaching this route sees an empty
            // Box until the effect sends them to campaigns with the back stack cleared.
            if (!authViewModel.isAdmin) {
                LaunchedEffect(Unit) {
                    controller.navigate("campaigns") { popUpTo(0) { inclusive = true } }
                }
                Box(Modifier.fillMaxSize())
            } else {
                val vm = editorViewModel ?: hiltViewModel()
                val editState by vm.state.collectAsState()
                val scope = rememberCoroutineScope()
                // Submission runs in a scope tied to this composition, so it is cancelled if the
                // editor leaves the screen.
                EditorScreen(state = editState, onSubmit = { form -> scope.launch { vm.submit(form) } })
            }
        }
    }
}
