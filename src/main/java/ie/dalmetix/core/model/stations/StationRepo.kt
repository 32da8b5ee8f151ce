/*
 * Keeps the station list and the current station selection as LiveData, loaded from an HTTP
 * station feed. init clears both values, builds a StationFeed over an HttpFeedProvider when the
 * API supplies a URL, and collects results on the main dispatcher, replacing the list and choosing
 * a selected station on each successful result. The lookups and derived lists read
 * stationItems.value at call time, so they give null, false or empty results until a load
 * succeeds. Selection flags live on each StationItem's own LiveData. deselectAll and
 * updateSelected change those flags, and refresh stops the running feed before init starts a new
 * one.
 */
package ie.dalmetix.core.model.stations

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.feed.Feed
import app.config.AppSettings
import app.feed2.FeedConfig as FeedDefinition
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.streams.StreamItem
import ie.dalmetix.core.model.streams.StreamRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.http.FeedConfig
import app.http.HttpFeedProvider

object StationRepo {
    var stationItems: MutableLiveData<List<StationItem>?> = MutableLiveData()
    var selectedStation: MutableLiveData<StationItem?> = MutableLiveData()
    /**
     * Replaced on every init that has a URL. Only stopStationFeed stops the feed it refers to,
     * which is why refresh calls it before init.
     */
    var feed: StationFeed? = null
        private set
    val stations: List<StationItem>?
        get() = stationItems.value
    /**
     * Keeps list order and builds a new list on each read, so it is empty when no list is loaded.
     */
    val selectedItems: List<StationItem>
        get() {
            return mutableListOf<StationItem>().apply {
                stationItems.value?.forEach { if (it.selected.value == true) add(it) }
            }
        }
    val stationIds: List<String>
        get() {
            return mutableListOf<String>().apply {
                stationItems.value?.forEach { if (it.selected.value == true) add(it.getId()) }
            }
        }
    /**
     * Covers every station, selected or not, and skips any station for which StreamRepo returns no
     * stream.
     */
    val stationStreams: List<StreamItem>
        get() {
            val streamsList = mutableListOf<StreamItem>()

            stationItems.value?.map {
                val stream = StreamRepo.getStationStream("${it.id}")
                stream?.let {
                    streamsList.add(it)
                }
            }

            return streamsList
        }

    /**
     * An empty loaded list returns true, since 0 selected equals size 0. Only a list that is not
     * loaded returns false.
     */
    fun allSelected(): Boolean {
        stationItems.value?.let {
            val selectedCount = it.filter { it.selected.value == true }.size
            LogHelper.debug(this, "selectedCount: $selectedCount, it.size: ${it.size}")
            return selectedCount == it.size
        }
        return false
    }

    fun clearDown() {
        stopStationFeed()
    }

    fun countSelected(): Int {
        var selected = 0
        stationItems.value?.forEach {
            if (it.selected.value == true) {
                selected += 1
            }
        }
        return selected
    }

    fun deselectAll() {
        stationItems.value?.let {
            for (station in it) {
                if (station.selected.value == true) {
                    ReportingManager.reportFavouriteInfo(station, false)
                }
                station.selected.value = false
            }
        }
        // The flags changed inside the items while the list stayed the same, so reassigning it
        // makes observers of stationItems fire.
        stationItems.value = stationItems.value
    }

    /**
     * toInt throws NumberFormatException on a non-numeric id before any station is compared.
     */
    fun getStation(id: String): StationItem? {
        stations?.let {
            return it.filter { it.id == id.toInt() }.firstOrNull()
        }
        return null
    }

    fun getStation(id: Int): StationItem? {
        stations?.let {
            return it.filter { it.id == id }.firstOrNull()
        }
        return null
    }

    /**
     * Returns null when there is no list, the list is empty, or the index is past the end. For
     * example, with 3 stations, index 3 gives null.
     */
    fun getStationAt(index: Int): StationItem? {
        val stations = StationRepo.stations
        if (stations.isNullOrEmpty()) return null
        if (index >= stations.size) return null
        return stations[index]
    }

    fun getStationStream(stream: StreamItem?): StationItem? {
        stations?.let {
            return it.firstOrNull { it.id == stream?.stationId }
        }
        return null
    }

    fun init() {
        stationItems.value = emptyList()
        // This clears the selection on the existing LiveData object, so observers attached earlier
        // keep getting selection updates.
        selectedStation.value = null

        LogHelper.info(this, "init()")
        val url = Api.getStationFeedUrl()
        val settings = AppSettings.settings
        if (!url.isNullOrEmpty()) {
            LogHelper.info(this, "url: $url")
            val stationFeedConfig = FeedConfig(
                feedName = "StationFeed",
                url = url,
                headerBuilder = BellavexFeed.headerBuilder,
            )
            val stationFeedSource = HttpFeedProvider(stationFeedConfig)
            feed = StationFeed(
                FeedDefinition(
                    provider = stationFeedSource
                )
            )
            // The collector sets LiveData values directly, which LiveData only allows on the main
            // thread.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription(
                    FlowCollector { result ->
                        if (result.successful == true) {
                            LogHelper.info(this@launch, "Station feed refreshed successfully")
                            stationItems.value = result.data as List<StationItem>?
                            // Restore the saved station unless this is a single-station app
                            selectedStation.value =
                                if (!AppSettings.isStationApp && settings != null && settings.contains("SelectedStationID")) {
                                    // Uses the settings read when init started. If the saved id
                                    // matches no loaded station, getStation returns null, so
                                    // nothing is selected and there is no fallback to the first
                                    // station.
                                    getStation(settings.getInt("SelectedStationID", 0))
                                } else {
                                    // Picks the first station, or null when the feed returned an
                                    // empty list.
                                    getStationAt(0)
                                }
                        } else {
                            // On failure the list stays as init left it, empty, until a later
                            // result succeeds.
                            val exception = result.exception
                            if (exception != null) {
                                LogHelper.error(
                                    exception,
                                    exception,
                                    "Problem loading station feed"
                                )
                            } else {
                                LogHelper.error(this@launch, "Problem loading station feed")
                            }
                        }
                    }
                )
            }
        }
    }

    fun refresh() {
        stopStationFeed()
        init()
    }

    fun stopStationFeed() {
        val feed: Feed<*>? = feed
        // The reference is kept after stopping, so feed still points at the stopped feed.
        feed?.stopFeed()
    }

    fun updateSelected(user: BellavexUser?) {
        // Resets every flag first, reporting nothing, so that stations no longer among the user's
        // favourites end up unselected.
        stationItems.value = stationItems.value?.onEach { it.selected.value = false }

        // Each favourite is compared with every station, so favourite ids that match no station
        // are ignored. A null user, or one with no favourites, leaves every station unselected.
        user?.getFavourites()?.getStationIds()?.let {
            for (favStation in it) {
                stationItems.value?.let {
                    for (station in it) {
                        if (station.id == favStation.id) {
                            station.selected.value = true
                        }
                    }
                }
            }
        }
    }
}
