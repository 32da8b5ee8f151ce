/*
 * Adapts a player helper to the provider interface: it builds one helper from the settings and
 * forwards every query, control and listener call to it. Getters read helper properties on each
 * call, so they return live values, not snapshots. Settings are held both here and in the helper;
 * setConfig is the only way to change the stored copy, and it updates both.
 */
package app.obleno

import app.media.MediaItem
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlayerEventListener
import media.PlayerProviderIP
import com.renvolia.framework.base.player.AIMPlayerEvent

class OblenoConfig(config: OblenoSettings) : PlayerProviderIP<MediaItem, OblenoSettings>(0) {
    var config: OblenoSettings = config
        private set

    /**
     * Created once with the construction-time settings; later settings reach it only through
     * setConfig.
     */
    val playerHelper = OblenoPlayer(config)

    override fun getBearer(): MediaItem? = playerHelper.getBearer()

    override fun getAudioSessionId(): Int? = playerHelper.audioSessionId

    override fun getBufferProgress(): Int = playerHelper.bufferProgress

    override fun getBufferedDurationMs(): Long = playerHelper.bufferedDurationMs

    override fun getBufferedPositionMs(): Long = playerHelper.bufferedPositionMs

    override fun getDurationMs(): Long = playerHelper.durationMs

    override fun getPlaybackSpeed(): Float = playerHelper.playbackSpeed

    override fun getPlaybackState(): AIMPlayerEvent.PlaybackState? = playerHelper.playbackState

    override fun getPositionMs(): Long = playerHelper.positionMs

    override fun getStartTimeMs(): Long = playerHelper.startTimeMs

    override fun getVolume(): Float = playerHelper.volume

    override fun addPlayerEventListener(listener: PlayerEventListener) = playerHelper.addAudioEventListener(listener)

    override fun cleanUp() = playerHelper.cleanUp()

    override fun isHandlingAudioFocus(): Boolean = playerHelper.isHandlingAudioFocus

    override fun isHandlingRetries(): Boolean = playerHelper.isHandlingRetries

    override fun pause() = playerHelper.pause()

    /**
     * Forwards all four arguments unchanged; the no-argument overload below passes none.
     */
    override fun play(bearer: MediaItem, source: MediaPlayer2, service: MediaService, startFrom: Long) = playerHelper.play(bearer,source,service,startFrom)

    override fun play() = playerHelper.play()

    override fun removePlayerEventListener(listener: PlayerEventListener) = playerHelper.removeAudioEventListener(listener)

    override fun seekTo(position: Long) = playerHelper.seekTo(position)

    /**
     * Stores the settings first, then pushes them to the helper, so both copies match once the
     * call returns.
     */
    override fun setConfig(config: OblenoSettings) {
        this.config = config
        playerHelper.setPlayerConfig(config)
    }

    override fun setMute(setMute: Boolean) = playerHelper.setMute(setMute)

    /**
     * Speed and volume are written straight to helper properties; this class applies no bounds
     * checks to either value.
     */
    override fun setPlaybackSpeed(speed: Float) { playerHelper.playbackSpeed = speed }

    override fun setVolume(volume: Float) { playerHelper.volume = volume }

    override fun stop() = playerHelper.stop()
}
