/*
 * Keeps a process-wide registry of ad video views keyed by videoViewId, plus a list of listeners,
 * both held through weak references so the registry keeps neither alive. registerVideoView and
 * unregisterVideoView update the map and report changes through onVideoViewChanged. The did*
 * methods fan each event out to every listener whose reference is still set. Cleared listener
 * references are pruned only when addListener or removeListener runs; the event methods just skip
 * them. The listener list is copy-on-write, so each forEach walks a snapshot and listeners can be
 * added or removed mid-dispatch.
 */
package ad.video

import android.view.View
import com.obleno.common.video.AdVideoState
import com.ad.core.video.AdVideoView
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object VideoRegistry {

    private val videoViews = mutableMapOf<Int, WeakReference<AdVideoView>?>()
    private val listeners = CopyOnWriteArrayList<WeakReference<VideoListener>>()

    /**
     * The cast only drops the nullable value type; registerVideoView is the only code that writes
     * values, and it always stores a WeakReference.
     */
    internal val videoViewIdToVideoViewMapping: Map<Int, WeakReference<AdVideoView>>
        get() = videoViews as Map<Int, WeakReference<AdVideoView>>

    internal val listenerList: CopyOnWriteArrayList<WeakReference<VideoListener>>
        get() = listeners

    fun addListener(listener: VideoListener) {
        // Pruning first stops dead entries from piling up, and a listener already present by
        // equals is not added a second time.
        listeners.removeAll { it.get() == null }
        if (listeners.none { it.get() == listener }) {
            listeners.add(WeakReference(listener))
        }
    }

    internal fun cleanup() {
        // Empties both collections without notifying any listener.
        videoViews.clear()
        listeners.clear()
    }

    internal fun didChangeVideoState(videoViewId: Int, newState: AdVideoState) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onVideoStateChanged(videoViewId = videoViewId, state = newState)
        }
    }

    internal fun didPerformVideoClickThrough(videoViewId: Int) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onVideoClickThrough(videoViewId = videoViewId)
        }
    }

    internal fun didRegisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onRegisterFriendlyObstruction(videoViewId = videoViewId, friendlyObstruction = friendlyObstruction)
        }
    }

    internal fun didSetSurface(view: View, adVideoView: AdVideoView) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onSetSurface(view, adVideoView)
        }
    }

    internal fun didUnregisterAllFriendlyObstruction(videoViewId: Int) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onUnregisterAllFriendlyObstruction(videoViewId = videoViewId)
        }
    }

    internal fun didUnregisterFriendlyObstruction(videoViewId: Int, friendlyObstruction: AdVideoFriendlyObstruction) {
        listeners.forEach { weakListener ->
            val listener = weakListener.get()
            listener?.onUnregisterFriendlyObstruction(videoViewId = videoViewId, friendlyObstruction = friendlyObstruction)
        }
    }

    fun getVideoView(videoViewId: Int): AdVideoView? {
        return videoViews[videoViewId]?.get()
    }

    internal fun registerVideoView(adVideoView: AdVideoView) {
        // The old entry is read before the overwrite. Re-registering the same view sends no event.
        // A different view, or one replacing a collected reference, notifies listeners with the
        // new view.
        val oldVideoView = videoViews[adVideoView.videoViewId]?.get()
        videoViews[adVideoView.videoViewId] = WeakReference(adVideoView)
        if (oldVideoView != adVideoView) {
            val videoViewId = adVideoView.videoViewId
            listeners.forEach { weakListener ->
                val listener = weakListener.get()
                listener?.onVideoViewChanged(videoViewId = videoViewId, videoView = adVideoView)
            }
        }
    }

    fun removeListener(listener: VideoListener) {
        listeners.removeAll { it.get() == null }
        // This walks a snapshot, so removing entries inside the loop is allowed, and every entry
        // equal to the listener is removed.
        listeners.forEach {
            if (it.get() == listener) {
                listeners.remove(it)
            }
        }
    }

    internal fun unregisterVideoView(adVideoView: AdVideoView) {
        // Removal is keyed by id alone, and listeners hear null only if an entry existed for that
        // id.
        if (videoViews.remove(adVideoView.videoViewId) != null) {
            val videoViewId = adVideoView.videoViewId
            listeners.forEach { weakListener ->
                val listener = weakListener.get()
                listener?.onVideoViewChanged(videoViewId = videoViewId, videoView = null)
            }
        }
    }
}
