package schedule

import app.base3.ViewBinder
import ie.dalmetix.core.model.schedules.ScheduleItem

/** One day's page of the schedule: it binds the day's model and opens a tapped entry's show. */
interface ScheduleDayListener : ViewBinder<ItemListViewModel> {
    fun onSchedule(scheduleItem: ScheduleItem)
}
