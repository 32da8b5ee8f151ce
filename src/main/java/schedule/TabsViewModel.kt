package schedule

import app.analytics4.newEvent
import app.base3.BaseViewModel
import com.renvolia.framework.analytics.Analytics
import ie.dalmetix.core.model.analytics.BellaVexAnalytics

/**
 * The station schedule's tabs (one per weekday): binds itself to the screen, closes it, and reports
 * each opening of the schedule.
 */
class TabsViewModel : BaseViewModel() {

    var listener: StationScheduleListener? = null

    fun init() {
        listener?.bindData(this)
    }

    fun close() {
        listener?.close()
    }

    fun sendStationScheduleOpenedEvent() {
        Analytics.sendAnalyticEvent(Analytics.newEvent(BellaVexAnalytics.Event.STATION_SCHEDULE_OPENED))
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
