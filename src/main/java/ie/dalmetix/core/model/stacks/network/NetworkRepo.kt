/*
 * Singleton that loads the network stacks feed: loadNetwork stores the publisher, calls init(),
 * then starts the feed on the main dispatcher, and getUrl reads that publisher's networkId.
 */
package ie.dalmetix.core.model.stacks.network

import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.stacks.StackRepoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object NetworkRepo : StackRepoImpl() {

    override fun getFeedName() = "Network Feed"
    override fun getUrl() = Api.getNetworkStacksFeedUrl(publisher?.networkId)

    private var publisher: PublisherItem? = null

    fun loadNetwork(
        publisher: PublisherItem?,
    ) {
        // Stored before init(). Every call reloads, even for the same publisher, because there is
        // no early return here.
        this.publisher = publisher

        init()

        CoroutineScope(Dispatchers.Main).launch {
            startFeedsAsync(this, listOf(feed))
        }
    }

}
