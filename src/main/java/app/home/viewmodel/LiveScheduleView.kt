package app.home.viewmodel

import app.base3.ViewBinder
import ie.dalmetix.core.model.schedules.ScheduleItem

/**
 * The view of a schedule row: hears a tap on its schedule entry.
 */
interface LiveScheduleView : ViewBinder<LiveScheduleViewModel> {
    fun onClick(scheduleItem: ScheduleItem)
}

/** The name the row's view model casts its view to. */
typealias LiveScheduleListener = LiveScheduleView
