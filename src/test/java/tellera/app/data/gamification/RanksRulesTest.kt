/*
 * Ranks.rankFor gives the highest rank whose XP threshold is reached (99 stays bronce, 100 is
 * plata) and gives maestro for role admin, even at 0 XP.
 */
package tellera.app.data.gamification

import org.junit.Assert.assertEquals
import org.junit.Test

class RanksRulesTest {
    @Test
    fun rankIsHighestThresholdReachedAndAdminsAreTop() {
        assertEquals(
            listOf("bronce", "bronce", "plata", "platino", "diamante", "mithril", "maestro"),
            listOf(0, 99, 100, 350, 2199, 2200, 5000).map { Ranks.rankFor(it).id },
        )
        assertEquals("maestro", Ranks.rankFor(0, "admin").id)
    }
}
