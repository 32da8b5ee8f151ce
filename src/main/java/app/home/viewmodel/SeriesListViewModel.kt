/*
 * Holds a series list item for binding; onSeries only logs the call and has no other effect.
 */
package app.home.viewmodel

import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.series.SeriesListItem

class SeriesListViewModel : BaseViewModel() {

    var seriesList: SeriesListItem? = null

    fun init(seriesList: SeriesListItem) {
        this.seriesList = seriesList
    }

    fun onSeries() {
        LogHelper.debug(this, "onSeries()")
    }
}
