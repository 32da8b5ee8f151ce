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
import app.media.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.TracksInfo
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize
import com.renvolia.framework.base.player.AIMPlayerEvent

class ContextPlayer(config: PlayerConfig) :
    BasePlayer(),
    Player.Listener {

    val playerHelper: ExoMediaPlayer
        get() = helper

    /**
     * Unlike BearerPlayer, no interceptors are passed here. They reach the helper only when config
     * is later reassigned.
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
     * Null when nothing is loaded or the loaded item is not a FileStream.
     */
    override val bearer: FileStream? get() = helper.bearer as? FileStream
    var config: PlayerConfig = config
        set(value) {
            field = value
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
    override val playbackSpeed: Float
        get() = helper.playbackSpeed
    override val isHandlingRetries: Boolean
        get() = helper.handleRetries
    override val startTimeMs: Long
        get() = helper.windowStartTime
    override val positionMs: Long
        get() = helper.positionMs
    override val durationMs: Long
        get() = helper.durationMs
    override val bufferedPositionMs: Long
        get() = helper.bufferedPositionMs
    override val bufferedDurationMs: Long
        get() = helper.bufferedDurationMs
    override val bufferProgress: Int
        get() = helper.bufferProgress
    override val isHandlingAudioFocus: Boolean
        get() = helper.handleAudioFocus
    override val playbackState: AIMPlayerEvent.PlaybackState
        get() = helper.playbackState
    override val volume: Float
        get() = helper.volume
    override val audioSessionId: Int?
        get() = helper.audioSessionId

    /**
     * All Player.Listener callbacks here are intentionally empty. Events are observed through
     * listeners added with addPlayerEventListener instead.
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

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {}

    override fun onRenderedFirstFrame() {}

    override fun onRepeatModeChanged(repeatMode: Int) {}

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {}

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}

    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {}

    @Deprecated("Deprecated in Java")
    override fun onTracksChanged(trackGroups: TrackGroupArray, trackSelections: TrackSelectionArray) {}

    override fun onTracksInfoChanged(tracksInfo: TracksInfo) {}

    override fun onVideoSizeChanged(videoSize: VideoSize) {}

    override fun onVolumeChanged(volume: Float) {}

    override fun setConfig(config: RetryConfig) {
        // Throws ClassCastException for any RetryConfig that is not a PlayerConfig.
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
        // Throws ClassCastException unless state is a FileStream.
        play(state as FileStream, source, service, startPositionMs)
    }

    fun play(bearer: FileStream, source: MediaPlayer2, service: MediaService, startPositionMs: Long) {
        // AppContext.init must have run first, or this throws. The result is null if the Context
        // has been collected, and that null is passed on to init.
        val context = AppContext.context.get()

        // _seekToEnd is always true on this path.
        helper.init(context, bearer, source, service, startPositionMs, _seekToEnd = true)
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
