/*
 * Holds a parsed stack response and loads the content behind it. Only the first wrapper in data is
 * used. stackFeeds turns each of that wrapper's stack items into a MixedFeed keyed by the item's
 * position. loadContent starts those feeds together and waits until all have finished or failed.
 * It then writes each result back into the matching stack item, calls onComplete and stops the
 * feeds.
 */
package ie.dalmetix.core.model.stacks

import android.net.Uri
import com.renvolia.framework.feed.startFeedsAsync
import dispatch.CoroutineDispatchers
import app.feed2.AbstractFeed
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.mixed.MixedFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.debug
import logging.error
import logging.info
import app.config.AppSettings

class StackDataItem {

    private var data: ArrayList<StackWrapper> = ArrayList()

    //region Parsed
    private val LAST_PLAYED = "users/me/last-played"
    val stackWrapper: StackWrapper?
        get() {
            return data.firstOrNull()
        }
    val stack: ArrayList<StackItem>?
        get() {
            return data.firstOrNull()?.stack
        }

    /**
     * Built anew on each read. With no stack the list is empty, and if any item lacks a content
     * list the whole result is null rather than a partial list. Each feed gets stackFeeds.size as
     * its id, which equals its item's index, so the third item gets 2.
     */
    val stackFeeds: ArrayList<AbstractFeed>?
        get() {
            val stackFeeds = arrayListOf<AbstractFeed>()
            for (item in stack ?: return stackFeeds) {
                if ((item.contentlist ?: return null).isNullOrEmpty()) return null
                val contentList = Uri.parse(item.contentlist!!).buildUpon()
                    .appendQueryParameter("station_app", AppSettings.apiParam)
                    .build().toString()
                val httpConfig = HttpFeedConfig(
                        feedName = "MixedFeed",
                        url = contentList,
                        headerBuilder = BellavexFeed.headerBuilder,
                    )
                // Last-played lists refresh every 60,000 ms; all other lists get -1.
                val refreshInterval = if (contentList.contains(LAST_PLAYED)) 60000L else -1L
                stackFeeds.add(
                    MixedFeed(
                        FeedConfig(refreshInterval, provider = HttpFeedProvider(httpConfig)),
                        stackFeeds.size,
                    )
                )
            }
            return stackFeeds
        }
    //endregion

    private var feeds: ArrayList<AbstractFeed>? = null

    fun loadContent(onComplete: () -> Unit) {
        feeds = stackFeeds

        CoroutineScope(CoroutineDispatchers.dispatcher).launch {
            val stackItem = this@StackDataItem
            // A null snapshot, from a stack with a missing content list, ends the coroutine
            // without calling onComplete.
            val workingFeeds = feeds ?: return@launch
            val feedWrapper = startFeedsAsync(
                coRoutineScope = this,
                feeds = workingFeeds,
            )
            // Every emission is checked, but the work below runs only when all feeds have loaded
            // or failed. onComplete is called even if some feeds failed.
            feedWrapper.channel.collect {
                // Has the stack loaded (or failed)?
                if (feedWrapper.hasLoadedAllFeeds()) {
                    // Clear the feed wrapper
                    feedWrapper.dispose()

                    // So, ready to work with the result
                    stackItem.debug("Stack finished loading")

                    // Have all the feeds loaded successfully?
                    if (feedWrapper.haveAllFeedsLoadedSuccessfully().not()) {
                        stackItem.error("Not all feeds were able to load")
                    } else {
                        stackItem.debug("All feeds loaded successfully")
                    }

                    // Stack has been loaded
                    stackItem.info("Stack content loaded")

                    // Update stack items with their individual data
                    for (entry in feedWrapper.resultFeedMap) {
                        val item = entry.key as MixedFeed
                        val result = entry.value
                        // The feed id maps each result back to its stack item. A missing id falls
                        // back to the first item, and a null stack or null item skips the entry.
                        val stackIndex = item.id ?: 0
                        val stackItem = stackItem.stack?.get(stackIndex) ?: continue
                        // Set data
                        stackItem.data?.value = result?.data as List<*>?
                    }

                    // Tell delegates
                    onComplete()

                    // Loaded: the feeds stop (a last-played one would otherwise refresh unheard)
                    workingFeeds.forEach { it.stopFeed() }
                }
            }
        }
    }
}
