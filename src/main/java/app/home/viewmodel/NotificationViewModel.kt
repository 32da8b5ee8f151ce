/*
 * init stores the series and listener and sets the two live data fields from the series' logo
 * thumbnail and title; onCleared drops the listener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import app.series.SeriesItemClickListener
import ie.dalmetix.core.model.series.SeriesItem

/**
 * A series in the notifications list: its logo and title, and a tap handed to the list's listener.
 */
class NotificationViewModel : BaseViewModel() {

    @JvmField val imageUrl = MutableLiveData<String?>()
    @JvmField val title = MutableLiveData<String?>()

    var seriesItem: SeriesItem? = null
    private var clickListener: SeriesItemClickListener? = null

    fun init(seriesItem: SeriesItem, clickListener: SeriesItemClickListener?) {
        this.seriesItem = seriesItem
        this.clickListener = clickListener
        imageUrl.value = seriesItem.logoThumbnailUrl
        title.value = seriesItem.title
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        // Nothing happens before init or when the listener given was null; the series passed is
        // the one stored now, even if it was set directly after init.
        seriesItem?.let { clickListener?.onClick(it) }
    }

    override fun onCleared() {
        super.onCleared()
        clickListener = null
    }
}
