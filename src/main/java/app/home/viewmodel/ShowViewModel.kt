package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import ie.dalmetix.base.view.adapter.podcasts.SeriesClickListener
import ie.dalmetix.core.model.series.SeriesItem

/**
 * Shows a series title and passes clicks straight to the listener given in the constructor, so no
 * view is needed. A null listener makes onClick do nothing.
 */
class ShowViewModel(private val seriesItem: SeriesItem, var listener: SeriesClickListener?): BaseViewModel(){

    var showTitle = MutableLiveData<String>()

    fun init(){
        showTitle.value=seriesItem.title
    }

    fun onClick() {
        listener?.onClick(seriesItem)
    }
}
