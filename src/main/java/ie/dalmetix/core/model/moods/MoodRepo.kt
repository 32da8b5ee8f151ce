/*
 * Owns the single mood feed and exposes its latest items as LiveData. init resets the items to an
 * empty list, builds an HTTP-backed MoodFeed from the mood URL that Api returns and subscribes to
 * it on the main dispatcher, pushing each successful result into moodItems. stopMoodFeed and
 * clearDown stop that feed.
 */
package ie.dalmetix.core.model.moods

import androidx.lifecycle.MutableLiveData

import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider

import app.log2.LogHelper

import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object MoodRepo {

    ///////////////////////////////////////////////////////////////////////////////////////////////

    var moodItems = MutableLiveData<List<MoodItem>>()
    var feed: MoodFeed? = null
        private set

    ///////////////////////////////////////////////////////////////////////////////////////////////

    fun init() {
        // Set before the URL check, so observers get an empty list even when no feed is started.
        moodItems.value = emptyList()
        LogHelper.info(this,"init()")
        Api.getMoodFeedUrl()?.let {
            // Returns from init itself and creates no feed when the URL is empty; a null URL skips
            // the block the same way.
            if (it.isEmpty()) return
            LogHelper.info(this,"url: $it")
            val httpProvider = HttpFeedProvider(HttpFeedConfig("MoodFeed", it, headerBuilder = BellavexFeed.headerBuilder))
            feed = MoodFeed(FeedConfig(provider = httpProvider))
            CoroutineScope(Dispatchers.Main).launch {
                feed?.openSubscription { snippetResult ->
                    if (snippetResult.successful == true) {
                        LogHelper.info(this,"Mood feed refreshed successfully")
                        moodItems.value = snippetResult.data as List<MoodItem>?
                    } else {
                        // A failed refresh leaves moodItems unchanged and logs the exception when
                        // one is present.
                        val c = snippetResult.exception
                        if (c != null) {
                            LogHelper.error(c, c, "Problem loading mood feed")
                        } else {
                            LogHelper.error(this, "Problem loading mood feed")
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops the feed but keeps the reference in feed.
     */
    fun clearDown() {
        stopMoodFeed()
    }

    fun stopMoodFeed() {
        feed?.stopFeed()
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////

}
