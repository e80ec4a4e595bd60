package tellera.app.data.repo

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import tellera.app.data.api.AttemptReq
import tellera.app.data.api.TelleraApi
import tellera.app.data.api.telleraJson
import tellera.app.data.integrity.IntegrityFlag
import tellera.app.data.local.AttemptDao
import tellera.app.data.local.AttemptEntity
import tellera.app.data.local.ProgressDao

class AttemptRepository(
    private val dao: AttemptDao,
    private val progressDao: ProgressDao,
    private val api: TelleraApi,
    /** Hook para encolar el sync. Por defecto no-op. */
    private val enqueueSync: () -> Unit = {},
) {
    /**
     * Intento LOCAL-primero: se escribe en la base local y se devuelve el id; el sync con el
     * servidor se encola aparte. passedTests es la identidad del progreso parcial (NO el número).
     */
    suspend fun record(
        exerciseId: String, testsPassed: Int, totalTests: Int, timeMs: Long,
        integrity: IntegrityFlag, usedHints: Int, passedTests: List<String>,
    ): Long {
        val row = AttemptEntity(
            exerciseId = exerciseId, testsPassed = testsPassed, totalTests = totalTests,
            timeMs = timeMs, integrity = integrity.wire, usedHints = usedHints,
            passedTestsJson = telleraJson.encodeToString(passedTests),
            synced = false, createdAt = System.currentTimeMillis(),
        )
        // The row is inserted before the sync is queued, so the sync can always see it.
        val id = dao.insert(row)
        enqueueSync()   // encola el sync
        return id
    }

    /**
     * Flush de pendientes al servidor. Sube 1→1 (una llamada /attempts por intento), marca synced
     * y ACTUALIZA el progreso desde la respuesta — pero SOLO hacia adelante (mergeMonotonic).
     * Cualquier excepción de la API se propaga al llamador.
     */
    suspend fun syncPending(): Int {
        val pending = dao.pendingList()
        if (pending.isEmpty()) return 0
        var done = 0
        for (a in pending) {
            // A blank or undecodable passedTestsJson becomes null, so a bad row is still uploaded
            // and never blocks the flush.
            val passed = a.passedTestsJson.takeIf { it.isNotEmpty() }
                ?.let { runCatching { telleraJson.decodeFromString<List<String>>(it) }.getOrNull() }
            // If this call throws, the loop stops here. Rows before it stay synced, and this row
            // and the rest stay pending for the next flush.
            val res = api.attempt(AttemptReq(
                exerciseId = a.exerciseId, testsPassed = a.testsPassed, totalTests = a.totalTests,
                timeMs = a.timeMs.toInt(), integrity = a.integrity, usedHints = a.usedHints,
                passedTests = passed,
            ))
            // Marked only after the server answers. If it fails between the call and here, the row
            // stays pending and is sent again.
            dao.markSynced(listOf(a.id))
            progressDao.mergeMonotonic(res.totalXp, res.streakDays, res.newBadges)
            done++
        }
        return done
    }
}
