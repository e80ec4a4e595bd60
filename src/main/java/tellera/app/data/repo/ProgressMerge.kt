package tellera.app.data.repo

import tellera.app.data.local.ProgressDao
import tellera.app.data.local.ProgressEntity

/**
 * Monotonic merge: stored XP and streak only ever grow; badges are unioned.
 */
suspend fun ProgressDao.mergeMonotonic(xp: Int, streakDays: Int, badges: List<String>) {
    val current = get() ?: ProgressEntity(xp = 0, streakDays = 0, lastActiveDate = null, badgesCsv = "")
    // A lower incoming xp or streak never lowers stored values; badges keep stored order, then new
    // ones.
    val merged = current.copy(
        xp = maxOf(current.xp, xp),
        streakDays = maxOf(current.streakDays, streakDays),
        // Union of stored and incoming badges, without blanks or duplicates.
        badgesCsv = (current.badgesCsv.split(',') + badges).filter { it.isNotBlank() }.distinct().joinToString(",")
    )
    upsert(merged)
}
