package viewmodel

import app.home.viewmodel.SubscribableSeriesListener
import ie.dalmetix.core.model.series.SeriesItem

/**
 * Hears a series row being tapped (through its view model) or its subscription being toggled.
 */
interface SeriesItemCallbacks : SubscribableSeriesListener {
    fun onSubscription(seriesItem: SeriesItem)
}
