package ad.video

import android.view.View
import com.ad.core.video.AdVideoView
import com.obleno.common.video.AdVideoState

/**
 * Receives what the video registry hears of the ad video views: a view registered or removed
 * under an id, its state, a click-through, its surface, and the views over it that don't hide it.
 */
interface VideoListener {
    fun onVideoViewChanged(videoViewId: Int, videoView: AdVideoView?)
    fun onVideoStateChanged(videoViewId: Int, state: AdVideoState)
    fun onVideoClickThrough(videoViewId: Int)
    fun onSetSurface(view: View, adVideoView: AdVideoView)
    fun onRegisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
    fun onUnregisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction)
    fun onUnregisterAllFriendlyObstruction(videoViewId: Int)
}
