package schedule

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.base.view.adapter.schedule.ScheduleListener
import ie.dalmetix.core.model.schedules.ScheduleItem
import ie.dalmetix.core.model.schedules.ScheduleRepo

/**
 * One day of the playing station's schedule (day 0 is Monday): its entries, and taps on them handed
 * to the day's page.
 */
class ItemListViewModel : BaseViewModel(), ScheduleListener {

    var listener: ScheduleDayListener? = null
    val items = MutableLiveData<List<ScheduleItem>?>()

    fun init(position: Int) {
        listener?.bindData(this)
        items.value = ScheduleRepo.getSelectedSchedule(position)
    }

    override fun onSchedule(scheduleItem: ScheduleItem) {
        listener?.onSchedule(scheduleItem)
    }

    override fun onCleared() {
        super.onCleared()
        listener = null
    }
}
