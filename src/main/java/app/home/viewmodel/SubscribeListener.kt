package app.home.viewmodel

import androidx.lifecycle.ViewModel
import app.base3.ViewBinder
import ie.dalmetix.core.model.series.SeriesItem

/**
 * A view that offers the subscription for a paywalled series: set as the subscription view
 * model's view (its type argument), which binds nothing more to it.
 */
interface SubscribeListener<T : ViewModel> : ViewBinder<T> {
    fun showSubscribe(item: SeriesItem?)

    override fun bindData(viewModel: T) {}
}
