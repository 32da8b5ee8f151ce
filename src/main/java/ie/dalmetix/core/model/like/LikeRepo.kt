package ie.dalmetix.core.model.like

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.feed.startFeedsAsync
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.e
import logging.i

object LikeRepo {

    var feed: LikeFeed? = null
        private set

    var likeItems: MutableLiveData<ArrayList<LikeItem>?> = MutableLiveData(null)

    fun clearDown() {
        stopLikeFeed()
    }

    fun getLike(item: BaseItem?): LikeItem? {
        // A stream is matched through its station when it has one
        val streamStation = if (item is StreamItem) StationRepo.getStation(item.stationId) else null
        // The station stands in for the stream, so a stream like is sent and looked up as a
        // station like (LikeManager.sendLike).
        val baseItem = streamStation ?: item

        val type = when (baseItem) {
            is StationItem -> "station"
            is PodcastItem -> "podcast"
            else -> ""
        }

        // A null item with no stream station has nothing to match, so no like is returned.
        baseItem ?: run { return null }
        val likeItem: LikeItem? =
            likeItems.value?.find {
                // An item id that is not numeric matches no like, and any item other than a
                // station or podcast matches only likes whose type is empty.
                it?.itemId == baseItem.id?.let { id -> id.toIntOrNull() ?: return null } && it?.type == type
            }
        return likeItem
    }

    fun init() {
        i("init()")
        val likeUrl = Api.getLikeUrl()
        likeUrl ?: run { return }
        // With no like url, or an empty one, no feed is created and the feed field keeps its last
        // value.
        if (likeUrl.isEmpty()) run { return }
        i("url: $likeUrl")

        val config = HttpFeedConfig(
            "LikeFeed",
            likeUrl,
            headerBuilder = BellavexFeed.headerBuilder
        )
        feed = LikeFeed(
            FeedConfig(
                provider = HttpFeedProvider(feedConfig = config)
            )
        )

        CoroutineScope(Dispatchers.Main).launch {
            feed?.let {
                it.openSubscription { result ->
                    if (result.successful == true) {
                        i("Like feed refreshed successfully")
                        // Only a successful result replaces the list; a failure keeps the previous
                        // likes.
                        likeItems.value = result.data as ArrayList<LikeItem>?
                    } else {
                        val throwable = result.exception
                        if (throwable == null) {
                            e("Problem loading Like feed")
                        } else {
                            throwable.e(throwable, "Problem loading Like feed")
                        }
                    }
                }
            }
        }
    }

    fun isLiked(item: BaseItem?): Boolean {
        return (getLike(item) != null)
    }

    fun startLikeFeed() {
        // The old feed is stopped before init replaces it, so two feeds never run at once.
        stopLikeFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {
            // Collecting keeps the feed running until the coroutine ends; the values themselves
            // are not used.
            startFeedsAsync(this, arrayListOf(feed)).channel.collect { }
        }
    }

    fun stopLikeFeed() {
        feed?.stopFeed()
    }
}
