package app.media

import media.PlayerProviderIP

/**
 * A player the router can route streams to, whose retry handling can be reconfigured: an IP
 * provider whose subclasses take the bearer through the router's play call.
 */
abstract class BasePlayer : PlayerProviderIP<PlaybackState, RetryConfig>() {

    abstract override fun setConfig(config: RetryConfig)

    abstract override fun play(preferredBearer: PlaybackState, mediaSource: MediaPlayer2, channel: MediaService, positionMs: Long)
}
