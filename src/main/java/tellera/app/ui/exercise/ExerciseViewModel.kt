package tellera.app.ui.exercise

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.decodeFromString
import tellera.app.data.api.telleraJson
import tellera.app.data.integrity.IntegrityTracker
import tellera.app.data.local.ExerciseDao
import tellera.app.data.model.ExerciseJson
import tellera.app.data.repo.AttemptRepository
import tellera.app.exec.ExerciseRunner
import tellera.app.exec.ExerciseTest
import tellera.app.exec.TestStatus

/**
 * ViewModel del ejercicio: carga el reto desde la base local, gestiona el editor,
 * alimenta la detección de integridad y ejecuta los tests con `ExerciseRunner`.
 */
class ExerciseViewModel @Inject constructor(
    private val exerciseDao: ExerciseDao,
    private val integrity: IntegrityTracker,
    private val attempts: AttemptRepository,
    private val runnerProvider: Provider<ExerciseRunner>,
) : ViewModel() {

    private val _state = MutableStateFlow(ExerciseUiState())
    val state: StateFlow<ExerciseUiState> = _state.asStateFlow()

    private var exercise: ExerciseJson? = null
    private var runner: ExerciseRunner? = null
    private var warmed = false

    /**
     * Inyecta un runner ya creado. Si no se ha asignado ninguno, [ensureRunner] obtiene uno del proveedor.
     */
    fun attachRunner(runner: ExerciseRunner) { this.runner = runner }

    fun ensureRunner() {
        if (runner == null) {
            runner = runnerProvider.get()
        }
    }

    /** Carga el ejercicio desde la base local y arranca la sesión de integridad ("usuario abre el reto"). */
    fun load(exerciseId: String) {
        // The integrity session starts before the load finishes, even if loading then fails.
        integrity.onExerciseOpened()
        viewModelScope.launch {
            val entity = exerciseDao.get(exerciseId)
            // A stored exercise whose JSON fails to decode is handled like a missing one.
            val parsed = entity?.let { runCatching { telleraJson.decodeFromString<ExerciseJson>(it.json) }.getOrNull() }
            if (parsed == null) {
                _state.update { it.copy(error = "Ejercicio no encontrado") }
                return@launch
            }
            exercise = parsed
            _state.value = ExerciseUiState(
                exerciseId = parsed.id,
                title = parsed.title,
                statement = parsed.statement,
                examples = parsed.examples,
                code = parsed.stubs.python,
                hints = parsed.hints,
                lockedLines = parsed.lockedLines,
            )
        }
    }

    /** Edición del alumno. Rechaza los cambios que alteran las líneas bloqueadas. */
    fun onCodeChange(text: String) {
        val locked = _state.value.lockedLines
        // Si el alumno tocó una línea bloqueada, se ignora el cambio.
        if (!lockedLinesIntact(text, locked)) return
        _state.update { it.copy(code = text) }
    }

    /**
     * Capped at the number of hints, so with no hints the count stays at 0.
     */
    fun revealHint() = _state.update { it.copy(hintsUsed = (it.hintsUsed + 1).coerceAtMost(it.hints.size)) }

    fun onPasteAttempt() = integrity.onPasteAttempt()
    fun onBackgrounded(at: Long) = integrity.onBackgrounded(at)
    fun onForegrounded(at: Long) = integrity.onForegrounded(at)

    /** ▶ Ejecutar: corre los tests (visibles y ocultos), evalúa la integridad y persiste el intento. */
    fun run() {
        // Does nothing until load has parsed an exercise.
        val ex = exercise ?: return
        ensureRunner()
        val r = runner ?: return
        // Falls back to "main" when the stub has no usable def.
        val entry = inferEntry(ex.stubs.python) ?: "main"
        // Clears the previous results and messages first, so stale results never show next to the
        // new run's spinner.
        _state.update { it.copy(results = null, running = true, resolvedMsg = null, error = null) }
        viewModelScope.launch {
            try {
                val t0 = System.currentTimeMillis()
                val tests = ex.tests.map { ExerciseTest(it.name, it.args, it.expected, it.visible) }
                // El primer run de la sesión es más lento (arranque en frío); el resto ya está caliente.
                val timeoutMs = if (warmed) 3_000 else 120_000
                val results = r.run(_state.value.code, tests, entry, timeoutMs)
                val executionTimeMs = System.currentTimeMillis() - t0
                // Set only after a run returns, so if the first run throws, the next one still
                // gets the cold-start timeout.
                warmed = true
                // The flag is computed before the attempt is saved, so the stored attempt carries
                // this run's integrity result.
                val flag = integrity.onRun(executionTimeMs, results.size) // ← evalúa la sesión

                // Un fallo al guardar el intento no interrumpe la ejecución.
                runCatching {
                    val passedCount = results.count { it.status == TestStatus.PASS }
                    val total = results.size
                    // Read after the run, so hints revealed while the tests ran are also counted.
                    val hintsUsed = _state.value.hintsUsed
                    val passedTestIds = results.filter { it.status == TestStatus.PASS }.map { it.name }
                    attempts.record(ex.id, passedCount, total, executionTimeMs, flag, hintsUsed, passedTestIds)
                }

                // An empty result list is never counted as solved, because all() is true on an
                // empty list.
                val passed = results.isNotEmpty() && results.all { it.status == TestStatus.PASS }
                _state.update {
                    it.copy(
                        running = false,
                        results = results,
                        resolvedMsg = if (passed) "Ejercicio resuelto — tu XP se sincroniza al reconectar" else null,
                    )
                }
            } catch (e: Exception) {
                _state.update { it.copy(running = false, error = e.message ?: "No se pudo ejecutar") }
            }
        }
    }
}
