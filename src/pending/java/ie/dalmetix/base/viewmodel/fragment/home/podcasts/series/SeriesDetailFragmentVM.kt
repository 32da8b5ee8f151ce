/*
 * Starts a PodcastsFeed in a caller-supplied coroutine scope and passes its output to a
 * SubscriptionCollector built with this view model. podcastFeed is lateinit, so it must be
 * assigned before either method runs, or accessing it throws UninitializedPropertyAccessException.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.series

import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.podcasts.PodcastsFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.base3.BaseViewModel

class SeriesDetailFragmentVM : BaseViewModel() {

    lateinit var podcastFeed: PodcastsFeed

    private fun initFeed(scope: CoroutineScope) {
        scope.launch {
            startFeedsAsync(listOf(podcastFeed)).run {
                podcastFeed.openSubscription(SubscriptionCollector(this, this@SeriesDetailFragmentVM))
            }
        }
    }

    private fun startFeed(scope: CoroutineScope) {
        scope.launch {
            LogHelper.debug(this, "Start PodcastFeed (SeriesDetail)")
            // Stopping the feed first means startFeed restarts it from scratch, unlike initFeed,
            // which starts it through startFeedsAsync without stopping it.
            podcastFeed.stopFeed()
            val flow = podcastFeed.startFeedAsync(this)
            flow.collect(SubscriptionCollector(this, this@SeriesDetailFragmentVM))
        }
    }

}
