/*
 * start makes four calls on the tracker in a fixed order: the will-be-skipped notice, the STARTED
 * tracking event, the skip request, then actionDidFinish. Each call reads the weak reference anew,
 * so once the tracker is collected the remaining calls do nothing.
 */
package actions

import com.obleno.dalteren.InteractivityEvent
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.tracking.DetectionEvent
import java.lang.ref.WeakReference

/**
 * Skips the playing ad: tells the tracker the ad will be skipped, then asks it to skip.
 */
internal class SkipAction(private val actionTypeData: ActionTypeData) : DeferredAction {
    private var listener: WeakReference<ActionTracker>? = null

    override fun getListener(): WeakReference<ActionTracker>? = listener

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        this.listener = listener
    }

    override fun start() {
        listener?.get()?.actionInternalEvent(this, InteractivityEvent.AD_WILL_BE_SKIPPED)
        listener?.get()?.actionTrackEvent(this, DetectionEvent.STARTED)
        listener?.get()?.actionInternalEvent(this, InteractivityEvent.SKIP_AD)
        listener?.get()?.actionDidFinish(this)
    }

    override fun getActionTypeData(): ActionTypeData = actionTypeData
}
