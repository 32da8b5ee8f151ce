/*
 * Opens a web URL from the action's BrowseParams in an external viewer and reports the outcome.
 * The listener is held weakly, so each report is skipped once it is gone. After the attempt,
 * whether it succeeded or failed, the finally block casts the listener to DetectorController and
 * logs that the action finished.
 */
package actions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.ads.player.AppContextHolder
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.BrowseParams
import com.obleno.dalteren.tracking.DetectionEvent
import interactive.detector.DetectorController
import java.lang.ref.WeakReference

internal class BrowseAction(private val actionTypeData: ActionTypeData) : Action {
    private var listener: WeakReference<ActionTracker>? = null

    override fun getListener(): WeakReference<ActionTracker>? {
        return listener
    }

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        this.listener = listener
    }

    override fun start() {
        // A params object of any other type becomes null here and ends in the ERROR branch.
        val browseParams = actionTypeData.params as? BrowseParams

        try {
            val url = browseParams?.url
            // The whole string must match WEB_URL, so a null, empty or non-matching URL reports
            // ERROR without starting anything.
            if (url != null && !url.isEmpty() && android.util.Patterns.WEB_URL.matcher(url).matches()) {
                val intent = Intent(Intent.ACTION_VIEW)
		        // NEW_TASK lets the intent start from a context that is outside an activity task.
		        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                intent.data = Uri.parse(url)
                AppContextHolder.context?.startActivity(intent)
                listener?.get()?.actionTrackEvent(this, DetectionEvent.STARTED)
            } else {
                listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
            }
        } catch (e: ActivityNotFoundException) {
            // Thrown when no installed app handles ACTION_VIEW for this URI, and reported as
            // ERROR.
            listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
        } finally {
            (listener?.get() as DetectorController?)?.logActionDidFinish(this)
        }
    }

    override fun getActionTypeData(): ActionTypeData {
	    return actionTypeData
    }
}
