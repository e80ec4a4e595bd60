package tellera.app.data.api

import kotlinx.serialization.json.Json

/** The app's one Json: server answers may carry keys the DTOs lack; defaults are encoded. */
val telleraJson = Json {
    ignoreUnknownKeys = true
    encodeDefaults = true
}
