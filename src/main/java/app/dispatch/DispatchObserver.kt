package app.dispatch

import androidx.lifecycle.Observer
import app.series2.SeriesDetailFragment
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.misc.TitleItem

/**
 * Hands each list a screen's view model publishes to the screen's list adapter, which builds its
 * rows (and footer) from it.
 */
class DispatchObserver private constructor(private val submit: (List<BaseItem>?) -> Unit) :
    Observer<List<BaseItem>?> {

    constructor(adapter: FeedAdapter?) : this({ adapter?.addAndSubmitList(it) })

    constructor(adapter: SeriesAdapter) : this({ adapter.addAdditionalItemsAndSubmitList(it) })

    /** A series page's episodes, under its title row (the row's control opens the filter and sort). */
    constructor(page: SeriesDetailFragment) : this({ page.adapter?.addAndSubmitList(it, TitleItem(page.viewModel.getTitle(page.context), filterSort = true)) })

    override fun onChanged(value: List<BaseItem>?) = submit(value)
}
