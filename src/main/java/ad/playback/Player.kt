package ad.playback

import android.view.Surface
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState

/**
 * Playback abstraction used by the ad SDK. Methods with empty defaults are optional for
 * implementations.
 */
interface Player {
    /**
     * The name of the player, expressed as a string.
     */
    val name: String
    /**
     * The version of the player, expressed as a string.
     */
    val version: String

    /**
     * The duration of a media file loaded in the player. If the value is unknown, the duration
     * is null.
     */
    val duration: Double?
    /**
     * The time of the current playhead position, in other words, the actual position where the
     * content is playing.
     */
    val currentTime: Double
    /**
     * An array that contains the states of the player.
     */
    val playerState: List<PlayerState>

    /**
     * An array that informs the SDK about player features.
     */
    val playerCapabilities: List<PlayerCapabilities>

    /**
     * Get and set the volume of the current player.
     */
    var volume: Float

    /**
     * A boolean to determine if this player supports enqueuing.
     */
    var enqueueEnabledHint: Boolean

    /**
     * A boolean to determine if cache hint is enabled.
     */
    var cacheAssetsHint: Boolean

    /**
     * Has an empty default body, so implementations without resources to free need not override
     * it.
     */
    fun release(){}

    /**
     * Starts playback of a currently loaded audio or video file.
     */
    fun play()

    /**
     * Sets the surface the video is rendered on.
     */
    fun setVideoSurface(surface: Surface) {}

    /**
     * Stops playback of a currently loaded audio or video file.
     */
    fun pause()

    /**
     * Counterpart of setVideoSurface. Does nothing unless overridden.
     */
    fun clearVideoSurface(surface: Surface) {}

    /**
     * Returns the playback status of the player as an AdPlayer.Status.
     */
    fun status(): AdPlayer.Status

    /**
     * Stops and clears the player.
     */
    fun reset()

    /**
     * Whether the player keeps buffering while paused.
     */
    fun isBufferingWhilePaused(): Boolean

    /**
     * Loads the specified media file into the player at the given index.
     */
    fun enqueue(creativeUrlString: String, index: Int) {}

    /**
     * Removes the enqueued creative asset at the given index.
     */
    fun dequeue(index: Int) {}

    /**
     * Seeks to the end of the current track.
     */
    fun seekToTrackEnd()


    /**
     * Receives the current ad video state.
     */
    fun setVideoState(state: AdVideoState?){}

    /**
     * Loads the media file at the given url.
     */
    fun load(url: String)

    /**
     * The position is a Double, matching the units of duration and currentTime.
     */
    fun seekTo(position: Double)

    /**
     * Registers a listener for playback events.
     */
    fun addListener(listener: PlayerListener)

    /**
     * Counterpart of addListener. It should be given the same instance that was registered.
     */
    fun removeListener(listener: PlayerListener)

}
