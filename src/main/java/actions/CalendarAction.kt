/*
 * Builds a calendar insert intent from CalendarParams, with an optional recurrence rule, starts
 * it, and reports the outcome to a weakly held listener. A missing context, params, title or time
 * ends in ERROR, and so does any exception. The finally block runs on every path, including the
 * early returns, so the finish log is attempted once per start.
 */
package actions

import android.content.Intent
import android.provider.CalendarContract
import app.ads.player.AppContextHolder
import com.obleno.dalteren.internal.model.ActionTypeData
import com.obleno.dalteren.internal.model.CalendarParams
import com.obleno.dalteren.tracking.DetectionEvent
import interactive.detector.DetectorController
import java.lang.ref.WeakReference

internal class CalendarAction(private val actionTypeData: ActionTypeData) : Action {
    private var listener: WeakReference<ActionTracker>? = null

    override fun getListener(): WeakReference<ActionTracker>? {
        return listener
    }

    override fun setListener(listener: WeakReference<ActionTracker>?) {
        this.listener = listener
    }

    /**
     * Sends ERROR only; the finish log stays in the finally block of start.
     */
    private fun reportError() {
        listener?.get()?.actionTrackEvent(this, DetectionEvent.ERROR)
    }

    override fun start() {

        try {
            val calendarParams = actionTypeData.params as? CalendarParams
            val activity = AppContextHolder.context

            if (activity == null) {
                reportError()
                return
            }

            if (calendarParams == null) {
                reportError()
                return
            }

            val title = calendarParams.title
            val beginTime = calendarParams.beginTime
            val endTime = calendarParams.endTime

            // Title and both times are required. Description, location and the other extras may be
            // null and are passed as they are.
            if (beginTime == null || endTime == null || title == null) {
                reportError()
                return
            }

            val intent = Intent(Intent.ACTION_INSERT)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime)
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
                .putExtra(CalendarContract.Events.TITLE, title)
                .putExtra(CalendarContract.Events.DESCRIPTION, calendarParams.description)
                .putExtra(CalendarContract.Events.ALL_DAY, calendarParams.allDay)
                .putExtra(CalendarContract.Events.AVAILABILITY, calendarParams.availability)
                .putExtra(CalendarContract.Events.EVENT_LOCATION, calendarParams.location)
                .putExtra(Intent.EXTRA_EMAIL, calendarParams.mail)

            //RRULE
            val rruleFormat = StringBuilder()
            // FREQ and COUNT are joined into one rule. For example, frequency WEEKLY and count 5
            // give "FREQ=WEEKLY;COUNT=5", and frequency alone gives "FREQ=WEEKLY;".
            calendarParams.frequency?.let {
                rruleFormat.append("FREQ=$it;")
            }
            calendarParams.count?.let {
                rruleFormat.append("COUNT=$it")
            }

            val rrule = rruleFormat.toString()
            // With neither field set, the builder stays empty and no RRULE extra is added, so the
            // intent carries no recurrence.
            if (!android.text.TextUtils.isEmpty(rrule)) {
                intent.putExtra(CalendarContract.Events.RRULE, rrule)
            }
            activity.startActivity(intent)

            listener?.get()?.actionTrackEvent(this, DetectionEvent.PRESENTED) ?: reportError()
        } catch (e: Exception) {
            // Catches anything thrown while building or starting the intent, such as when no app
            // handles ACTION_INSERT.
            reportError()
        } finally {
            (listener?.get() as DetectorController?)?.logActionDidFinish(this)
        }
    }

    override fun getActionTypeData(): ActionTypeData {
        return actionTypeData
    }
}
