/*
 * One rank tier, reached once XP meets its threshold, and identified by id.
 */
package tellera.app.data.gamification

data class Rank(
    val id: String,
    val title: String,
    val threshold: Int,
    val medal: String,
)
