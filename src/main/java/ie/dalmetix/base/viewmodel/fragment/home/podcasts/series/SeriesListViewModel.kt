/*
 * Holds a titled list of series for a list screen and passes its events to the view cast as
 * SeriesDetailView. init with arguments takes the list and title from the caller, while init
 * without arguments loads every series from SeriesRepo and leaves title untouched. Both set the
 * values before binding.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import com.bellavex.view.adapter.podcasts.SeriesListView

import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo

import java.util.ArrayList

class SeriesListViewModel: BaseViewModel(), SeriesListView {

    var seriesItems = MutableLiveData<List<SeriesItem>?>()
    var title = MutableLiveData<String?>()

    fun close() {
        (view as SeriesDetailView?)?.onClose()
    }

    fun init(title: String?, seriesItems: ArrayList<SeriesItem>?) {
        this.seriesItems.value = seriesItems
        this.title.value = title
        (view as SeriesDetailView?)?.bindData(this)
    }

    override fun onSeries(seriesItem: SeriesItem) {
        (view as SeriesDetailView?)?.onSeries(seriesItem)
    }

    /**
     * Only the series' selected state is passed on, and null becomes false.
     */
    override fun onSeriesSubscription(seriesItem: SeriesItem) {
        (view as SeriesDetailView?)?.onSeriesSubscription(seriesItem.selected.value as Boolean? ?: false)
    }

    fun init() {
        seriesItems.value = SeriesRepo.getSeries()
        (view as SeriesDetailView?)?.bindData(this)
    }
}
