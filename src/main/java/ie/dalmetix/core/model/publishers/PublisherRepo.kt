/*
 * Keeps the app-wide publisher list in LiveData, filled by a PublisherFeed subscription that
 * init() starts and stopPublisherFeed() stops. Selection lives in each item's selected LiveData.
 * updateSelected rebuilds it from the user's favourites, while selectAll and deselectAll change it
 * and report each change through ReportingManager. The other methods read that state to build the
 * page list, a title string, counts and a favourites JSON object.
 */
package ie.dalmetix.core.model.publishers

import androidx.lifecycle.MutableLiveData
import co.AuthManager
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.d
import logging.e
import logging.i
import org.json.JSONArray
import org.json.JSONObject

object PublisherRepo {

    var feed: PublisherFeed? = null
        private set
    /**
     * It has no value until init() sets an empty list. Each successful feed refresh then replaces
     * it with the parsed list.
     */
    var publisherItems: MutableLiveData<List<PublisherItem>> = MutableLiveData()

    fun clearDown() {
        stopPublisherFeed()
    }

    fun deselectAll() {
        publisherItems.value?.forEach {
            // Only items that are currently true are reported, so null or false flags are cleared
            // silently.
            if( it.selected.value == true ) {
                ReportingManager.reportFavouriteInfo(it, false)
            }
            it.selected.value = false
        }
        // Reassigning the same list makes observers of the whole list fire, since the per-item
        // changes notify only each item's own LiveData.
        publisherItems.value = publisherItems.value
    }

    fun selectAll() {
        publisherItems.value?.forEach {
            // Testing == false, not != true, means an item whose flag is still null is selected
            // without a report.
            if( it.selected.value == false ) {
                ReportingManager.reportFavouriteInfo(it, true)
            }
            it.selected.value = true
        }
        publisherItems.value = publisherItems.value
    }

    fun updateSelected(user: BellavexUser?) {
        // Every item is cleared first, reporting nothing, so publishers missing from the user's
        // favourites end up unselected; favourites are then set without reporting.
        publisherItems.value = publisherItems.value?.onEach { it.selected.value = false }

        // The list is reassigned only by the clearing step above. Its observers therefore fire
        // before the favourites are applied, and only item-level observers see the new selections.
        user?.let { user ->
            user.getFavourites()?.let { favourites ->
                favourites.getPublisherIds()?.forEach { publisherId ->
                    publisherItems.value?.forEach { publisher ->
                        if( publisher.id == publisherId.id ) {
                            publisher.selected.value = true
                        }
                    }
                }
            }
        }
    }

    fun getSelectedItems(): List<PublisherItem> {
        val selectedPublishers = mutableListOf<PublisherItem>()
        publisherItems.value?.forEach { publisher ->
            if( publisher.selected.value == true ) {
                selectedPublishers.add(publisher)
            }
        }

        return selectedPublishers
    }

    fun getItem(id: Int?): PublisherItem? {
        publisherItems.value?.forEach {
            // A null id matches an item whose id is also null.
            if( it.id == id ) {
                return it
            }
        }

        return null
    }

    /** Gets the index of a publisher from the publisherItems list.
     * Found indices are returned one higher, after the "All" page; -1 means not found, 0 is
     * returned when there is no list.
      */
    fun getPageIndexFromId(id: Int?): Int {
        // Index 0 becomes 1 and index 2 becomes 3.
        val index = publisherItems.value?.indexOfFirst { item -> item.id == id } ?: 0
        // The null check keeps the 0 given for a missing list from being shifted to 1.
        return if( index >= 0 && publisherItems.value != null) index + 1 else index
    }

    fun getFeedPublisherItems(): List<PublisherItem> {
        // Selection is first reset from the signed-in user's favourites, replacing any selection
        // made since. A null user leaves every item unselected.
        updateSelected(AuthManager.getUser() as BellavexUser?)

        var feedPublisherItems: MutableList<PublisherItem> = mutableListOf()

        // Add publisher named 'All' at top
        val publisherItem = PublisherItem()
        publisherItem.title = "All"
        // This entry is added only to the returned list, never to publisherItems, so getItem
        // cannot find it.
        publisherItem.id = -1
        feedPublisherItems.add(publisherItem)

        publisherItems.value?.forEach { publisher ->
            if (publisher.selected.value == true ) {
                feedPublisherItems.add(publisher)
            }
        }

        return feedPublisherItems
    }

    fun getPublisherString(ids: List<Int>?): String {
        val selectedPublishers: MutableList<String> = mutableListOf()
        // Ids with no matching item are skipped, and a null title adds "null". For example, ids
        // [3, 8], where only 3 exists with title News, give "News".
        ids?.forEach { id ->
            getItem(id)?.let { publisher ->
                selectedPublishers.add(publisher.title.toString())
            }
        }

        return selectedPublishers.joinToString(",")
    }

    fun getItemsJson(selectedOnly: Boolean = false): JSONObject {
        d("getItemsJson()")

        var itemsJson = JSONObject()

        try {
            var favouritesArray = JSONArray()
            publisherItems.value?.forEach {
                // With selectedOnly false every item is listed; with true, only items whose flag
                // is exactly true.
                if( !selectedOnly || it.selected.value == true ) {
                    var favObj = JSONObject()
                    favObj.put("content_id", it.id)
                    favObj.put("content_type", "category")

                    favouritesArray.put(favObj)
                }
            }

            itemsJson.put("favourites", favouritesArray)

            d("infoObject " + itemsJson.toString(2))
        } catch (e: Exception) {
            // On an exception the partly built object is still returned and may lack the
            // favourites key.
            this.e("Exception: " + e.message)
            e.printStackTrace()
        }

        return itemsJson
    }

    fun allSelected(): Boolean {
        publisherItems.value?.let {
            val selectedCount = it.count { publisher -> publisher.selected.value == true }
            PublisherRepo.d("selectedCount: $selectedCount, it.size: ${it.size}")
            // An empty list gives 0 == 0 and counts as all selected, while a missing list returns
            // false.
            if( selectedCount == it.size ) {
                return true
            }
        }
        return false
    }

    fun countSelected(): Int {
        var selectedCount = 0
        publisherItems.value?.let {
            it.forEach { publisher ->
                if( publisher.selected.value == true ) {
                    selectedCount++
                }
            }
        }
        return selectedCount
    }

    fun init() {
        // This is set before the URL checks, so the list is empty rather than unset even when no
        // feed is created.
        publisherItems.value = emptyList()

        i("init()")
        Api.getPublisherFeedUrl()?.let {
            // An empty URL returns without creating a feed, and a null URL skips the block with
            // the same effect.
            if( it.isEmpty() ) return

            i("url: $it")

            val feedConfig = HttpFeedConfig(
                feedName = "PublisherFeed",
                url = it,
                headerBuilder = BellavexFeed.headerBuilder,
            )

            feed = PublisherFeed(FeedConfig(provider = HttpFeedProvider(feedConfig)))

            // The subscription callback sets publisherItems.value, which LiveData allows only on
            // the main thread.
            CoroutineScope(Dispatchers.Main).launch {
                feed?.let { feed ->
                    feed.openSubscription { parseResult ->
                        if( parseResult.successful == true ) {
                            i("Publishers feed refreshed successfully")
                            // The data comes from PublisherFeed.onParseData, and a null there
                            // clears the value.
                            publisherItems.value = parseResult.data as List<PublisherItem>?
                        } else {
                            parseResult.exception?.let {
                                it.e(it, "Problem loading publishers feed")
                            } ?: run {
                                e("Problem loading publishers feed")
                            }
                        }
                    }
                }
            }
        }
    }

    fun stopPublisherFeed() {
        // This does nothing if init() never created a feed, and the reference is kept after
        // stopping.
        feed?.stopFeed()
    }
}
