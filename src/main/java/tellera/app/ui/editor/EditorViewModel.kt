/*
 * Turns an editor form into an exercise, validates it locally and sends it through the repository,
 * exposing progress as a state flow. submit runs localError first; a message stops it before any
 * network call, otherwise the state goes from Submitting to Published or ServerError.
 * buildExercise fills the fields the form lacks with fixed values and keeps only the locked lines
 * still present in the stub.
 */
package tellera.app.ui.editor

import androidx.lifecycle.ViewModel
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import tellera.app.data.api.ApiError
import tellera.app.data.api.ExerciseDto
import tellera.app.data.api.StubsDto
import tellera.app.data.api.TestDto
import tellera.app.data.repo.EditorRepository

public class EditorViewModel @Inject constructor(
    private val repository: EditorRepository,
) : ViewModel() {

    /**
     * Starts as Editing; only submit writes it, and submit returns the value it last set.
     */
    private val _state = MutableStateFlow<EditorState>(EditorState.Editing)
    val state: StateFlow<EditorState> = _state.asStateFlow()

    /** Convierte el formulario en el ExerciseDto que se envía al backend. */
    public fun buildExercise(form: EditorForm): ExerciseDto = ExerciseDto(
        form.id,
        form.campaign,
        form.level,
        form.order,
        form.title,
        1,
        form.statement,
        emptyList(),
        StubsDto(form.stub),
        form.tests.map { TestDto(it.name, it.args, it.expected, it.visible) },
        form.hints,
        emptyList(),
        false,
        0,
        lockedLinesForSubmit(form.lockedLines, form.stub),
    )

    /**
     * Valida localmente y, si todo está bien, envía create + publish en una sola acción.
     */
    public suspend fun submit(form: EditorForm): EditorState {
        localError(form)?.let {
            _state.value = EditorState.LocalError(it)
            return _state.value
        }
        _state.value = EditorState.Submitting
        _state.value = try {
            repository.createAndPublish(buildExercise(form))
            EditorState.Published(form.id)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation is not reported as a connection error by the
            // generic catch below.
            throw e
        } catch (e: ApiError) {
            // El rechazo del backend se muestra con su mensaje (o su código si no trae mensaje).
            EditorState.ServerError(e.message ?: e.code)
        } catch (e: Exception) {
            // Cualquier otro fallo se trata como falta de conexión.
            EditorState.ServerError("Sin conexión · reintenta al reconectar")
        }
        return _state.value
    }

    /**
     * Rules are checked in order and only the first failing rule's message is returned; null means
     * the form may be sent.
     */
    private fun localError(f: EditorForm): String? = when {
        !ID_RE.matches(f.id) -> "id inválido: usa minúsculas, números y guiones (ej. bucles-01-suma-pares)"
        f.campaign.isBlank() -> "La campaña es obligatoria"
        f.level.isBlank() -> "El nivel es obligatorio"
        f.title.isBlank() -> "El título es obligatorio"
        // The range is inclusive, so 1 and 5 pass while 0 and 6 fail.
        f.order !in 1..5 -> "El orden debe estar entre 1 y 5"
        f.statement.isBlank() -> "El enunciado es obligatorio"
        f.stub.isBlank() -> "El stub en Python es obligatorio"
        f.tests.isEmpty() -> "Agrega al menos un test"
        else -> null
    }

    companion object {
        /**
         * Lowercase letters or digits in groups joined by single hyphens: "a-1" passes, while
         * "-a", "a--b" and "A" fail.
         */
        private val ID_RE = Regex("^[a-z0-9]+(-[a-z0-9]+)*$")
    }
}
