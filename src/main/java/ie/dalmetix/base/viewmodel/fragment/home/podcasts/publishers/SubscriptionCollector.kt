package ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers

import app.base3.BaseViewModel
import app.feed2.ParseResult
import app.log2.LogHelper
import com.renvolia.framework.feed.AIMMultiFeedChannelWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/**
 * Hears the network page's stack feed, started by its view model (with the started feeds'
 * wrapper, which it doesn't need): a loaded result binds the view model to its page again (on the
 * main thread), so the page shows what came in; a failed one is logged, and the page keeps what it
 * shows.
 */
class SubscriptionCollector(
    @Suppress("UNUSED_PARAMETER") feeds: AIMMultiFeedChannelWrapper,
    private val viewModel: BaseViewModel,
) : FlowCollector<ParseResult> {

    override suspend fun emit(value: ParseResult) {
        if (value.successful == true) {
            withContext(Dispatchers.Main) { (viewModel.view as PublisherView?)?.bindData(viewModel) }
        } else {
            val exception = value.exception
            if (exception != null) LogHelper.error(this, exception, "Problem loading the network's stack feed")
            else LogHelper.error(this, "Problem loading the network's stack feed")
        }
    }
}
