package app.home.viewmodel

import ie.dalmetix.core.model.series.SeriesItem

/** A view that offers the subscription for a paywalled series. */
interface SubscribeListener {
    fun showSubscribe(item: SeriesItem?)
}
