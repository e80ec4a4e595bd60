/*
 * Checks pure editor and exercise helpers and EditorViewModel. Locked stub lines must appear
 * unchanged and in order in the learner's code. A quick double space at a line start snaps to an
 * indent. The entry function is inferred from the code, and locked-line picks toggle and follow
 * the stub's order. The view model validates a form locally before calling EditorRepository and
 * turns server failures into messages.
 */
package tellera.app.ui

import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import tellera.app.data.api.*
import tellera.app.data.repo.EditorRepository
import tellera.app.ui.editor.EditorForm
import tellera.app.ui.editor.EditorState
import tellera.app.ui.editor.EditorTestRow
import tellera.app.ui.editor.EditorViewModel
import tellera.app.ui.editor.lockedLinesForSubmit
import tellera.app.ui.editor.toggleLockedLine
import tellera.app.ui.exercise.TabIndent
import tellera.app.ui.exercise.inferEntry
import tellera.app.ui.exercise.lockedLinesIntact

class UiRulesTest {
    @Test
    fun lockedLinesMustStayInOrderAndUnchanged() {
        val locked = listOf("def f(x):", "    return y")
        // Extra lines between locked lines are allowed.
        assertTrue(lockedLinesIntact("def f(x):\n    y = x\n    return y\n", locked))
        // An edited line fails, and so does swapping the order on the next line.
        assertFalse(lockedLinesIntact("def f(x, z):\n    return y", locked))
        assertFalse(lockedLinesIntact("    return y\ndef f(x):", locked))
        // "}" is locked twice, so one matching code line is not enough.
        assertFalse(lockedLinesIntact("}\nx", listOf("}", "}")))
    }

    @Test
    fun quickDoubleSpaceAtLineStartIndents() {
        // A second space 599 after the first at a line start gives Snap with the text "x\n    "
        // and the caret at 6, its length. At 600 apart, after non-blank text, or with a first time
        // of 0, the result is null.
        assertEquals(TabIndent.Snap("x\n    ", 6), TabIndent.resolveDoubleSpaceResult("x\n ", "x\n  ", 1000, 1599))
        assertNull(TabIndent.resolveDoubleSpaceResult("x\n ", "x\n  ", 1000, 1600))
        assertNull(TabIndent.resolveDoubleSpaceResult("a ", "a  ", 1000, 1100))
        assertNull(TabIndent.resolveDoubleSpaceResult("x\n ", "x\n  ", 0, 100))
    }

    @Test
    fun entryIsFirstUncommentedTopLevelDef() {
        // The commented def, the class and its indented method are skipped, leaving suma as the
        // first top-level def.
        assertEquals("suma", inferEntry("# def no(x):\nclass A:\n    def m(self):\ndef suma(a, b):\n    return a + b"))
        assertNull(inferEntry("x = 1\n"))
    }

    @Test
    fun lockedSelectionTogglesAndFollowsTheStub() {
        // Toggling adds a line that is absent at the end and removes one that is present.
        val picked = toggleLockedLine(toggleLockedLine(listOf("    return total", "gone"), "def f(n):"), "gone")
        assertEquals(listOf("    return total", "def f(n):"), picked)
        // Lines for submit follow the stub's order and drop picks that are not stub lines.
        assertEquals(listOf("def f(n):", "    return total"), lockedLinesForSubmit(picked, "def f(n):\n    total = n\n    return total"))
    }

    @Test
    fun editorValidatesLocallyThenMapsServerRefusals() = runBlocking {
        var failure: Exception? = null
        val created = mutableListOf<ExerciseDto>()
        val published = mutableListOf<String>()
        val vm = EditorViewModel(EditorRepository(object : FakeApi() {
            override suspend fun createExercise(body: ExerciseDto): ExerciseDto {
                failure?.let { throw it }
                created += body
                return body.copy(id = "draft-1")
            }
            override suspend fun publishExercise(id: String) = created.last().also { published += id }
        }))
        val ok = EditorForm("bucles-01-x", "bucles", "Título", "bucles-1", 5, "Enunciado", "def f(n):\n    return n",
            listOf(EditorTestRow("t1", listOf("1"), "1")), lockedLines = listOf("def f(n):", "gone"))
        // Casting to LocalError makes the test fail if a form gets past local validation.
        suspend fun local(f: EditorForm) = (vm.submit(f) as EditorState.LocalError).message
        assertTrue(local(ok.copy(id = "a--b", campaign = "")).startsWith("id inválido"))
        // Each form breaks several fields, and only the first failing check is reported: campaign
        // before title, and order before stub.
        assertEquals("La campaña es obligatoria", local(ok.copy(campaign = " ", title = "")))
        assertEquals("El orden debe estar entre 1 y 5", local(ok.copy(order = 6, stub = "")))
        assertEquals("Agrega al menos un test", local(ok.copy(tests = emptyList())))
        // No form refused locally reached createExercise.
        assertTrue(created.isEmpty())

        // A valid form is created, then the id returned by the server (draft-1) is published,
        // while Published carries the form's own id.
        assertEquals(EditorState.Published("bucles-01-x"), vm.submit(ok))
        // The locked line "gone" is not in the stub, so it is dropped before sending.
        assertEquals(listOf("def f(n):"), created.single().lockedLines)
        assertEquals(listOf("draft-1"), published)
        failure = ApiError("CONFLICT", "Ese id ya existe")
        // An ApiError's message is shown as is; an IOException gets the fixed offline copy.
        assertEquals(EditorState.ServerError("Ese id ya existe"), vm.submit(ok))
        failure = IOException()
        assertEquals(EditorState.ServerError("Sin conexión · reintenta al reconectar"), vm.submit(ok))
    }
}
