/*
 * Toggles an item's like on a remote like endpoint. likeUnlike checks the local liked-items repo,
 * then either POSTs a new like or DELETEs the stored like record, each through a one-shot HTTP
 * feed collected on a new main-thread coroutine. The callback gets true after a successful like,
 * false after a successful unlike, and null when no URL is available or the request fails. After a
 * success, both like feeds are restarted so the local state catches up with the server.
 */
package ie.dalmetix.core.model.like

import com.renvolia.framework.base.feed.HttpMethod
import app.feed2.FeedConfig as FeedSettings
import app.http.FeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.BaseItem
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import org.json.JSONObject

object LikeManager {

    // NOTIFY THAT LIKE STACKS SHOULD BE REFRESHED (LIKED ITEM AND LIKE)
    internal fun refreshLikeStacks() {
        // Restarting both feeds reloads the server's likes and liked items, which is where isLiked
        // gets its answer.
        LikeRepo.startLikeFeed()
        LikedItemsRepo.startLikedItemFeed()
    }

    // DELETE A LIKE
    private fun sendDeleteLike(item: BaseItem, callback: (Boolean?) -> Unit) {
        LogHelper.d(this, "removeLike(${item.id})")

        var likeUrl = ""
        // The delete target is the stored like record's id, not the item's id: base like URL + "/"
        // + that id. If no like is stored for the item, likeUrl stays empty.
        LikedItemsRepo.getLike(item)?.let { likeUrl = Api.getLikeUrl() + "/" + it.id }

        // With nothing to delete, the caller gets null and no request is made.
        if (likeUrl.isEmpty()) {
            callback.invoke(null)
            return
        }

        // Each call makes a fresh scope, so the request is not bound to any caller's lifecycle.
        CoroutineScope(Dispatchers.Main).launch {

            val feedConfig = FeedConfig(
                feedName = "LikeFeed",
                url = likeUrl,
                headerBuilder = BellavexFeed.headerBuilder,
                method = HttpMethod.DELETE,
            )

            val likeFeed = SendLikeFeed(
                FeedSettings(
                    provider = HttpFeedProvider(feedConfig)
                )
            )

            likeFeed.startFeedAsync(this).collect { completion ->
                when (completion.successful) {
                    true -> {
                        // SUCCESSFUL
                        LogHelper.i(this, "LikeFeed loaded successfully")
                        // The callback runs before refreshLikeStacks, so isLiked can still report
                        // the old state while the callback runs.
                        callback.invoke(false)
                        refreshLikeStacks()
                    }

                    else -> {
                        // INVALID DOWNLOAD
                        completion.exception?.let {
                            LogHelper.e(it, it, "Problem loading LikeFeed")
                        } ?: run {
                            LogHelper.e(this, "Problem loading LikeFeed")
                        }
                        callback.invoke(null)
                    }
                }
            }
        }
    }

    // SEND A LIKE
    private fun sendLike(item: BaseItem, callback: (Boolean?) -> Unit) {
        var contentId: String? = item.id
        // A stream is liked as its station. contentId is swapped for the id of the station found
        // through stationId, and becomes null if no station is found. Types not listed send an
        // empty content_type.
        val contentType: String = when (item) {
            is PodcastItem -> "podcast"
            is StreamItem -> {
                contentId = StationRepo.getStation(item.stationId.toString())?.getId()
                "station"
            }

            is StationItem -> "station"
            else -> ""
        }
        LogHelper.d(this, "sendLike($contentType, $contentId)")

        val likeUrl = Api.getLikeUrl()
        // If there is no base like URL, the caller gets null and no request is made.
        if (likeUrl == null || likeUrl.isEmpty()) {
            callback.invoke(null)
            return
        }

        val infoObject = JSONObject()
        // This try covers building the JSON and launching the coroutine. Failures of the request
        // itself are reported through completion.successful instead.
        try {
            infoObject.put("content_id", contentId)
            infoObject.put("content_type", contentType)

            LogHelper.d(this, "infoObject ${infoObject.toString(2)}")

            CoroutineScope(Dispatchers.Main).launch {

                val feedConfig = FeedConfig(
                    feedName = "LikeFeed",
                    url = likeUrl,
                    headerBuilder = BellavexFeed.headerBuilder,
                    method = HttpMethod.POST,
                    postData = infoObject.toString()
                )

                val likeFeed = SendLikeFeed(
                    FeedSettings(
                        provider = HttpFeedProvider(feedConfig)
                    )
                )

                likeFeed.startFeedAsync(this).collect { completion ->
                    when (completion.successful) {
                        true -> {
                            // SUCCESSFUL
                            LogHelper.i(this, "LikeFeed loaded successfully")
                            // true means the item is now liked.
                            callback.invoke(true)
                            refreshLikeStacks()
                        }

                        else -> {
                            // INVALID DOWNLOAD
                            completion.exception?.let {
                                LogHelper.e(it, it, "Problem loading LikeFeed")
                            } ?: run {
                                LogHelper.e(this, "Problem loading LikeFeed")
                            }
                            callback.invoke(null)
                        }
                    }
                }
            }

        } catch (e: Exception) {
            LogHelper.e(this, "Exception: ${e.message}")
            e.printStackTrace()
            callback.invoke(null)
        }
    }

    // GET CURRENT LIKE STATUS
    fun isLiked(item: BaseItem?): Boolean {
        return LikedItemsRepo.isLiked(item)
    }

    // LIKE / UNLIKE AN ITEM
    fun likeUnlike(baseItem: BaseItem, callback: (Boolean?) -> Unit) {
        // The like state is read before the request is sent. Analytics record the intended new
        // state right away, whatever the request's outcome.
        if (isLiked(baseItem)) {
            sendDeleteLike(baseItem, callback)
            BellaVexAnalytics.sendLikeContent(false, baseItem)
        } else {
            sendLike(baseItem, callback)
            BellaVexAnalytics.sendLikeContent(true, baseItem)
        }
    }
}
