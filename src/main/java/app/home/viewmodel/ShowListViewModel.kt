/*
 * Holds a show list item for binding; onShow only logs the call and does nothing else.
 */
package app.home.viewmodel

import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.shows.ShowListItem

class ShowListViewModel : BaseViewModel() {

    var showList: ShowListItem? = null

    fun init(showList: ShowListItem) {
        this.showList = showList
    }

    fun onShow() {
        LogHelper.debug(this, "onShow()")
    }
}
