@file:JvmName("ContentRepositoryKt")

package tellera.app.data.repo

/** True when the player solved at least 4 exercises in the previous level. */
fun isLevelUnlocked(solvedInPreviousLevel: Int): Boolean = solvedInPreviousLevel >= 4
