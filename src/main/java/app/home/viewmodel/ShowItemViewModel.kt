/*
 * Binds a show tile: init exposes the show logo, and a tap forwards the show to the view when it
 * is a ShowItemListener, doing nothing when no view is set.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.shows.ShowItem

class ShowItemViewModel : BaseViewModel() {

    val imageUrl: MutableLiveData<String?> = MutableLiveData()
    lateinit var showItem: ShowItem

    fun init(showItem: ShowItem) {
        this.showItem = showItem
        imageUrl.value = showItem.logoUrl
    }

    fun onClick() {
        LogHelper.debug(this, "onClick()")
        (view as ShowItemListener?)?.onClick(showItem)
    }
}
