package app.media

/**
 * Base of a cast route that plays bearers of type [B] and is configured with a [C]: the router's
 * play call reaches the typed [play] once bearer, source and service are all given.
 */
abstract class BasePlayerProvider<B, C>(@Suppress("UNUSED_PARAMETER") unused: Int = 0) : AllTagListTypeToken {

    abstract fun setConfig(config: C)

    abstract fun play(bearer: B, source: MediaPlayer2, service: MediaService, startPosition: Long)

    @Suppress("UNCHECKED_CAST")
    override fun play(preferredBearer: PlaybackState?, mediaSource: MediaPlayer2?, channel: MediaService?, positionMs: Long) {
        if (preferredBearer != null && mediaSource != null && channel != null) {
            play(preferredBearer as B, mediaSource, channel, positionMs)
        }
    }
}
