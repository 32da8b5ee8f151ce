/*
 * start reads the media URL from its params and either reports ERROR or asks the tracker to extend
 * the ad and then reports STARTED. actionDidFinish follows in both cases, so the action ends as
 * soon as its request is passed on.
 */
package actions

import com.obleno.dalteren.InteractivityEvent
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.PlayMediaFileParams
import com.obleno.dalteren.tracking.DetectionEvent
import java.lang.ref.WeakReference

/**
 * Plays the media file of its params after the ad: asks the tracker to extend the ad with it.
 */
internal class PlayMediaFileAction(private val actionTypeData: ActionTypeData) : ImmediateAction {
    private var listener: WeakReference<ActionTracker>? = null

    override fun getListener(): WeakReference<ActionTracker>? = listener

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        this.listener = listener
    }

    override fun start() {
        val url = (actionTypeData.params as? PlayMediaFileParams)?.mediaUrl
        // Params that are not PlayMediaFileParams give a null URL and take this branch too.
        if (url.isNullOrEmpty()) {
            listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
        } else {
            listener?.get()?.actionInternalEvent(this, InteractivityEvent.EXTEND_AD)
            listener?.get()?.actionTrackEvent(this, DetectionEvent.STARTED)
        }
        listener?.get()?.actionDidFinish(this)
    }

    override fun getActionTypeData(): ActionTypeData = actionTypeData
}
