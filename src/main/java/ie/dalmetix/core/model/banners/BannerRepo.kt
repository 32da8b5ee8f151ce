/*
 * Holds the app-wide banner list and runs the HTTP feed that refreshes it. init must run first: it
 * resets the list to empty, reads the misc/bannersEnabled flag from the XML app config, and builds
 * and subscribes a BannerFeed on the main dispatcher only when that flag is true and a feed URL
 * exists. Each successful emission replaces bannerItems, and the section and id lookups read
 * whatever list was last stored. clearDown stops the feed.
 */
package ie.dalmetix.core.model.banners

import app.feed2.FeedConfig
import app.feed2.ParseResult
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import app.log2.LogHelper
import com.renvolia.framework.core.Core
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import xml.XmlConfig

object BannerRepo {

    /**
     * Null before init; isEmpty and both lookups treat null as having no banners.
     */
    var bannerItems: List<BannerItem>? = null

    var feed: BannerFeed? = null
        private set
    /**
     * Changed only when the config has the key, so a later init without it keeps the earlier
     * value.
     */
    var enabled = false

    fun clearDown() {
        stopBannerFeed()
    }

    fun getBanner(section: String): BannerItem? {
        // Returns the first banner whose targetSection matches, so duplicate sections after the
        // first are never returned.
        bannerItems?.let { banners ->
            return banners.find { it.targetSection == section }
        }
        return null
    }

    fun init() {

        bannerItems = listOf()

        LogHelper.i(this@BannerRepo, "init()")

        val cfg = Core.appConfig
        if (cfg != null && (cfg as XmlConfig).hasValue("misc", "bannersEnabled")) {
            // The nullable String toBoolean gives true only for "true" in any letter case; a null
            // value gives false.
            enabled = (Core.appConfig as XmlConfig?)?.getValue("misc", "bannersEnabled").toBoolean()
        }

        val url = Api.getBannerFeedUrl()
        // When disabled or without a URL, no feed is created and bannerItems stays the empty list
        // set above.
        if (url.isNullOrEmpty() || !enabled) {
            return
        }

        LogHelper.i(this@BannerRepo, "url: $url")
        feed =
            BannerFeed(
                feedConfig = FeedConfig(
                    provider = HttpFeedProvider(
                        feedConfig = HttpFeedConfig(
                            feedName = "BannerFeed",
                            url = url,
                            headerBuilder = BellavexFeed.headerBuilder,
                        ),
                    ),
                ),
            )

        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription(
                object : FlowCollector<ParseResult> {
                    override suspend fun emit(value: ParseResult) {
                        if (value.successful == true) {
                            LogHelper.i(
                                this@launch,
                                "Banner feed refreshed successfully",
                            )
                            // Replaces the whole list; the cast is unchecked, and a failed
                            // emission leaves the previous list in place.
                            bannerItems = value.data as List<BannerItem>?
                        } else {
                            value.exception?.let { ex ->
                                LogHelper.e(
                                    ex,
                                    ex, "Problem loading banner feed",
                                )
                            } ?: LogHelper.e(
                                this@launch,
                                "Problem loading banner feed",
                            )
                        }
                    }
                },
            )
        }
    }

    fun getBanner(id: Int?): BannerItem? {
        // Compares with ==, so a null id matches a banner whose id is also null.
        bannerItems?.let { banners ->
            return banners.find { it.id == id }
        }
        return null
    }

    /**
     * True when the list is null or holds no items.
     */
    fun isEmpty() = bannerItems?.isEmpty() ?: true

    fun stopBannerFeed() {
        feed?.stopFeed()
    }
}
