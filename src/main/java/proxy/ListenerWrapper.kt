/*
 * Forwards an ad player's callbacks to an ad manager's PlayerListener, one listener call per
 * callback, and turns each PlayerEvent of a host-driven state into the matching callback. Most
 * callbacks pass their arguments straight through; the video-size callback swaps the Player for
 * the wrapper's instanceId, and an error's description is also wrapped into a general playback
 * error.
 */
package proxy

import ad.playback.MetadataItem
import ad.playback.PlaybackError
import ad.playback.Player
import ad.playback.PlayerEvent
import app.ads.player.PlayerListener
import com.obleno.core.listener.ListenerSource

/**
 * Registered with an ad player for an ad manager's [listener]: passes the player's callbacks, or
 * the events of a host-driven player state, on to it. [forUrl] holds the ids of the ads the
 * listener plays; [instanceId] is the wrapping player's id.
 */
class ListenerWrapper(
    val listener: PlayerListener,
    val source: ListenerSource,
    val forUrl: List<String>,
    val instanceId: String
) : ad.playback.PlayerListener {

    /**
     * Loading, LoadingFinished, TrackChanged, VolumeChanged and Error carry their index, volume or
     * description into the callback; the other events map onto the argument-free callbacks.
     */
    fun processPlayerEvents(event: PlayerEvent) {
        when (event) {
            is PlayerEvent.Loading -> onLoading(event.index)
            is PlayerEvent.LoadingFinished -> onLoadingFinished(event.index)
            PlayerEvent.BufferingStarted -> onBuffering()
            PlayerEvent.BufferingFinished -> onBufferingFinished()
            PlayerEvent.Play -> onPlay()
            PlayerEvent.Pause -> onPause()
            PlayerEvent.Resume -> onResume()
            PlayerEvent.Ended -> onEnded()
            is PlayerEvent.TrackChanged -> onTrackChanged(event.index)
            is PlayerEvent.VolumeChanged -> onVolumeChanged(event.volume)
            is PlayerEvent.Error -> onError(event.description)
        }
    }

    override fun onVolumeChanged(volume: Float) = listener.onVolumeChanged(volume)

    /**
     * The Player argument is dropped: the listener is told the wrapping player's instanceId with
     * the new width and height.
     */
    override fun onVideoSizeChanged(player: Player, videoWidth: Int, videoHeight: Int) =
        listener.onVideoSizeChanged(instanceId, videoWidth, videoHeight)

    override fun onSkipAd(error: Error) = listener.onSkipAd(error)

    override fun onSeekToTrackEnd(index: Int) = listener.onSeekToTrackEnd(index)

    /**
     * A null index is passed on unchanged, as it is for onLoadingFinished.
     */
    override fun onLoading(index: Int?) = listener.onLoading(index)

    override fun onLoadingFinished(index: Int?) = listener.onLoadingFinished(index)

    override fun onBuffering() = listener.onBuffering()

    override fun onBufferingFinished() = listener.onBufferingFinished()

    override fun onPlay() = listener.onPlay()

    override fun onResume() = listener.onResume()

    override fun onPause() = listener.onPause()

    /**
     * The listener also takes a PlaybackError, so the same description becomes the message of a
     * new Exception inside a GeneralError.
     */
    override fun onError(description: String) =
        listener.onError(description, PlaybackError.GeneralError(Exception(description)))

    override fun onEnded() = listener.onEnded()

    override fun onMetadata(metadataList: List<MetadataItem>) = listener.onMetadata(metadataList)

    override fun onTrackChanged(index: Int) = listener.onTrackChanged(index)
}
