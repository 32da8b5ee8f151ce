package app.dispatch

import androidx.lifecycle.Observer
import com.bellavex.view.adapter.podcasts.SeriesAdapter
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import ie.dalmetix.core.model.BaseItem

/**
 * Hands each list a screen's view model publishes to the screen's list adapter, which builds its
 * rows (and footer) from it.
 */
class DispatchObserver private constructor(private val submit: (List<BaseItem>?) -> Unit) :
    Observer<List<BaseItem>?> {

    constructor(adapter: FeedAdapter?) : this({ adapter?.addAndSubmitList(it) })

    constructor(adapter: SeriesAdapter) : this({ adapter.addAdditionalItemsAndSubmitList(it) })

    override fun onChanged(value: List<BaseItem>?) = submit(value)
}
