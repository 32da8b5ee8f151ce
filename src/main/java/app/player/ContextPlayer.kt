/*
 * Adapts BasePlayer to an ExoMediaPlayer helper for FileStream bearers, forwarding every getter
 * and control call to that helper. Unlike the MediaItem player, it passes the application Context
 * from AppContext into the helper when playback starts, and it builds the helper without the
 * config's interceptors. It also implements Player.Listener, but every callback has an empty body,
 * so any ExoPlayer events delivered to this object cause no effect. Config changes flow through
 * the config setter, which pushes all values, interceptors included, to the helper.
 */
package app.player

import app.media.BasePlayer
import com.renvolia.framework.player.MediaService.OfflineSource.FileStream
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.PlaybackState
import app.media.PlayerEventListener
import app.media.RetryConfig
import app.net.ExoMediaPlayer
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.renvolia.framework.base.player.AIMPlayerEvent

/**
 * Player.Listener is satisfied with no-op overrides only; nothing in this class reacts to player
 * events.
 */
class ContextPlayer(config: PlayerConfig) :
    BasePlayer(),
    Player.Listener {

    val playerHelper: ExoMediaPlayer
        get() = helper

    /**
     * Built without the config's interceptors; they reach the helper only when a new config is
     * assigned through the setter below, and play never fills their bearer, source or service
     * fields.
     */
    private val helper: ExoMediaPlayer = ExoMediaPlayer(
        config.handleRetries,
        config.retryDelayMs,
        config.maxRetryCount,
        config.handleAudioFocus,
        config.userAgent,
        config.headers,
        config.adsLoaderProviderType
    )

    /**
     * Null when the helper holds no bearer or holds one that is not a FileStream.
     */
    override fun getBearer(): FileStream? = helper.bearer as? FileStream
    var config: PlayerConfig = config
        set(value) {
            field = value
            // Unlike construction, this passes the interceptor list, so after any config
            // assignment the helper has it.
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
    /**
     * Each getter reads the helper's live value, so results reflect the helper's state at call
     * time and nothing is cached here.
     */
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

    /**
     * The callbacks from here to onVolumeChanged are empty; events delivered to this listener are
     * ignored.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}

    override fun onAudioSessionIdChanged(audioSessionId: Int) {}

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}

    override fun onCues(cues: MutableList<Cue>) {}

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(deviceVolume: Int, muted: Boolean) {}

    override fun onEvents(player: Player, events: Player.Events) {}

    override fun onIsLoadingChanged(isLoading: Boolean) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) {}

    /**
     * Kept as an empty override next to onIsLoadingChanged; neither form does anything.
     */
    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {}

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}

    override fun onMetadata(metadata: Metadata) {}

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {}

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {}

    override fun onPlayerErrorChanged(error: PlaybackException?) {}

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {}

    /**
     * The three-argument form carries old and new PositionInfo; like the single-argument form
     * above, it does nothing.
     */
    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    @Deprecated("Deprecated in Java")
    fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    override fun onTracksChanged(tracks: Tracks) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    /**
     * Throws ClassCastException for a RetryConfig that is not a PlayerConfig; on success the
     * setter above forwards every value to the helper.
     */
    override fun setConfig(config: RetryConfig) {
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
        // Casts the state to FileStream; any other PlaybackState throws ClassCastException before
        // the helper is touched.
        play(state as FileStream, source, service, startPositionMs)
    }

    /**
     * Starts the helper at startPositionMs; the config's interceptors are not bound to this
     * bearer, source or service.
     */
    fun play(bearer: FileStream, source: MediaPlayer2, service: MediaService, startPositionMs: Long) {
        // get() yields null once the Context is garbage-collected, and that null goes to the
        // helper; reading context before AppContext.init throws
        // UninitializedPropertyAccessException.
        val context = AppContext.context.get()

        // playWhenReady is always true on this path.
        helper.init(context, bearer, source, service, startPositionMs, playWhenReady = true)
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

    /**
     * Delegates teardown to the helper; this object holds no other resources beyond the helper and
     * config.
     */
    override fun cleanUp() {
        helper.cleanUp()
    }
}
