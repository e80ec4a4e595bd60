/*
 * Describes one exercise in the shape kotlinx.serialization reads and writes, with its statement,
 * code stubs, tests, hints and publication metadata.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

/**
 * Decoding fails if a field with no default is missing, while defaulted fields may be left out;
 * updated_at is matched by that exact key name.
 */
@Serializable
data class ExerciseDto(
    val id: String,
    val campaign: String,
    val level: String,
    val order: Int,
    val title: String,
    val difficulty: Int = 1,
    val statement: String,
    val examples: List<ExampleDto> = emptyList(),
    val stubs:StubsDto,
    val tests: List<TestDto>,
    val hints:List<String> = emptyList(),
    val concepts: List<String> = emptyList(),
    val published: Boolean = false,
    val version: Int = 0,
    val lockedLines: List<String> = emptyList(),
    val updated_at: String? = null
)
