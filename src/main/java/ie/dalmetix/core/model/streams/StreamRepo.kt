/*
 * Holds the app-wide stream list, plus the playing and selected streams, as LiveData loaded from a
 * stream feed. init must run first: it resets the list to empty, builds an HTTP-backed StreamFeed
 * when a feed URL exists, and subscribes on the main thread so each successful refresh replaces
 * the list. The lookup methods read the current list snapshot and return null, -1 or an empty
 * result when nothing matches.
 */
package ie.dalmetix.core.model.streams

import androidx.lifecycle.MutableLiveData

import app.feed2.FeedConfig

import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider

import app.log2.LogHelper

import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.moods.MoodItem
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.stations.StationItem

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object StreamRepo {

    private var streamItems: MutableLiveData<List<StreamItem>> = MutableLiveData()
    var playingStream: MutableLiveData<StreamItem> = MutableLiveData()
    var selectedStream: MutableLiveData<StreamItem> = MutableLiveData()

    var feed: StreamFeed? = null
        private set

    /**
     * Only stops the feed; the feed reference and the loaded lists are kept.
     */
    fun clearDown() {
        stopStreamFeed()
    }

    fun init() {
        // start with an empty list
        streamItems.value = listOf()

        // load stream feed
        LogHelper.info(this, "init()")

        // Get the url for this feed
        val streamFeedUrl = Api.getStreamFeedUrl()
        // Without a URL no new feed is created and the list stays empty.
        if (streamFeedUrl.isNullOrEmpty()) return
        LogHelper.info(this, "url: $streamFeedUrl")

        // setup the feed
        feed = StreamFeed(
            FeedConfig(
                provider = HttpFeedProvider(
                    HttpFeedConfig(
                        "StreamFeed",
                        streamFeedUrl,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
        )

        CoroutineScope(Dispatchers.Main).launch { // start loading stream data (async)
            feed?.openSubscription { result ->
                if (result.successful == true) {
                    LogHelper.info(this@launch, "Stream feed refreshed successfully")
                    // Only successful results replace the list; failures are logged and leave the
                    // previous list in place.
                    streamItems.value = result.data as List<StreamItem>?
                }
                else {
                    result.exception?.let {
                        LogHelper.error(it, it, "Problem loading stream feed")
                    } ?: kotlin.run {
                        LogHelper.error(this@launch, "Problem loading stream feed")
                    }
                }
            }
        }

    }

    // Stops the stream feed
    fun stopStreamFeed() {
        feed?.stopFeed()
    }

    fun getStreams(): List<StreamItem>? = streamItems.value

    /**
     * A null mood, or one whose id is null, matches nothing and gives an empty list; the result is
     * null only before any list has been set.
     */
    fun getStreams(item: MoodItem?): ArrayList<StreamItem>? {
        return (streamItems.value as? Iterable<StreamItem>)?.run {
            filter { streamItem ->
                item?.let {
                    streamItem.moodId == it.id?.toInt()
                } == true
            } as ArrayList<StreamItem>
        }
    }

    /**
     * Collects the ids of the streams that getStreams(item) returns; the result is always a list,
     * which is empty when nothing matches.
     */
    fun getStreamIds(item: MoodItem?): ArrayList<String> =
        arrayListOf<String>().apply {
            (streamItems.value as? Iterable<StreamItem>)?.let { streamItems ->
                getStreams(item)?.forEach {
                    add(it.id)
                }
            }
        }

    fun getStreamAt(streamIdx : Int): StreamItem? {
        getStreams()?.let { streamItems ->
            if(streamItems.isNullOrEmpty()) return null
            // With three streams, index 3 or above returns null rather than throwing.
            if(streamIdx >= streamItems.size) return null
            return streamItems[streamIdx]
        }
        return null
    }

    fun getCurrentPublisherName() = PublisherRepo.getItem(playingStream.value?.publisherId)?.title

    fun getStationIdx(station: StreamItem): Int {
        // Returns -1 when the stream is absent or no list is loaded.
        return getStreams()?.indexOf(station) ?: -1
    }

    fun getStream(streamID: String?): StreamItem? {
        // A null id matches nothing; otherwise the id text is parsed and compared with streamId.
        return getStreams()?.find {
            (streamID != null && it.streamId == Integer.parseInt(streamID)) }
    }

    // Finds the first stream belonging to the given station id
    fun getStationStream(id: String): StreamItem? {
        getStreams()?.let { streamItems ->
            streamItems.forEach { stream ->
                if(stream.stationId == id.toInt()) return stream
            }
        }
        return null
    }

    /**
     * A null station or station id matches no stream, so null is returned.
     */
    fun getStationStream(stationItem: StationItem?): StreamItem? =
        getStreams()?.find { it.stationId == stationItem?.id?.toInt() }

}
