/*
 * Tracks, on the client, how many free listens a user has left for paywalled podcasts. init reads
 * the trial settings from the app config, builds a FreeListenFeed on the user free-listens URL
 * with the shared Bellavex headers, subscribes to its results and registers for player events.
 * Each successful feed result replaces freeListens and republishes the count through the two
 * LiveData fields. Player events then spend one listen locally once a paywalled, non-trailer
 * podcast passes one minute.
 */
package ie.dalmetix.core.model.freelisten

import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.http.FeedConfig as ConnectConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import app.media.PlayerEventListener
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.core.Core
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import xml.XmlConfig

/**
 * This singleton handles the freeListen calls for the configured host app.
 * It will call the api and create a list of freeListen items and keep track of how many freeListens
 * this user has left - client side
 */

object FreeListenRepo: PlayerEventListener {

    /**
     * Holds the display text of the summed listens, clamped to "0" at the low end and "99+" at the
     * high end. hasListens reads this value.
     */
    var listens = MutableLiveData<String>()
    /**
     * Holds the unclamped sum, so it can be negative or above 99.
     */
    var notification = MutableLiveData<Int>()
    /**
     * Stays null until the first successful feed result. While it is null, the update methods and
     * patchPlay do nothing and canPlay returns false.
     */
    private var freeListens: List<FreeListenItem>? = null
    var feed: FreeListenFeed? = null
        private set

    /*
        Public properties
     */

    var enabled = false
    /**
     * rootOffer and rootEntitlement are assigned only when the config has the key, so otherwise
     * they keep their earlier value.
     */
    var rootOffer : String? = null
    var rootEntitlement: String? = null

    /*
        Public methods
     */

    private fun updateListens() {
        // Sums currentListens over every item. For example, 60 + 50 gives 110 and posts "99+",
        // while a sum of -1 posts "0".
        freeListens?.let { fl ->
            var updatedListens = 0
            fl.forEach { it -> updatedListens += it.currentListens }

            if (updatedListens < 0) listens.postValue("0")
            else if (updatedListens > 99) listens.postValue("99+")
            else listens.postValue(updatedListens.toString())
        }
    }

    private fun updateNotification() {
        freeListens?.let { fl ->
            var updatedListens = 0
            fl.forEach { it -> updatedListens += it.currentListens }

            notification.postValue(updatedListens)
        }
    }

    // check if user has free trials left
    fun canPlay(): Boolean {
        // Only the first item decides here, unlike the displayed total, which sums all items. An
        // empty list returns false.
        freeListens?.let { fl ->
            val first: FreeListenItem? = fl.firstOrNull()
            first?.let {
               if (first.currentListens > 0) return true
            }
        }
        return false
    }

    // remove any listeners that might have been set
    fun clearDown() {
        Player.removePlayerEventListener(this)
    }

    // check if user has free trials left
    fun hasListens(): Boolean {
        // postValue updates asynchronously, so a check made right after an update may see the old
        // text. A null value, before any post, counts as having listens.
        return listens.value != "0"
    }

    // read the freeListen settings and set up the feed from the server API
    fun init() {
        LogHelper.info(this, "init()")

        // check whether free trials are enabled
        Core.appConfig?.let { config ->
            if ((config as XmlConfig).hasValue("revenuecat", "hasTrials")) {
                // toBoolean is true only for "true" in any letter case; any other text disables
                // trials.
                enabled = (Core.appConfig as XmlConfig?)?.getValue("revenuecat", "hasTrials")?.toBoolean() ?: false
            }
        }

        // get root offer
        Core.appConfig?.let { config ->
            if ((config as XmlConfig).hasValue("revenuecat", "rootOffer")) {
                rootOffer = (Core.appConfig as XmlConfig?)?.getValue("revenuecat", "rootOffer")
            }
        }

        // get root entitlement
        Core.appConfig?.let { config ->
            if ((config as XmlConfig).hasValue("revenuecat", "rootEntitlement")) {
                rootEntitlement = (Core.appConfig as XmlConfig?)?.getValue("revenuecat", "rootEntitlement")
            }
        }

        // A null or empty URL, or trials being disabled, returns from init before the feed and
        // player listener are set up.
        Api.getUserFreeListens()?.let { url ->
            if (url.isEmpty()) return

            if (!enabled) return

            LogHelper.info(this, "url: $url")
            // set up feed
            val feedConfig = FeedConfig(
                provider = HttpFeedProvider(
                    feedConfig = ConnectConfig(
                        feedName = "FreeListenFeed",
                        url = url,
                        headerBuilder = BellavexFeed.headerBuilder
                    )
                )
            )
            // Every call creates a new feed and overwrites the field, so stopFreeListenFeed can
            // only reach the latest one.
            feed = FreeListenFeed(feedConfig = feedConfig)
            CoroutineScope(Dispatchers.Main).launch {
                feed?.let { feed ->
                    feed.openSubscription { connectionResult ->
                        if (connectionResult.successful == true) {
                            LogHelper.info(this, "Free listen feed refreshed successfully")
                            // This unchecked cast relies on FreeListenFeed.onParseData storing a
                            // List<FreeListenItem> as the data.
                            freeListens = connectionResult.data as List<FreeListenItem>?
                            updateListens()
                            updateNotification()
                        } else {
                            connectionResult.exception?.let { ex ->
                                LogHelper.error(ex, ex, "Problem loading free listen feed")
                            } ?: LogHelper.error(this, "Problem loading free listen feed")
                        }
                    }
                }
            }

            // startFreeListenFeed calls init again, so this runs on each restart that gets this
            // far. clearDown removes the listener.
            Player.addPlayerEventListener(this)
            return
        }
    }

    // once a paywalled podcast has played for a minute, use up one of the user's free listens
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        (Player.currentService as? PodcastItem)?.let { podcast ->
            if (RevenueCatManager.hasTrials && podcast.isTrailer != true && podcast.paywall == true) {
                // Progress events keep re-running the check until the position passes one minute.
                if (evt.playbackState == AIMPlayerEvent.PlaybackState.PLAYING || evt.event == AIMPlayerEvent.PlayerEvent.PROGRESS) {
                    // trialSpent stops the same podcast item from spending a listen twice; 60000
                    // ms is one minute.
                    if (!podcast.trialSpent && Player.positionMs >= 60000) {

                        podcast.apply {
                            // Inside apply, this refers to the podcast.
                            if (!RevenueCatManager.isPurchased(this)) {
                                LogHelper.debug(this, "Free trial used")
                                podcast.trialSpent = true
                                patchPlay()
                            }
                        }
                    }
                }
            }
        }
    }

    private fun patchPlay() {
        freeListens?.let {
            it.firstOrNull()?.let { item ->
                item.currentListens = item.currentListens - 1
                ReportingManager.reportUpdateFreeListen()
                updateListens()
                updateNotification()
            }
        }
    }

    // restart the free listen feed
    fun startFreeListenFeed() {
        // The old feed is stopped first because init overwrites the feed field, after which it
        // could no longer be reached.
        stopFreeListenFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {
            // If init returned early, feed is still the previously stopped instance or null.
            startFeedsAsync(
                feeds = listOf(feed)
            ).flow.collect { connectionResult ->
                // the results are not used here
            }
        }
    }

    // stop the free listen feed
    fun stopFreeListenFeed() {
        feed?.stopFeed()
    }
}
