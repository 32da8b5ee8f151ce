package app.ads.player

import android.view.Surface
import ad.playback.MediaPlayerState
import ad.playback.Player
import ad.playback.PlayerEvent
import ad.player.events.AdError
import ad.player.events.AdEvent2 as AdEventType
import ad.player.events.PlaybackError
import com.obleno.common.AdPlayer
import com.obleno.common.Utils
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import com.obleno.common.video.AdVideoState
import com.obleno.core.listener.ListenerSource
import androidx.annotation.VisibleForTesting
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import proxy.ListenerWrapper

/**
 * Holds either a Player or a MediaPlayerState. The public constructors make sure that only one of
 * the two is passed.
 */
class AdPlayerWrapper constructor(
  internal val adPlayer: Player?,
  mediaPlayerState: MediaPlayerState?,
  coroutineDispatcher: CoroutineDispatcher
) {

  @VisibleForTesting
  internal val proxyListeners = CopyOnWriteArrayList<ListenerWrapper>()

  // Set on play and resume events, cleared on pause events
  private val playing = AtomicBoolean(false)

  // Job that forwards the media player state's events to the proxy listeners
  @VisibleForTesting
  internal var job: Job? = null

  val instanceId: String = UUID.randomUUID().toString()

  internal val mediaPlayerState: MediaPlayerState? = mediaPlayerState

  @VisibleForTesting
  internal var lastState: PlayerEvent? = null

  constructor(
    mediaPlayerState: MediaPlayerState,
    coroutineDispatcher: CoroutineDispatcher = try {
      // Falls back to Dispatchers.Main when the immediate dispatcher cannot be obtained, so
      // construction does not fail.
      Dispatchers.Main.immediate
    } catch (e: Exception) {
      Dispatchers.Main
    }
  ) : this(null, mediaPlayerState, coroutineDispatcher)

  constructor(
    adPlayer: Player,
    coroutineDispatcher: CoroutineDispatcher = try {
      // Same fallback as the other constructor: Dispatchers.Main when the immediate dispatcher is
      // unavailable.
      Dispatchers.Main.immediate
    } catch (e: Exception) {
      Dispatchers.Main
    }
  ) : this(adPlayer, null, coroutineDispatcher)

  init {
    if (mediaPlayerState != null) {
      // Event collection is started only when a media player state was passed. A Player-backed
      // wrapper never starts a job.
      job = CoroutineScope(coroutineDispatcher).launch {
        this@AdPlayerWrapper.mediaPlayerState?.events?.collect { processPlayerEvents(it) }
      }
    }
  }

  private fun processPlayerEvents(event: PlayerEvent) {
    lastState = event
    // Resume and Play set the flag, and Pause clears it. Every other event leaves it unchanged but
    // is still forwarded.
    if (event is PlayerEvent.Resume || event is PlayerEvent.Play) {
      playing.set(true)
    } else if (event is PlayerEvent.Pause) {
      playing.set(false)
    }
    proxyListeners.forEach { it.processPlayerEvents(event) }
  }

  /**
   * Stops forwarding the media player state's events.
   */
  fun release() {
    job?.cancel()
    job = null
  }

  /**
   * Adds a [PlayerListener] to a list of objects that are notified when the state of the player
   * changes.
   */
  fun addListener(
    listener: PlayerListener,
    forUrl: List<String> = emptyList()
  ) {
    // Listeners are matched by equality, so adding the same listener twice keeps a single wrapper
    // and a single player registration.
    val existingListener = proxyListeners.find { it.listener == listener }
    if (existingListener != null) {
      return
    }
    val jsonListener =
      ListenerWrapper(listener, ListenerSource.AD_PLAYER, forUrl, instanceId)
    // keep the proxy listener and register it with the player
    proxyListeners.add(jsonListener)
    // Without a player, the wrapper is only stored here and receives events through
    // processPlayerEvents.
    adPlayer?.addListener(jsonListener)
  }

  /**
   * Removes a [PlayerListener] from the list of objects that are notified when the state of the
   * player changes.
   */
  fun removeListener(listener: PlayerListener) {
    // remove listener from collection
    val index = proxyListeners.indexOfFirst { it.listener == listener }
    if (index != -1) {
      // The player is given the removed wrapper, not the listener, because the wrapper is what was
      // registered with it.
      val wrapper = proxyListeners.removeAt(index)
      // remove proxy listener from adPlayer
      adPlayer?.removeListener(wrapper)
    }
  }

  /**
   * Signals the player to start playing the ad.
   */
  fun play() {
    adPlayer?.play()
  }

  /**
   * Signals the player to pause playing the ad.
   */
  fun pause() {
    adPlayer?.pause()
  }

  /**
   * Resets the player.
   */
  fun reset() {
    adPlayer?.reset()
  }

  /**
   * Seeks playback to a specific time.
   */
  fun seekTo(position: Double) {
    adPlayer?.seekTo(position)
  }

  /**
   * Seeks playback to the end of the current track.
   */
  fun seekToTrackEnd() {
    adPlayer?.seekToTrackEnd()
  }

  /**
   * Whether the player buffers while paused.
   */
  fun isBufferingWhilePaused(): Boolean {
    return adPlayer?.isBufferingWhilePaused() ?: false
  }

  /**
   * Client user agent: player name and version, then the app's package name and version.
   */
  val clientUA: String
    get() {
      val packageId = AppContextHolder.context?.packageName ?: "unknown"
      val packageVersion = AppContextHolder.context?.let { Utils.getPackageVersionName(it) } ?: "unknown"
      // Without a player, both versions are the app's package version, e.g.
      // "mediaPlayerStatePlayer/3.1 app.pkg/3.1". A missing context gives "unknown" for the
      // package and its version.
      return (
        (adPlayer?.name ?: "mediaPlayerStatePlayer") + "/" + (adPlayer?.version ?: packageVersion) +
          " " + packageId + "/" + packageVersion
        )
    }

  /**
   * Returns the duration of the media, or 0.0 if unavailable.
   */
  val duration: Double get() {
    return adPlayer?.duration ?: 0.0
  }

  /**
   * Returns the current playback position, or 0.0 without a player.
   */
  val currentTime: Double get() {
    return adPlayer?.currentTime ?: 0.0
  }

  fun getCurrentPlayHeadWithDurationCap(): Double {
    val duration = this.duration
    // A zero or negative duration returns 0.0 whatever the current time is.
    return if (duration <= 0) {
      // duration unknown
      0.0
    } else {
      // duration known: keep the playhead within it
      val newPlayhead = currentTime
      // E.g. with a duration of 30.0, a time of 31.5 gives 30.0 and a time of -0.2 gives 0.0.
      return newPlayhead.coerceIn(0.0, duration)
    }
  }

  val playerCapabilities: List<PlayerCapabilities>?
    get() = adPlayer?.playerCapabilities?.let { playerCapabilities -> playerCapabilities }

  /**
   * Returns a list of [PlayerState] types.
   */
  val playerState: List<PlayerState>? get() {
    return adPlayer?.playerState
  }

  /**
   * Returns true if the player is currently playing.
   */
  fun isPlaying(): Boolean {
    // A player's PLAYING status counts; without a player, the flag the player state's events set.
    return adPlayer?.status() == AdPlayer.Status.PLAYING || playing.get()
  }

  /**
   * Returns the volume level.
   */
  val volume: Float get() {
    return adPlayer?.volume ?: 0.0f
  }

  /**
   * Sets the surface on which the ad will render its visual content.
   *
   * Call [clearVideoSurface] when done with this surface to clear it.
   */
  fun setVideoSurface(videoSurface: Surface) {
    adPlayer?.setVideoSurface(videoSurface)
  }

  /**
   * Clears the given surface from having video drawn onto it.
   */
  fun clearVideoSurface(videoSurface: Surface) {
    adPlayer?.clearVideoSurface(videoSurface)
  }

  fun load(url: String) {
    adPlayer?.load(url)
  }

  fun setVideoState(adVideoState: AdVideoState?) {
    adPlayer?.setVideoState(adVideoState)
  }

  fun enqueue(
    url: String,
    durationInMilliSeconds: Int
  ) {
    adPlayer?.enqueue(url, durationInMilliSeconds)
  }

  fun dequeue(trackIndex: Int) {
    adPlayer?.dequeue(trackIndex)
  }

  fun getEnqueueEnabledHint(): Boolean {
    // Defaults to true without a player, unlike the cache hint, which defaults to false.
    return adPlayer?.enqueueEnabledHint ?: true
  }

  fun getCacheAssetsHint(): Boolean {
    return adPlayer?.cacheAssetsHint ?: false
  }

  val errorEventType: AdEventType get() {
    // The player's FAILED status is checked first, then the last recorded event. Anything else is
    // reported as AdError.
    return if (adPlayer?.status() == AdPlayer.Status.FAILED) {
      PlaybackError
    } else if (lastState is PlayerEvent.Error) {
      // the last player event was an error
      PlaybackError
    } else {
      AdError
    }
  }
}
