package app.media

import java.io.Serializable
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the resource at a URL into a [Playlist]; null when it gives none.
 */
interface StaticResourceParser {

    suspend fun parseFromUrl(
        forceReload: Boolean,
        url: String,
        mediaType: String?,
        shouldPersistPosition: Boolean,
        extras: HashMap<String, Serializable>,
        scope: CoroutineScope
    ): Playlist?
}
