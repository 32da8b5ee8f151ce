/*
 * Contact actions for a show: init stores a ShowItem and binds this model to the view, read as a
 * ShareOptionsView. Each of email, whatsapp and tweet first sends a CONTACT_THE_SHOW analytics
 * event, then calls the matching view method. When the view is null, the binding and view calls
 * are skipped, but the analytics event is still sent.
 */
package app.nowplaying.ui

import app.analytics4.newEvent
import app.base3.BaseViewModel
import app.log2.debug
import com.renvolia.framework.analytics.Analytics
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.schedules.ScheduleRepo
import ie.dalmetix.core.model.shows.ShowItem

/**
 * [BaseViewModel] for contacting a show.
 */
class ShowContactViewModel : BaseViewModel() {

    /**
     * The [ShowItem] to contact.
     */
    var showItem: ShowItem? = null

    /**
     * Initialise the ViewModel.
     */
    fun init(showItem: ShowItem?) {
        // The show is stored before bindData, so the view sees the new showItem when it binds. A
        // null argument clears any earlier show.
        debug("init()")

        // update the show item
        this.showItem = showItem

        // update the view
        (view as ShareOptionsView?)?.bindData(this)
    }

    /**
     * Email the show.
     */
    fun email() {
        // dispatch analytics
        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.CONTACT_THE_SHOW).also {
            it.putValue(BellaVexAnalytics.PlaceHolder.STREAM_TYPE, "Primary")
            // The three contact methods build the same event and differ only in this CONTACT_TYPE
            // value.
            it.putValue(BellaVexAnalytics.PlaceHolder.CONTACT_TYPE, "Email")
            // The show name is read from ScheduleRepo each time an event is sent, not taken from
            // showItem.
            it.putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
        })

        // inform the view
        (view as ShareOptionsView?)?.email()
    }

    /**
     * Whatsapp the show.
     */
    fun whatsapp() {
        // dispatch analytics
        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.CONTACT_THE_SHOW).also {
            it.putValue(BellaVexAnalytics.PlaceHolder.STREAM_TYPE, "Primary")
            it.putValue(BellaVexAnalytics.PlaceHolder.CONTACT_TYPE, "Whatsapp")
            it.putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
        })

        // inform the view
        (view as ShareOptionsView?)?.whatsapp()
    }

    /**
     * Tweet the show.
     */
    fun tweet() {
        // dispatch analytics
        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.CONTACT_THE_SHOW).also {
            it.putValue(BellaVexAnalytics.PlaceHolder.STREAM_TYPE, "Primary")
            it.putValue(BellaVexAnalytics.PlaceHolder.CONTACT_TYPE, "Twitter")
            it.putValue(BellaVexAnalytics.PlaceHolder.ONAIR_SHOW_NAME, ScheduleRepo.onairShowName)
        })

        // inform the view
        (view as ShareOptionsView?)?.tweet()
    }

    /**
     * This only logs, so clearing the model releases nothing it holds.
     */
    override fun onCleared() {
        debug("onCleared()")
    }
}
