/*
 * Runs the repositories and DAOs against an in-memory Room TelleraDatabase and FakeApi subclasses.
 * It covers ContentRepository syncing and level unlocking, exercise ordering, the monotonic
 * progress merge, GamificationRepository leaderboard rows, AttemptRepository uploading unsynced
 * attempts, and AuthRepository error messages. content() answers each sync call with the next
 * queued reply and records the since argument it was given.
 */
package tellera.app.data.repo

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import java.io.IOException
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tellera.app.data.api.*
import tellera.app.data.local.AttemptEntity
import tellera.app.data.local.ExerciseEntity
import tellera.app.data.local.TelleraDatabase

@RunWith(RobolectricTestRunner::class)
class RepoRulesTest {
    /**
     * Each test instance gets a fresh in-memory database, which close() shuts after the test.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TelleraDatabase::class.java).build()

    @After fun close() = db.close()

    /**
     * Inserts an unsynced attempt with integrity ok; the defaults make it fully passed, 3 of 3.
     */
    private suspend fun attempt(ex: String, passed: Int = 3, total: Int = 3, at: Long = 0) =
        db.attemptDao().insert(AttemptEntity(exerciseId = ex, testsPassed = passed, totalTests = total, timeMs = 9,
            integrity = "ok", usedHints = 0, synced = false, createdAt = at))

    private fun ex(id: String, level: String, at: String? = null) =
        ExerciseDto(id, "c", level, 1, id, statement = "", stubs = StubsDto(""), tests = emptyList(), updated_at = at)

    /**
     * Replies are consumed in order; a call beyond the queued ones throws NoSuchElementException
     * from removeFirst.
     */
    private fun content(vararg answers: () -> SyncRes, sinces: MutableList<String?> = mutableListOf()): ContentRepository {
        val queue = ArrayDeque(answers.toList())
        return ContentRepository(object : FakeApi() {
            override suspend fun sync(since: String?): SyncRes { sinces += since; return queue.removeFirst()() }
        }, db)
    }

    @Test
    fun authErrorCopyCoversEveryCode() {
        assertEquals(
            listOf("Usuario o contraseña incorrectos", "Usuario mínimo 3 caracteres, contraseña mínimo 8",
                "Ese usuario ya existe", "Demasiados intentos, espera un minuto",
                "Sin conexión con el servidor, inténtalo de nuevo", "Error inesperado (HTTP_502)"),
            listOf("INVALID_CREDENTIALS", "VALIDATION_FAILED", "CONFLICT", "RATE_LIMITED", AuthRepository.NETWORK_CODE,
                "HTTP_502").map(AuthRepository::authErrorCopy),
        )
    }

    @Test
    fun progressMergesOnlyUpwards() = runBlocking {
        val dao = db.progressDao()
        dao.mergeMonotonic(30, 2, listOf("A"))
        // The lower XP of 10 does not replace 30, while the streak of 5 beats 2. The blank badge
        // is dropped and the repeated A is kept once, giving A,B.
        dao.mergeMonotonic(10, 5, listOf("B", "", "A"))
        val p = dao.get()!!
        assertEquals(listOf(30, 5), listOf(p.xp, p.streakDays))
        assertEquals("A,B", p.badgesCsv)
    }

    @Test
    fun levelOpensAfterFourSolvedInThePreviousOne() = runBlocking {
        // Each exercise's level is l plus the first character of its id, so l1 holds 1a to 1e, l2
        // holds 2a to 2d and l3 holds 3a.
        val exs = listOf("1a", "1b", "1c", "1d", "1e", "2a", "2b", "2c", "2d", "3a").map { ex(it, "l${it[0]}") }
        content({ SyncRes(listOf(CampaignDto("c", "C", levels = listOf("l1", "l2", "l3"))), exs) }).syncIfPossible()
        listOf("1a", "1b", "1c", "1d", "2a", "2b", "2c").forEach { attempt(it) }
        // 2d passes 2 of 3, so l2 has 3 solved out of 4, short of the 4 that would open l3. 3a has
        // 0 of 0 tests and does not count as solved.
        attempt("2d", passed = 2)
        attempt("3a", passed = 0, total = 0)
        // The repository gets a FakeApi with no overrides, so reading campaigns() must make no API
        // call. l1 is open as the first level and l2 opens after 4 solved in l1.
        assertEquals(
            listOf(LevelProgress("l1", 4, 5, true), LevelProgress("l2", 3, 4, true), LevelProgress("l3", 0, 1, false)),
            ContentRepository(FakeApi(), db).campaigns().first().single().levels,
        )
    }

    @Test
    fun exercisesComeByCampaignLevelAndOrder() = runBlocking {
        val dao = db.exerciseDao()
        // Each id encodes campaign/level/order and supplies those three columns; the rows go in
        // shuffled.
        dao.insertAll(listOf("b/l2/1", "a/l1/2", "b/l1/1", "a/l1/1").map { id ->
            id.split('/').let { (c, l, o) -> ExerciseEntity(id, c, l, o.toInt(), true, "{}", null) }
        })
        // observeAll sorts by campaign, then level, then order. observeCampaign keeps only
        // campaign b in that same order.
        assertEquals(listOf("a/l1/1", "a/l1/2", "b/l1/1", "b/l2/1"), dao.observeAll().first().map { it.id })
        assertEquals(listOf("b/l1/1", "b/l2/1"), dao.observeCampaign("b").first().map { it.id })
    }

    @Test
    fun syncAsksSinceNewestCachedRowAndKeepsCacheWhenItFails() = runBlocking {
        val sinces = mutableListOf<String?>()
        val repo = content(
            { SyncRes(listOf(CampaignDto("c", "C", levels = listOf("l1"), updated_at = "2025-01-03")), listOf(ex("e1", "l1", "2025-01-02"))) },
            { SyncRes(exercises = listOf(ex("e2", "l1", "2025-01-05"))) },
            { throw IOException() },
            { throw ApiError("UNAUTHORIZED", "x") },
            sinces = sinces,
        )
        assertEquals(SyncOutcome.Success, repo.syncIfPossible())
        assertEquals(SyncOutcome.Success, repo.syncIfPossible())
        // An IOException becomes Offline("offline"), and an ApiError becomes an Error outcome.
        assertEquals(SyncOutcome.Offline("offline"), repo.syncIfPossible())
        assertTrue(repo.syncIfPossible() is SyncOutcome.Error)
        // The first sync asks with null. After that, since is the newest cached updated_at:
        // 2025-01-03 from the campaign beats the exercise's 2025-01-02, then e2's 2025-01-05.
        // Failed syncs leave since unchanged.
        assertEquals(listOf(null, "2025-01-03", "2025-01-05", "2025-01-05"), sinces)
        // The failed syncs kept the cache: e1 and e2 are both still in l1, with none solved.
        assertEquals(listOf(LevelProgress("l1", 0, 2, true)), repo.campaigns().first().single().levels)
    }

    @Test
    fun leaderboardAppendsYouRowAndDerivesMissingRanks() = runBlocking {
        // me is a var so the second call can return a MeRankDto with no rank.
        var me = MeRankDto(rank = 7, xp = 120)
        val repo = GamificationRepository(object : FakeApi() {
            override suspend fun leaderboard(scope: String, limit: Int, campaign: String?) = LeaderboardRes(
                me, listOf(LeaderboardEntryDto("ana", 400, RankDto("x", "Srv")), LeaderboardEntryDto("bo", 99)),
            )
        }, db.progressDao(), db.attemptDao())
        // Server rows are numbered 1 and 2 by position. ana keeps the server's rank, bo's missing
        // rank is derived from 99 XP, and the "Tú" row is appended with rank 7 and a rank derived
        // from 120 XP.
        assertEquals(
            listOf(LeaderboardRow(1, "ana", 400, rankId = "x", rankTitle = "Srv"),
                LeaderboardRow(2, "bo", 99, rankId = "bronce", rankTitle = "Novato"),
                LeaderboardRow(7, "Tú", 120, isYou = true, rankId = "plata", rankTitle = "Aprendiz")),
            repo.leaderboard("global"),
        )
        // A default MeRankDto adds no "Tú" row.
        me = MeRankDto()
        assertEquals(listOf("ana", "bo"), repo.leaderboard("global").map { it.username })
    }

    @Test
    fun syncPendingStopsAtFirstFailure() = runBlocking {
        val sent = mutableListOf<String>()
        val repo = AttemptRepository(db.attemptDao(), db.progressDao(), object : FakeApi() {
            override suspend fun attempt(body: AttemptReq): AttemptRes {
                sent += body.exerciseId
                if (sent.size == 2) throw IOException("down")
                // The last value is 10 times the calls so far: 10 after e1, then 30 and 40 for the
                // retry's e2 and e3. Progress XP ends at 40, the last reply's figure.
                return AttemptRes(10, 1, listOf("Primer reto resuelto"), 10 * sent.size)
            }
        })
        // createdAt 0, 1, 2 fixes the upload order e1, e2, e3.
        listOf("e1", "e2", "e3").forEachIndexed { i, id -> attempt(id, at = i.toLong()) }
        // The IOException on e2 propagates. e1 is already marked synced and its reply applied (XP
        // 10), while e2 and e3 stay pending.
        assertThrows(IOException::class.java) { runBlocking { repo.syncPending() } }
        assertEquals(listOf("e2", "e3"), db.attemptDao().pendingList().map { it.exerciseId })
        assertEquals(10, db.progressDao().get()!!.xp)
        // The retry sends e2 again, then e3, and returns 2 as the number uploaded.
        assertEquals(2, repo.syncPending())
        assertEquals(listOf("e1", "e2", "e2", "e3"), sent)
        assertEquals(40, db.progressDao().get()!!.xp)
        assertTrue(db.attemptDao().pendingList().isEmpty())
    }
}
