/*
 * Keeps a queue of podcasts in memory, splices it into the player's playlist right after the item
 * now playing, and posts the queue order to a server endpoint. init loads the queue from the queue
 * feed and registers for player service changes; clearDown undoes both. add, remove,
 * removeSelected and swap edit queue and then call updateQueueInPlaylist, which rebuilds playlist
 * and posts the full queue. The first three also hand playlist to Player through
 * updatePlaylistInPlayer. updateQueuePageItems turns the current item and the queue into rows for
 * the queue page.
 */
package ie.dalmetix.core.model.queue

import androidx.lifecycle.MutableLiveData
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.player.Player
import app.analytics4.newEvent
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.strings.StringRepo
import ie.dalmetix.core.model.triton.TritonOnDemand
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.media.MediaPlayer2
import app.media.MediaService
import app.media.ServiceChangeListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONArray
import org.json.JSONObject
import app.res2.StringIds

object QueueManager : ServiceChangeListener {

    /**
     * Queued podcasts in play order; this order is what postQueue sends.
     */
    val queue = arrayListOf<PodcastItem>()
    /**
     * The list given to Player: items from addPlaylist with the queue spliced in after the current
     * item.
     */
    val playlist = arrayListOf<MediaService>()
    /**
     * Rows for the queue page, mixing TitleItem headers and PodcastItems; filled by
     * updateQueuePageItems.
     */
    var queuePageItems: MutableLiveData<MutableList<Any>> = MutableLiveData()

    /**
     * Set only by init and only when a queue URL exists; otherwise it stays null and clearDown has
     * no feed to stop.
     */
    var feed: QueueFeed? = null
        private set
    /**
     * Media type for request bodies built in post.
     */
    val JSON = "application/json; charset=utf-8".toMediaType()

    /**
     * State is reset and the listener registered before the URL check, so a missing URL still
     * leaves this object listening with an empty queue.
     */
    fun init() {

        queue.clear()
        playlist.clear()
        // Clearing the LiveData's list in place does not notify its observers.
        queuePageItems.value?.clear()

        Player.addServiceChangeListener(this)

        LogHelper.i(this, "init()")

        var url = Api.getQueueUrl()

        if (url.isNullOrEmpty()) return
        LogHelper.i(this, "url: $url")

        val config = HttpFeedConfig(
            feedName = "QueueFeed",
            url = url,
            headerBuilder = BellavexFeed.headerBuilder,
        )

        feed = QueueFeed(
            FeedConfig(
                provider = HttpFeedProvider(config),
            )
        )

        // The subscription callback runs in a Main-dispatcher coroutine.
        CoroutineScope(Dispatchers.Main).launch {
            feed?.openSubscription {

                // A successful refresh replaces only the contents of queue; it does not rebuild
                // playlist, Player's list or the page rows.
                if (it.successful == true) {
                    LogHelper.i(this, "Queue feed refreshed successfully")
                    // The cast is unchecked because the feed result's data is untyped; QueueFeed
                    // puts its List<PodcastItem> there.
                    @Suppress("UNCHECKED_CAST")
                    val data = it.data as List<PodcastItem>?
                    data?.let { list ->
                        queue.clear()
                        queue.addAll(list)
                    }
                } else {
                    // On failure the previous queue is kept and the error is only logged.
                    val t = it.exception
                    if (t != null) LogHelper.e(t, t, "Problem loading Queue feed")
                    else LogHelper.e(this, "Problem loading Queue feed")
                }
            }
        }

    }

    /**
     * Leaves queue and playlist as they are; the next init clears them.
     */
    fun clearDown() {
        Player.removeServiceChangeListener(this)
        feed?.stopFeed()
    }

    /**
     * The passed service is ignored and Player.currentService is read instead. When a PodcastItem
     * starts playing, it leaves the queue, which also sends remove's analytics event, and the page
     * is rebuilt even if it was never queued.
     */
    override fun onServiceChanged(service: MediaService?) {
        LogHelper.d(this, "onServiceChanged()")
        LogHelper.d(this, "to: $service")
        val currentService = Player.currentService as? PodcastItem
        currentService?.let {
            remove(it)
            updateQueuePageItems()
        }
    }

    override fun onSourceChanged(source: MediaPlayer2?) {
        LogHelper.d(this, "onSourceChanged()")
        LogHelper.d(this, "to: $source")
    }

    fun add(podcast: PodcastItem): Boolean {
        LogHelper.d(this, "add(${podcast.theTitle})")
        // Duplicates by equals are refused: false is returned and no event is sent.
        if (!queue.contains(podcast)) {
            queue.add(podcast)
            updateQueueInPlaylist()
            updatePlaylistInPlayer()
            Analytics.newEvent(BellaVexAnalytics.Event.ADD_TO_QUEUE).apply {
                BellaVexAnalytics.addPodcastValuesForEvent(this, podcast)
            }.also {
                Analytics.sendAnalyticEvent(it)
            }
            return true
        }
        return false
    }

    fun contains(podcast: PodcastItem): Boolean {
        return queue.contains(podcast)
    }

    /**
     * Returns false with no change when the podcast is not queued.
     */
    fun remove(podcast: PodcastItem): Boolean {
        LogHelper.d(this, "remove(${podcast.theTitle})")
        if (queue.contains(podcast)) {
            queue.remove(podcast)
            // taken out of the player's list too, as removeSelected does; the item now playing stays in it
            if (podcast != Player.currentService) playlist.remove(podcast)
            updateQueueInPlaylist()
            updatePlaylistInPlayer()
            Analytics.newEvent(BellaVexAnalytics.Event.REMOVE_FROM_QUEUE).apply {
                BellaVexAnalytics.addPodcastValuesForEvent(this, podcast)
            }.also {
                Analytics.sendAnalyticEvent(it)
            }
            return true
        }
        return false
    }

    /**
     * Selected items are gathered first and removed after the loop, because removing from queue
     * while iterating it would throw ConcurrentModificationException.
     */
    fun removeSelected() {
        val removeList = arrayListOf<PodcastItem>()
        for (item in queue) {
            if (item.isSelected) {
                removeList.add(item)
                Analytics.newEvent(BellaVexAnalytics.Event.REMOVE_FROM_QUEUE).apply {
                    BellaVexAnalytics.addPodcastValuesForEvent(this, item)
                }.also {
                    Analytics.sendAnalyticEvent(it)
                }
            }
        }
        queue.removeAll(removeList)
        // These items leave playlist here, before updateQueueInPlaylist re-inserts whatever
        // remains in queue.
        playlist.removeAll(removeList)
        updateQueueInPlaylist()
        updatePlaylistInPlayer()
        // Like add and remove, this calls updatePlaylistInPlayer; it also posts the page update
        // here.
        updateQueuePageItems()
    }

    fun swap(fromPosition: Int, toPosition: Int) {
        // Positions come from the queue page, which shows header items above the queue
        val offset = if (Player.currentService is PodcastItem) 3 else 1
        // Positions that map outside queue make Collections.swap throw IndexOutOfBoundsException.
        java.util.Collections.swap(
            queue,
            fromPosition - offset,
            toPosition - offset
        )
        // Rebuilds playlist and posts the new order, but neither updatePlaylistInPlayer nor
        // updateQueuePageItems is called here.
        updateQueueInPlaylist()
    }

    /**
     * Returns the queue list itself, so changes made through it skip the playlist and server
     * updates.
     */
    val items: ArrayList<PodcastItem>
        get() = queue

    fun updateQueuePageItems() {
        val list = mutableListOf<Any>()
        (Player.currentService as? PodcastItem)?.let {
            list.add(
                TitleItem(
                    titleText = StringRepo.get(StringIds.queue_now_playing)
                )
            )
            list.add(it)
        }
        if (queue.size > 0) {
            list.add(
                TitleItem(
                    titleText = StringRepo.get(StringIds.queue_next_up),
                    showEditMode = true,
                    topPadding = true
                )
            )
            list.addAll(queue)
        }
        // Uses setValue, so this must run on the main thread.
        queuePageItems.value = list
    }

    /**
     * Replaces playlist with podcastItems and inserts the whole queue after index insertAfter. For
     * example, items A, B, C with insertAfter 1 and queue Q1, Q2 give A, B, Q1, Q2, C. An
     * insertAfter outside the indices leaves the queue out. Player is not updated here.
     */
    fun addPlaylist(
        podcastItems: List<PodcastItem>,
        insertAfter: Int,
        onDemand: TritonOnDemand? = null
    ) {
        LogHelper.d(this, "addPlaylist(${podcastItems.size}, $insertAfter)")
        playlist.clear()
        podcastItems.forEachIndexed { idx, p ->
            LogHelper.d(this, "  + Playlist item [${p.theTitle}]")
            playlist.add(p)
            if (insertAfter == idx) {
                queue.forEach {
                    LogHelper.d(this, "  + Queue item [${it.theTitle}")
                    playlist.add(it)
                }
            }
        }
    }

    /**
     * Looks up the current item's index in Player.serviceList, not in playlist, and restarts
     * Player with playlist at that index. Nothing happens when no PodcastItem is playing or
     * serviceList is null.
     */
    fun updatePlaylistInPlayer() {
        val currentItem = Player.currentService as? PodcastItem
        currentItem?.let {
            Player.serviceList?.let { serviceList ->
                val currentPlaylistIndex = serviceList.indexOf(it)
                Player.init(playlist, currentPlaylistIndex)
            }
        }
    }

    fun updateQueueInPlaylist() {

        LogHelper.d(this, "updateQueueInPlaylist()")

        // Add the queued item to the playlist after current
        LogHelper.d(this, "playlist.size:before: ${playlist.size}")
        // Removing every queued item first lets repeated calls re-insert the queue without
        // duplicates. For example, playlist A, B, C with B current and queue Q becomes A, B, C,
        // and then A, B, Q, C.
        playlist.removeAll(queue)

        // With no source, or one that cannot pause, the queue stays out of playlist, but postQueue
        // still runs.
        Player.currentSource?.let { source ->
            if (source.canPause()) {
                // indexOf gives -1 when the item is absent or is not a PodcastItem (a pre-roll),
                // so the queue is then inserted at index 0.
                val currentPlaylistIdx = (Player.currentService as? PodcastItem)?.let { playlist.indexOf(it) } ?: -1
                LogHelper.d(this, "currentPlaylistIdx: $currentPlaylistIdx")
                LogHelper.d(this, "playlist.size: ${playlist.size}")
                if (playlist.size > 0 && currentPlaylistIdx < playlist.size) {
                    playlist.addAll(currentPlaylistIdx + 1, queue)
                } else {
                    // An empty playlist takes the queue through a plain addAll.
                    playlist.addAll(queue)
                }
            }
        }

        postQueue()

        LogHelper.d(this, "playlist: $playlist")

    }

    /**
     * Does nothing when url, token or json is null; otherwise it sends an authenticated JSON POST.
     */
    private fun post(url: String?, json: JSONObject?) {

        LogHelper.d(this, "post()")

        url?.let { u ->

            val token = Api.getAuthorizationToken()
            token?.let { t ->

                LogHelper.i(t, "token: Bearer [hidden]")

                json?.let { j ->

                    LogHelper.d(t, "url: $u")
                    LogHelper.d(t, "json: $j")

                    val body = j.toString().toRequestBody(JSON)
                    val request = Request.Builder()
                        .url(u)
                        .addHeader("Authorization", "Bearer $t")
                        .addHeader("Content-Type", "application/json")
                        .post(body)
                        .build()

                    sendRequest(request)

                }

            }

        }

    }

    /**
     * Sends the whole queue, not a change. Each entry's order is its index, so queue [P7, P3]
     * gives order 0 for P7's id and order 1 for P3's id.
     */
    private fun postQueue() {

        Api.getQueueUrl()?.let { url ->

            if (url.isEmpty()) return

            val jsonArray = JSONArray()
            for (index in 0 until queue.size) {
                val json = JSONObject().apply {
                    put("order", index)
                    put("content_type", "podcast")
                    put("content_id", queue[index].id)
                }
                jsonArray.put(json)
            }

            // Catches JSON errors from put, and anything post throws before the request is
            // enqueued.
            try {
                val infoObject = JSONObject().apply {
                    // The array is serialized into a string, so payload is a JSON string field
                    // rather than a nested array.
                    put("payload", "$jsonArray")
                }

                LogHelper.d(this, "infoObject ${infoObject.toString(2)}")

                post(url, infoObject)
            } catch (ex: Exception) {
                LogHelper.e(this, "Exception: ${ex.message}")
                ex.printStackTrace()
            }

        }

    }

    /**
     * Builds a new OkHttpClient for each request and enqueues it asynchronously; the outcome is
     * only logged and the local queue is never rolled back.
     */
    fun sendRequest(request: Request) {
        LogHelper.d(this, "sendRequest()")
        val client = OkHttpClient()
        val call = client.newCall(request)
        val callback = object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogHelper.e(this, "onFailure()")
                LogHelper.e(this, "Exception: ${e.message}")
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                LogHelper.d(this, "onResponse()")
                try {
                    if (response.isSuccessful) {
                        LogHelper.d(this, "response: $response")
                        LogHelper.d(this, "${response.body}")
                    } else {
                        LogHelper.e(this, "response: $response")
                    }
                } catch (e: Exception) {
                    LogHelper.e(this, "Exception: ${e.message}")
                } finally {
                    // Closing in finally releases the connection even when logging throws.
                    response.close()
                }
            }
        }
        call.enqueue(callback)
    }

    /**
     * Both read the in-memory queue only, not the server.
     */
    fun isEmpty(): Boolean {
        return queue.size == 0
    }

    fun size(): Int {
        return queue.size
    }

}
