@file:JvmName("EditorViewModelKt")

package tellera.app.ui.editor

/** Lógica pura del editor, aparte de tocar estado. */

/**
 * Marca/desmarca una línea del stub como línea bloqueada. No muta la lista
 * original: devuelve una nueva lista con o sin la línea.
 */
public fun toggleLockedLine(locked: List<String>, line: String): List<String> =
    if (line in locked) locked - line else locked + line

/**
 * De las líneas marcadas en el form, se queda solo con las que existen en el
 * stub actual (una marca puede quedar obsoleta si el stub se edita después de
 * marcar), en el mismo orden que el stub.
 */
public fun lockedLinesForSubmit(selected: Collection<String>, stub: String): List<String> =
    stub.lines().filter { it in selected }
