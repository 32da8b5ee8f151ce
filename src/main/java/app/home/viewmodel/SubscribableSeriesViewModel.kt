/*
 * Binds a series tile that carries a subscription state, and forwards taps to the view when it is
 * a SubscribableSeriesListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.series.SeriesItem

class SubscribableSeriesViewModel: BaseViewModel() {

    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    lateinit var seriesItem: SeriesItem
    var isSubscribed: MutableLiveData<Boolean>? = null

    fun init(seriesItem: SeriesItem) {
        this.seriesItem = seriesItem
        imageUrl.value = seriesItem.logoUrl
        // This shares the series' own selected LiveData rather than copying it, so changes to that
        // state appear here; isSubscribed stays null until init runs.
        isSubscribed = seriesItem.selected
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as SubscribableSeriesListener?)?.onClick(seriesItem)
    }

}
