/*
 * Adapts BasePlayer to an ExoMediaPlayer helper that does all the work: every getter reads a
 * helper property and every control call forwards to it. The helper is built once from the
 * constructor config, and later configs reach it only through the config setter. Starting a
 * MediaItem first binds that item, its source and its service to each configured interceptor, then
 * initialises the helper with playWhenReady set. The typed play overload is the path that does
 * this binding; the other calls assume it has already run.
 */
package app.player

import app.media.BasePlayer
import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlaybackState
import app.media.PlayerEventListener
import app.media.RetryConfig
import app.net.ExoMediaPlayer
import com.renvolia.framework.base.player.AIMPlayerEvent

class BearerPlayer(config: PlayerConfig) : BasePlayer() {

    val playerHelper: ExoMediaPlayer
        get() = helper

    /**
     * Built from the initial config, including its interceptors; the helper is never replaced, so
     * later configs reach it only via setPlayerConfig.
     */
    private val helper: ExoMediaPlayer = ExoMediaPlayer(
        config.handleRetries,
        config.retryDelayMs,
        config.maxRetryCount,
        config.handleAudioFocus,
        config.userAgent,
        config.headers,
        config.adsLoaderProviderType,
        config.interceptors
    )

    /**
     * Null when the helper holds no bearer or holds one that is not a MediaItem.
     */
    override fun getBearer(): MediaItem? = helper.bearer as? MediaItem
    var config: PlayerConfig = config
        set(value) {
            field = value
            // Keeps the helper in step with the stored config; assigning the same object again
            // still calls setPlayerConfig.
            helper.setPlayerConfig(
                value.handleRetries,
                value.retryDelayMs,
                value.maxRetryCount,
                value.handleAudioFocus,
                value.userAgent,
                value.headers,
                value.adsLoaderProviderType,
                value.interceptors
            )
        }
    override fun getPlaybackSpeed(): Float =
         helper.playbackSpeed
    override fun isHandlingRetries(): Boolean =
         helper.handleRetries
    override fun getStartTimeMs(): Long =
         helper.windowStartTime
    override fun getPositionMs(): Long =
         helper.positionMs
    override fun getDurationMs(): Long =
         helper.durationMs
    override fun getBufferedPositionMs(): Long =
         helper.bufferedPositionMs
    override fun getBufferedDurationMs(): Long =
         helper.bufferedDurationMs
    override fun getBufferProgress(): Int =
         helper.bufferProgress
    override fun isHandlingAudioFocus(): Boolean =
         helper.handleAudioFocus
    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState =
         helper.playbackState
    override fun getVolume(): Float =
         helper.volume
    override fun getAudioSessionId(): Int? =
         helper.audioSessionId

    override fun setConfig(config: RetryConfig) {
        // Throws ClassCastException for a RetryConfig that is not a PlayerConfig; otherwise the
        // setter above forwards it.
        this.config = config as PlayerConfig
    }

    override fun setPlaybackSpeed(speed: Float) {
        helper.setPlaybackSpeed(speed)
    }

    override fun setVolume(volume: Float) {
        helper.setVolume(volume)
    }

    override fun play(
        state: PlaybackState,
        source: MediaPlayer2,
        service: MediaService,
        startPositionMs: Long
    ) {
        // Casts the state to MediaItem, throwing ClassCastException for any other PlaybackState,
        // then uses the typed overload.
        play(state as MediaItem, source, service, startPositionMs)
    }

    fun play(bearer: MediaItem, source: MediaPlayer2, service: MediaService, startPositionMs: Long) {
        // Interceptors read their lateinit fields on every request, so they must receive bearer,
        // source and service before the helper starts loading; a null list skips this.
        config.interceptors?.forEach {
            it.bearer = bearer
            it.source = source
            it.service = service
        }

        // playWhenReady is always true on this path.
        helper.init(bearer, source, service, startPositionMs, playWhenReady = true)
    }

    override fun play() {
        helper.play()
    }

    override fun pause() {
        helper.pause()
    }

    override fun seekTo(positionMs: Long) {
        helper.seekTo(positionMs)
    }

    override fun stop() {
        helper.stop()
    }

    override fun setMute(mute: Boolean) {
        helper.setMute(mute)
    }

    override fun addPlayerEventListener(listener: PlayerEventListener) {
        helper.addPlayerEventListener(listener)
    }

    override fun removePlayerEventListener(listener: PlayerEventListener) {
        helper.removePlayerEventListener(listener)
    }

    override fun cleanUp() {
        helper.cleanUp()
    }
}
