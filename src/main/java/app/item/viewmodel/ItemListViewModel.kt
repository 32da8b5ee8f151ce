package app.item.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.base.view.adapter.schedule.ScheduleListener
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.schedules.ScheduleRepo

/**
 * One day of the selected station's schedule: the day's entries, and a tapped entry handed to the
 * screen's listener.
 */
class ItemListViewModel : BaseViewModel(), ScheduleListener {

    var listener: ScheduleListener? = null

    val items = MutableLiveData<List<ScheduleItem>?>()

    var day: Int = 0
        private set

    fun init(day: Int) {
        this.day = day
        items.value = ScheduleRepo.getSelectedSchedule(day)
    }

    override fun onSchedule(scheduleItem: ScheduleItem) {
        listener?.onSchedule(scheduleItem)
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
