package tellera.app.data.model

import kotlinx.serialization.Serializable

/**
 * Modelo JSON de un ejercicio dentro de campaña.
 * No incluye estado de completado ni oro de recompensa.
 */
@Serializable
data class ExerciseJson(
    val id: String,
    val campaign: String,
    val level: String,
    val order: Int,
    val title: String,
    val difficulty: Int = 1,  // Opcional, default 1
    val statement: String,
    val examples: List<Example> = emptyList(),  // Opcional, default lista vacía
    val stubs: Stubs,
    val tests: List<Test>,
    val hints: List<String> = emptyList(),  // Opcional
    val concepts: List<String> = emptyList(),  // Opcional
    val published: Boolean = false,  // Opcional
    val version: Int = 0,  // Opcional
    val lockedLines: List<String> = emptyList()  // Opcional
) {
    /**
     * Both fields are required strings.
     */
    @Serializable
    data class Example(
        val input: String,
        val output: String
    )

    /**
     * "python" is required, so a stub object lacking it fails to decode.
     */
    @Serializable
    data class Stubs(
        val python: String
    )

    /**
     * A test whose JSON omits "visible" decodes as visible, and one omitting "args" gets an empty
     * list; "name" and "expected" have no default, so decoding fails without them.
     */
    @Serializable
    data class Test(
        val name: String,
        val args: List<String> = emptyList(),  // Opcional, default lista vacía
        val expected: String,
        val visible: Boolean = true  // Opcional, default true
    )
}
