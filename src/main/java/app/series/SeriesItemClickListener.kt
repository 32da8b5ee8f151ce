package app.series

import ie.dalmetix.core.model.series.SeriesItem

/**
 * Hears a series row tapped in a list of the series the user follows.
 */
interface SeriesItemClickListener {
    fun onClick(seriesItem: SeriesItem)
}
