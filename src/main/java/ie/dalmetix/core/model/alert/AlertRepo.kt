package ie.dalmetix.core.model.alert

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.feed2.FeedConfig
import app.feed2.ParseResult
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.log2.LogHelper

object AlertRepo {

    // Values
    var feed: AlertFeed? = null
        private set
    var alerts = MutableLiveData<List<AlertItem>?>()

    /**
     * Shutdown the repo
     */
    fun clearDown() {
        // Stop feed
        stopBannerFeed()
    }

    /**
     * Get an alert.
     * @param id The alert id.
     * @return The alert item.
     */
    fun getAlert(id: Int?): AlertItem? {

        // Loop through items
        alerts.value?.let { itemList ->
            itemList.forEach { item ->
                if (item.id == id) {
                    // The first item with a matching id wins; a null id matches an item whose id
                    // is also null.
                    return item
                }
            }
        }

        // None found
        return null
    }

    /**
     * Get the valid alerts.
     * @param prefs The shared prefs.
     * @return The list of valid alerts.
     */
    fun getValidAlerts(prefs: SharedPreferences?): List<AlertItem> {

        // Create return values
        val itemList = mutableListOf<AlertItem>()

        // Filter items
        alerts.value?.let { items ->
            items.forEach { item ->

                // Check validity
                var ignore = false

                // Check expiry
                LogHelper.debug(this@AlertRepo, "alert.id ${item.id} alert.expiration ${item.expiration}")
                if (item.expiration != null) {
                    val expiry = item.expiration
                    // An expiry that is not strictly after now counts as expired, so an alert is
                    // dropped at the exact moment it expires.
                    if (expiry?.after(Calendar.getInstance().time) != true) {
                        ignore = true
                    }
                }

                // Check id prefs, without prefs nothing is added
                if (prefs != null) {
                    // The key is the fixed prefix plus the id, e.g. id 42 gives
                    // "settings_alert_shown42"; a null id gives "settings_alert_shownnull".
                    val dsId = "settings_alert_shown${item.id}"
                    // Only the presence of the key matters, not its stored value, so once the key
                    // is written the alert is never shown again.
                    if (prefs.contains(dsId)) {
                        ignore = true
                    }
                } else {
                    // With no prefs, shown alerts cannot be checked, so every alert is dropped.
                    ignore = true
                }

                // Add item
                if (!ignore) {
                    itemList.add(item)
                }
            }
        }

        // Return result
        return itemList
    }

    /**
     * Initialise the repo
     */
    fun init() {
        LogHelper.info(this@AlertRepo, "init()")

        // Create feed url
        val url = Api.getAlertFeedUrl()
        // With no feed url the feed is never created, so the alerts stay null and getValidAlerts
        // returns an empty list.
        if (url.isNullOrEmpty()) {
            return
        }

        // Create the config
        LogHelper.info(this@AlertRepo, "url: $url")
        val httpConfig = HttpFeedConfig(
                feedName = "AlertFeed",
                url = url,
                headerBuilder = BellavexFeed.headerBuilder)

        // Start the feed
        val httpProvider = HttpFeedProvider(httpConfig)
        val feedConfig = FeedConfig(
                updateIntervalMs = 3_600_000L,
                provider = httpProvider)
        feed = AlertFeed(feedConfig)
        // The scope is not kept, so the collection can only be ended through stopBannerFeed.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription(object : FlowCollector<ParseResult> {
                override suspend fun emit(value: ParseResult) {

                    // Post result to dataProvider
                    if (value.successful == true) {
                        LogHelper.info(this@launch, "Alert feed refreshed successfully")
                        // postValue is used so the update is safe from any thread; observers see
                        // only the latest value if several arrive before delivery.
                        alerts.postValue(value.data as List<AlertItem>?)
                    } else {
                        val exception = value.exception
                        if (exception != null) {
                            LogHelper.error(exception, exception, "Problem loading banner feed")
                        } else {
                            LogHelper.error(this@launch, "Problem loading banner feed")
                        }
                    }
                }
            })
        }
    }

    /**
     * Stop the banner feed.
     */
    fun stopBannerFeed() {
        // Does nothing if init() returned early and no feed was made.
        feed?.stopFeed()
    }
}
