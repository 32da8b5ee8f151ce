package app.home.viewmodel

import ie.dalmetix.core.model.series.SeriesItem

/** A view that opens a series row when it is tapped. */
interface SeriesItemListener {
    fun onClick(seriesItem: SeriesItem)
}
