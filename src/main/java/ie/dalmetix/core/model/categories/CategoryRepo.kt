/*
 * Holds the app-wide category list in a LiveData that is filled from an HTTP feed, with a per-item
 * selected flag that marks favourites. init() empties the list, builds the feed from the API URL
 * and subscribes on the main dispatcher, so that each successful refresh replaces the list.
 * clearDown and stopCategoryFeed stop that feed. The other methods read the current list value:
 * they count, query and serialise selected items, map ids to titles or page positions, and change
 * selection either from the user's favourites or in bulk. Bulk changes report each flipped item
 * and then re-post the list.
 */
package ie.dalmetix.core.model.categories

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
import app.log2.LogHelper
import org.json.JSONArray
import org.json.JSONObject

object CategoryRepo {

    private var feed: CategoryFeed? = null
    var categoryItems: MutableLiveData<List<CategoryItem>> = MutableLiveData()

    fun clearDown() {
        stopCategoryFeed()
    }

    /**
     * If the URL is null or empty, the list stays empty and no new feed is built, so feed keeps
     * whatever instance it already held.
     */
    fun init() {
        categoryItems.value = listOf<CategoryItem>()
        LogHelper.info(this, "init()")
        val url = Api.getCategoryFeedUrl()
        if (url == null || url.isEmpty()) return
        LogHelper.info(this, "url: $url")
        feed = CategoryFeed(FeedConfig(provider = HttpFeedProvider(
            HttpFeedConfig(feedName = "CategoryFeed", url = url, headerBuilder = BellavexFeed.headerBuilder)
        )))
        // The callback writes categoryItems.value, and LiveData accepts direct value assignment
        // only on the main thread, so the subscription runs on Dispatchers.Main.
        CoroutineScope(Dispatchers.Main).launch {
             feed?.openSubscription {
                if (it.successful == true) {
                    LogHelper.info(this, "Category feed refreshed successfully")
                    // A failed refresh keeps the previous list. A successful refresh with null
                    // data sets the value to null, which the readers below treat as having no
                    // categories.
                    categoryItems.value = it.data as List<CategoryItem>?
                } else {
                    it.exception?.let { e ->
                        LogHelper.error(e, e, "Problem loading category feed")
                    } ?: LogHelper.error(this, "Problem loading category feed")
                }
            }
        }
    }

    fun stopCategoryFeed() {
        feed?.stopFeed()
    }

    /**
     * Returns true only when every item's flag is true. An empty list gives true (0 == 0) and a
     * null list gives false.
     */
    fun allSelected(): Boolean {
        val it: List<CategoryItem>? = categoryItems.value as List<CategoryItem>?
        it?.let {
            var selectedCount = 0
            for (item in it) {
                if (item.selected.value == true) selectedCount++
            }
            LogHelper.debug(this, "selectedCount: $selectedCount, it.size: ${it.size}")
            return selectedCount == it.size
        }
        return false
    }

    fun countSelected(): Int {
        var count = 0
        categoryItems.value?.forEach {
            if (it.selected.value == true) count++
        }
        return count
    }

    fun deselectAll() {
        categoryItems.value?.forEach {
            if (it.selected.value == true) ReportingManager.reportFavouriteInfo(it, false)
            it.selected.value = false
        }
        // Re-set the same list so observers are notified
        categoryItems.value = categoryItems.value
    }

    /**
     * Ids with no matching item are skipped. For example, [3, 99, 5] with no item 99 gives the
     * titles of items 3 and 5 joined by a comma.
     */
    fun getCategoryString(list: List<Int>?): String {
        val catArrayList = arrayListOf<String>()
        list?.forEach { cat ->
            val categoryItem = getItem(cat)
            if (categoryItem != null) {
                catArrayList.add(categoryItem.title.toString())
            }
        }
        return catArrayList.joinToString(",")
    }

    fun getFeed(): CategoryFeed? = feed

    /**
     * Re-syncs flags from the current user first, so local toggles are overwritten by stored
     * favourites. The local list shadows the field, so the field is reached through this.
     */
    fun getFeedCategoryItems(): List<CategoryItem> {
        updateSelected(AuthManager.getUser() as BellavexUser?)

        val categoryItems = arrayListOf<CategoryItem>()
        // A synthetic "All" entry with id -1 always comes first, followed by the selected
        // categories in list order.
        val itemAll = CategoryItem()
        itemAll.title = "All"
        itemAll.id = -1
        categoryItems.add(itemAll)
        this.categoryItems.value?.forEach { cat ->
            if (cat.selected.value == true) {
                categoryItems.add(cat)
            }
        }

        return categoryItems
    }

    fun getItem(id: Int?): CategoryItem? {
        // The first item with a matching id wins, and a null list gives null.
        categoryItems.value?.forEach { item ->
            if (item.id == id) return item
        }
        return null
    }

    fun getItemsJson(selectedOnly: Boolean = false): JSONObject {
        LogHelper.debug(this, "getItemsJson()")
        val infoObject = JSONObject()
        // If a put throws, the error is logged and infoObject is returned as built so far,
        // possibly without a favourites array.
        try {
            val favourites = JSONArray()
            categoryItems.value?.forEach { item ->
                if (!selectedOnly || item.selected.value == true) {
                    val itemObject = JSONObject()
                    itemObject.put("content_id", item.id)
                    itemObject.put("content_type", "category")
                    favourites.put(itemObject)
                }
            }
            infoObject.put("favourites", favourites)
            LogHelper.debug(this, "infoObject " + infoObject.toString(2))
        } catch (e: Exception) {
            LogHelper.error(this, "Exception: " + e.message.toString())
            e.printStackTrace()
        }
        return infoObject
    }

    fun getPageIndexFromId(id: Int?): Int {
        var index = categoryItems.value?.indexOfFirst { item -> item.id == id } ?: 0
        // Shifts by one for every found position to allow for the "All" page; for example, list
        // index 2 becomes 3. An id that is not found stays -1, and a null list gives 0.
        if (index >= 0 && categoryItems.value != null) index++
        return index
    }

    fun getSelectedIds(): List<String> {
        val ids = arrayListOf<String>()
        categoryItems.value?.forEach {
            // getId() is unwrapped with !!, so a selected item whose getId() returns null throws
            // here.
            if (it.selected.value == true) ids.add(it.getId()!!)
        }
        return ids
    }

    fun getSelectedItems(): List<CategoryItem> {
        val items = arrayListOf<CategoryItem>()
        categoryItems.value?.forEach {
            if (it.selected.value == true) items.add(it)
        }
        return items
    }

    fun selectAll() {
        categoryItems.value?.forEach {
            // Only items going from false are reported. An item whose flag is still null becomes
            // true without a report.
            if (it.selected.value == false) ReportingManager.reportFavouriteInfo(it, true)
            it.selected.value = true
        }
        // Re-set the same list so observers are notified
        categoryItems.value = categoryItems.value
    }

    fun updateSelected(user: BellavexUser?) {
        // Clearing first drops categories no longer in the favourites. Nothing is reported, and the
        // flags set below do not re-post the list.
        categoryItems.value = categoryItems.value?.onEach { it.selected.value = false }
        // Every item is checked against each favourite id, so all items sharing that id are
        // selected.
        user?.getFavourites()?.getCategoryIds()?.forEach { favCat ->
            categoryItems.value?.forEach { cat ->
                if (cat.id == favCat.id) {
                    cat.selected.value = true
                }
            }
        }
    }

}
