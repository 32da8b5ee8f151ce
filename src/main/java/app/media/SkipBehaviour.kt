package app.media

/**
 * Decides whether the player may move to the previous or next service. By default a service that
 * cannot be skipped is left only when it has played to its end.
 */
interface SkipBehaviour {

    fun shouldSkipBackward(mediaService: MediaService?, services: List<MediaService>?): Boolean =
        mediaService?.canSkipService() ?: true

    fun shouldSkipForward(mediaService: MediaService?, services: List<MediaService>?, pastEndOfStream: Boolean): Boolean =
        pastEndOfStream || (mediaService?.canSkipService() ?: true)
}
