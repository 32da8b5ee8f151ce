/*
 * Singleton that loads a station's stack feed: loadStation records the station id, calls init(),
 * then starts the feed on the main dispatcher, and getUrl builds the address from that id.
 */
package ie.dalmetix.core.model.stacks.station

import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.stacks.StackRepoImpl
import ie.dalmetix.core.model.stations.StationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StationStackRepo : StackRepoImpl() {

    override fun getFeedName() = "Station Feed"
    override fun getUrl() = Api.getStationStackFeedUrl(stationId)

    private var stationId: Int? = null

    fun loadStation(
        stationItem: StationItem
    ) {
        // Nothing to do when the same station is already loaded
        if (stationId == stationItem.id && feed != null) return
        // Assigned before init() so that getUrl returns this station's address from then on.
        stationId = stationItem.id

        init()

        CoroutineScope(Dispatchers.Main).launch {
            startFeedsAsync(this, listOf(feed))
        }
    }

}
