package viewmodel

import ie.dalmetix.core.model.series.SeriesItem

/** A feed row of series that opens the series tapped in it. */
interface SeriesListListener {
    fun onSeries(seriesItem: SeriesItem)
}
