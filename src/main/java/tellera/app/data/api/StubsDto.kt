/*
 * Serializable JSON object whose only field is the python string.
 */
package tellera.app.data.api

import kotlinx.serialization.Serializable

@Serializable
data class StubsDto(val python: String)
