package tellera.app.data.repo

/** Student path exercise state. */
data class Exercise(val id: String, val order: Int, val title: String, val solved: Boolean)
