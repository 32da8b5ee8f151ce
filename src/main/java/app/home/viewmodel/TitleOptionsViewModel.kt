/*
 * Backs a section title row with sort, date-filter and notification options. init copies the three
 * visibility flags and reuses the TitleItem's own LiveData for title, date reset, filter and
 * notification state. Each click handler passes titleItem to the view, cast as
 * TitleOptionsListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.misc.TitleItem

class TitleOptionsViewModel : BaseViewModel() {

    var title: MutableLiveData<String>? = null

    val filterSort = MutableLiveData<Boolean>()
    val filterByDate = MutableLiveData<Boolean>()
    val notificationVisible = MutableLiveData<Boolean>()

    var filterByDateReset = MutableLiveData<Boolean>()
    var notificationEnabled: MutableLiveData<Boolean>? = MutableLiveData<Boolean>()
    var filterEnabled = MutableLiveData<Boolean>(false)

    lateinit var titleItem: TitleItem

    fun init(titleItem: TitleItem) {
        this.titleItem = titleItem
        // These are reference assignments, not copies: a change made through titleItem shows here,
        // and the other way round.
        this.title = titleItem.title
        filterSort.value = titleItem.filterSort
        notificationVisible.value = titleItem.notificationVisible
        filterByDate.value = titleItem.filterByDate
        this.filterByDateReset = titleItem.filterByDateReset
        this.filterEnabled = titleItem.filterEnabled
        this.notificationEnabled = titleItem.notificationEnabled
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as TitleOptionsListener?)?.onClick(titleItem)
    }

    fun onFilterByDate() {
        LogHelper.debug(this, "onFilterByDate()")
        (view as TitleOptionsListener?)?.onFilterByDate(titleItem)
    }

    fun onFilterSort() {
        LogHelper.debug(this, "onFilterSort()")
        (view as TitleOptionsListener?)?.onFilterSort(titleItem)
    }

    fun onNotification() {
        LogHelper.debug(this, "onNotification()")
        // Flips the item's notification flag before telling the view, so the view sees the new
        // value. Null counts as false, so the first tap turns notifications on.
        titleItem.notificationEnabled.value = !(titleItem.notificationEnabled.value ?: false)
        (view as TitleOptionsListener?)?.onNotification(titleItem)
    }

}
