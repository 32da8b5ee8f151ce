/*
 * Keeps one HTTP-backed feed of the user's liked items and, on each successful refresh, sorts the
 * items into three LiveData lists. startLikedItemFeed stops the current feed, calls init to build
 * a new one and subscribe on the main thread, then starts it with startFeedsAsync. getLike and
 * isLiked do not use this feed: they look up an item in LikeRepo.likeItems, matching on numeric id
 * and type.
 */
package ie.dalmetix.core.model.like.likeditems

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import com.renvolia.framework.feed.startFeedsAsync
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.like.LikeItem
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.mixed.MixedFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LikedItemsRepo {

    var feed: MixedFeed? = null
        private set
    /**
     * Receives PodcastItems whose type is not "listen_back"; listen-back podcasts go to listenback
     * instead.
     */
    var episodes: MutableLiveData<Any> = MutableLiveData()
    var stations: MutableLiveData<Any> = MutableLiveData()
    var listenback: MutableLiveData<Any> = MutableLiveData()

    fun clearDown() {
        stopLikedItemsFeed()
    }

    fun init() {
        LogHelper.info(this, "init()")
        val url = Api.getLikeUrl()
        if (url.isNullOrEmpty()) {
            return
        }

        LogHelper.info(this, "url: $url")
        val feedConfig = HttpFeedConfig(
            feedName = "LikedItemFeed",
            url = url,
            headerBuilder = BellavexFeed.headerBuilder
        )
        val httpFeedProvider = HttpFeedProvider(feedConfig)
        feed = MixedFeed(
            feedConfig = FeedConfig(
                provider = httpFeedProvider
            )
        )

        // Main dispatcher because the callback assigns LiveData.value, which must happen on the
        // main thread.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription {
                if (it.successful == true) {
                    LogHelper.info(this, "Liked Item feed refreshed successfully")
                    val podcastList: ArrayList<BaseItem> = arrayListOf()
                    val episodeList: ArrayList<BaseItem> = arrayListOf()
                    val stationList: ArrayList<BaseItem> = arrayListOf()
                    (it.data as List<*>?)?.let { items ->
                        for (item in items) {
                            // Items that are neither podcasts, stations nor streams are dropped.
                            if (item is PodcastItem) {
                                if (item.type == "listen_back") {
                                    episodeList.add(item)
                                } else {
                                    podcastList.add(item)
                                }
                            }
                            if (item is StationItem || item is StreamItem) {
                                stationList.add(item)
                            }
                        }
                    }
                    // All three lists are replaced on every success, with empty lists if data is
                    // null or not a list of known items.
                    listenback.value = episodeList
                    episodes.value = podcastList
                    stations.value = stationList
                } else {
                    if (it.exception != null) {
                        LogHelper.error(it.exception!!, it.exception!!, "Problem loading liked Item feed")
                    } else {
                        LogHelper.error(this, "Problem loading liked Item feed")
                    }
                }
            }
        }
    }

    fun startLikedItemFeed() {
        // Stops the previous instance before init reassigns feed, so it is not left running
        // without a reference.
        stopLikedItemsFeed()
        init()

        CoroutineScope(Dispatchers.Main).launch {
            // Collecting only keeps the feed running; results are handled by the subscription
            // opened in init.
            startFeedsAsync(this, mutableListOf(feed)).flow.collect {
                // Nothing to do.
            }
        }
    }

    fun stopLikedItemsFeed() {
        feed?.stopFeed()
    }

    /**
     * Derives the like type from the item's class: a PodcastItem uses its own type, or "podcast"
     * if that is null; stations and streams use "station". Any other item gets "", which matches
     * only likes whose type is empty.
     */
    fun getLike(item: BaseItem?): LikeItem? {
        var base: BaseItem? = item
        val type: String
        if (base is PodcastItem) {
            type = base.type ?: "podcast"
        } else if (base is StreamItem) {
            // Streams are liked through their station
            base = StationRepo.getStation("${base.stationId}")
            type = "station"
        } else if (base is StationItem) {
            type = "station"
        } else {
            type = ""
        }
        // Null for a null item, or for a stream whose station StationRepo cannot find.
        val likedItem = base ?: return null
        return LikeRepo.likeItems.value?.firstOrNull {
            // The id is parsed to Int and the type is compared case-insensitively, so a like of
            // type "Station" with itemId 42 matches a StationItem with id "42". A non-numeric id
            // parses to null and matches only likes whose itemId is null.
            it?.itemId == likedItem.id.toIntOrNull() && it?.type?.lowercase() == type.lowercase()
        }
    }

    fun isLiked(item: BaseItem?): Boolean {
        return getLike(item) != null
    }
}
