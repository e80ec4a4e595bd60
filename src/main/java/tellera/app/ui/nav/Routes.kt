package tellera.app.ui.nav

/**
 * Navigation route names; values must stay distinct, since each identifies one destination.
 */
object Routes {
    const val LOGIN = "login"
    const val REGISTER = "register"
    const val CAMPAIGNS = "campaigns"
    const val LEVEL = "level"
    const val LEADERBOARD = "leaderboard"

    const val EXERCISE = "exercise"
    const val PROFILE = "profile"
    const val EDITOR = "editor"

    const val SETTINGS = "settings"
}
