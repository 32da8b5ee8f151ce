package schedule

import app.base3.ViewBinder

/** The station's week schedule screen: it binds its tabs' model and closes. */
interface StationScheduleListener : ViewBinder<TabsViewModel> {
    fun close()
}
