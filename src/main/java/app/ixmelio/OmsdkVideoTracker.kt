package app.ixmelio

import ad.video.AdVideoFriendlyObstruction as FriendlyObstruction
import ad.video.VideoListener
import ad.video.VideoRegistry
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import app.omsdk.OmsdkAdEventsFactory
import app.omsdk.OmsdkAdSessionFactory
import app.omsdk.OmsdkMediaEventsFactory
import app.omsdk.OmsdkTracker
import app.omsdk.OmsdkTrackerData
import com.ad.core.video.AdVideoFriendlyObstructionPurpose
import com.ad.core.video.AdVideoView
import com.obleno.common.log.DefaultLogger
import com.obleno.common.video.AdVideoState
import com.obleno.omsdk.playback.PlayerStateEvent
import com.obleno.omsdk.playback.VideoViewStart
import com.iab.omid.library.adswizz.adsession.CreativeType
import com.iab.omid.library.adswizz.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.adswizz.adsession.ImpressionType
import com.iab.omid.library.adswizz.adsession.media.InteractionType
import com.iab.omid.library.adswizz.adsession.media.PlayerState
import com.iab.omid.library.adswizz.adsession.VerificationScriptResource
import kotlinx.coroutines.launch

class OmsdkVideoTracker(
  verificationScriptResources: List<VerificationScriptResource>,
  omsdkAdSessionFactory: OmsdkAdSessionFactory,
  omsdkAdEventsFactory: OmsdkAdEventsFactory,
  omsdkVideoEventsFactory: OmsdkMediaEventsFactory,
  omsdkVideoData: OmsdkTrackerData
) : OmsdkTracker(
  omsdkAdSessionFactory,
  omsdkAdEventsFactory,
  omsdkVideoEventsFactory,
  verificationScriptResources,
  omsdkVideoData,
  CreativeType.VIDEO,
  ImpressionType.BEGIN_TO_RENDER
), VideoListener {

  /**
   * This runs before the property initializers below, so videoId and videoView are still unset
   * while the listener is being added.
   */
  init {
    VideoRegistry.addListener(this)
  }

  private val videoId = omsdkVideoData.videoViewId
  internal var videoView = videoId?.let { VideoRegistry.getVideoView(it) }
  internal var videoViewRegistered = false
  /**
   * Null when no view is found, so the first state reported during an active session is always
   * forwarded.
   */
  internal var currentVideoState = videoView?.state
  internal val friendlyObstructions = arrayListOf<FriendlyObstruction>()

  override fun onSetSurface(view: View, adVideoView: AdVideoView) {
    // Registers the surface view and its obstructions with the session only while this flag is
    // false.
    if (!videoViewRegistered) {
      adSession?.registerAdView(view)
      addFriendlyObstructions(adVideoView)
    }
  }

  override fun onStartTracking(): Boolean {
    // Start work is launched on playerScope rather than run inline; true is returned at once.
    coroutineScope.launch { VideoViewStart(this@OmsdkVideoTracker)() }
    return true
  }

  override fun onLifecycleDestroy() {
    // Drops the view reference so it is not held after destroy.
    VideoRegistry.removeListener(this)
    videoView = null
  }

  internal fun addFriendlyObstructions(videoView: AdVideoView) {
    friendlyObstructions.addAll(videoView.friendlyObstructionList)
    friendlyObstructions.forEach {
      adSession?.addFriendlyObstruction(
        it.view,
        generateFriendlyObstructionPurpose(it.purpose),
        it.detailedReason
      )
    }
  }

  /**
   * Inverse of generatePlayerStateFromAdViewState; both must list the same five states.
   */
  internal fun generateAdVideoStateFromPlayerState(playerState: PlayerState) = when (playerState) {
    PlayerState.COLLAPSED -> AdVideoState.COLLAPSED
    PlayerState.EXPANDED -> AdVideoState.EXPANDED
    PlayerState.FULLSCREEN -> AdVideoState.FULLSCREEN
    PlayerState.MINIMIZED -> AdVideoState.MINIMIZED
    PlayerState.NORMAL -> AdVideoState.NORMAL
  }

  internal fun generateFriendlyObstructionPurpose(friendlyObstructionPurpose: AdVideoFriendlyObstructionPurpose): FriendlyObstructionPurpose =
    when (friendlyObstructionPurpose) {
      AdVideoFriendlyObstructionPurpose.CLOSE_AD -> FriendlyObstructionPurpose.CLOSE_AD
      // The media-controls purpose maps to the OMID video-controls purpose.
      AdVideoFriendlyObstructionPurpose.MEDIA_CONTROLS -> FriendlyObstructionPurpose.VIDEO_CONTROLS
      AdVideoFriendlyObstructionPurpose.NOT_VISIBLE -> FriendlyObstructionPurpose.NOT_VISIBLE
      AdVideoFriendlyObstructionPurpose.OTHER -> FriendlyObstructionPurpose.OTHER
    }

  internal fun generatePlayerStateFromAdViewState(adVideoState: AdVideoState) = when (adVideoState) {
    AdVideoState.COLLAPSED -> PlayerState.COLLAPSED
    AdVideoState.EXPANDED -> PlayerState.EXPANDED
    AdVideoState.FULLSCREEN -> PlayerState.FULLSCREEN
    AdVideoState.MINIMIZED -> PlayerState.MINIMIZED
    AdVideoState.NORMAL -> PlayerState.NORMAL
  }

  /**
   * Matches by equality, not by identity.
   */
  internal fun isFriendlyObstructionRegistered(friendlyObstruction: FriendlyObstruction): Boolean =
    friendlyObstructions.firstOrNull { it == friendlyObstruction } != null

  internal fun removeAllFriendlyObstructions() {
    friendlyObstructions.clear()
    // The local list is cleared before the session's obstructions are removed.
    adSession?.removeAllFriendlyObstructions()
  }

  internal fun removeFriendlyObstruction(friendlyObstruction: FriendlyObstruction) {
    // Only obstructions known to this tracker are removed from the session.
    if (friendlyObstructions.contains(friendlyObstruction)) {
      friendlyObstructions.remove(friendlyObstruction)
      adSession?.removeFriendlyObstruction(friendlyObstruction.view)
    }
  }

  override fun onVideoViewChanged(viewId: Int, newVideoView: AdVideoView?) {
    // Ignores other view ids and a repeat of the current view; a null view is stored but not
    // registered.
    if (viewId == videoId && newVideoView != videoView) {
      videoView = newVideoView
      videoView?.let { registerVideoView(it) }
    }
  }

  /**
   * Obstructions are added first; a surface view wins over a texture view, and false means neither
   * was present.
   */
  internal fun registerVideoView(videoView: AdVideoView): Boolean {
    addFriendlyObstructions(videoView)
    videoView.surfaceView?.let {
      adSession?.registerAdView(it)
      return true
    }
    videoView.textureView?.let {
      adSession?.registerAdView(it)
      return true
    }
    return false
  }

  override fun onVideoStateChanged(viewId: Int, newState: AdVideoState) {
    if (viewId == videoId) onPlayerStateChange(generatePlayerStateFromAdViewState(newState))
  }

  fun onPlayerStateChange(playerState: PlayerState) {
    // The state change is launched on playerScope, so it is handled after this call returns.
    coroutineScope.launch { PlayerStateEvent(this@OmsdkVideoTracker, playerState)() }
  }

  // queues the state until the session starts, forwards it while active, drops it once finished
  internal fun processPlayerState(playerState: PlayerState) {
    if (notStarted()) {
      DefaultLogger.i("CylalixTracker", "processPlayerState(): Adding pending state $playerState since ad Session is NOT started yet")
      pendingStates.add(playerState)
      return
    }
    if (isSessionActive()) {
      // Only a change of state is sent; a repeat of the current state is skipped.
      if (currentVideoState?.let { generatePlayerStateFromAdViewState(it) } != playerState) {
        DefaultLogger.i("CylalixTracker", "processPlayerState(): Calling videoEvents.playerStateChange for $playerState (during active session)")
        mediaEvents?.playerStateChange(playerState)
        currentVideoState = generateAdVideoStateFromPlayerState(playerState)
      }
      return
    }
    DefaultLogger.d("CylalixTracker", "Dropping PlayerState: $playerState as the ad session is finished")
  }

  override fun onVideoClickThrough(viewId: Int) {
    if (viewId == videoId) onUserInteraction(InteractionType.CLICK)
  }

  override fun onRegisterFriendlyObstruction(viewId: Int, friendlyObstruction: FriendlyObstruction) {
    // Skips obstructions already in the list so the session never gets the same one twice from
    // here.
    if (viewId == videoId && !isFriendlyObstructionRegistered(friendlyObstruction)) {
      friendlyObstructions.add(friendlyObstruction)
      adSession?.addFriendlyObstruction(
        friendlyObstruction.view,
        generateFriendlyObstructionPurpose(friendlyObstruction.purpose),
        friendlyObstruction.detailedReason
      )
    }
  }

  override fun onUnregisterFriendlyObstruction(viewId: Int, friendlyObstruction: FriendlyObstruction) {
    if (viewId == videoId) removeFriendlyObstruction(friendlyObstruction)
  }

  override fun onUnregisterAllFriendlyObstruction(viewId: Int) {
    if (viewId == videoId) removeAllFriendlyObstructions()
  }
}
