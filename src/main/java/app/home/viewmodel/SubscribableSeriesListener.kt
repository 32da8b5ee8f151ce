package app.home.viewmodel

import ie.dalmetix.core.model.series.SeriesItem

/**
 * Hears a tap on a subscribable series tile.
 */
interface SubscribableSeriesListener {
    fun onClick(seriesItem: SeriesItem)
}
