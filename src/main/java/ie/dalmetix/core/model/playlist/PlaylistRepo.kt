/*
 * Keeps a process-wide cache of the user's playlists in LiveData and mirrors local edits to a
 * remote playlist API. startPlaylistFeed stops any old feed, rebuilds state through init and loads
 * the playlist list. After each successful load, startPodcastFeeds fetches every cached playlist
 * by id to fill in its podcasts. Edits change the cached list in place through replace, then PUT
 * the playlist's full podcast id list. createPlaylist POSTs and appends the parsed response.
 * Because init swaps in new LiveData objects, observers attached to the old ones get no further
 * values.
 */
package ie.dalmetix.core.model.playlist

import androidx.lifecycle.MutableLiveData
import com.google.gson.GsonBuilder
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.gson.PostProcessingEnabler
import app.feed2.AbstractFeed
import app.feed2.FeedConfig
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.user.ReportingManager
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.http.HttpFeedProvider
import app.http.FeedConfig as HttpRequestConfig
import org.json.JSONArray
import org.json.JSONObject

object PlaylistRepo {

    /**
     * Assigned only in init, and only when the playlist URL is non-empty; otherwise the previous
     * feed is kept.
     */
    var feed: AllPlaylistFeed? = null
        private set

    var playlists: MutableLiveData<ArrayList<PlaylistItem>?> = MutableLiveData()
    var currentPlaylist: MutableLiveData<PlaylistItem?> = MutableLiveData()

    /**
     * Only stops the feed; the cached playlists and current playlist keep their values.
     */
    fun clearDown() {
        stopPlaylistFeed()
    }

    fun createPlaylist(name: String, onComplete: (PlaylistItem?) -> Unit = {}) {

        // check playlist does not already exist with name
        playlists.value?.let {
            // The duplicate check is local and exact, so "Mix" and "mix" are different names; with
            // no cached list there is no check at all.
            for (p in it) {
                if (p.name == name) {
                    // On a duplicate no request is sent and the callback runs at once on the
                    // caller's thread. The success path instead hops to the main scope, and a
                    // failed or empty response never calls it.
                    onComplete(null)
                    return
                }
            }
        }

        val body = JSONObject()
        body.put("name", name)

        ReportingManager.post(
            Api.getPlaylistUrl(),
            body
        ) { response ->

            LogHelper.d(this, "${response?.body}")

            response?.body?.byteStream()?.let { stream ->

                val inputStreamReader = InputStreamReader(stream)
                val bufferedReader = BufferedReader(inputStreamReader)

                val gsonBuilder = GsonBuilder()
                gsonBuilder.excludeFieldsWithModifiers(Modifier.TRANSIENT, Modifier.STATIC)
                gsonBuilder.registerTypeAdapterFactory(PostProcessingEnabler())
                val gson = gsonBuilder.create()

                val item = gson.fromJson(bufferedReader, PlaylistDataItem::class.java)
                item.data?.let { i ->

                    val list = playlists.value
                    // The list is mutated before postValue, so a reader of playlists.value sees
                    // the new item at once. For example, 2 cached playlists become 3 before
                    // observers are notified asynchronously.
                    when (list) {
                        null -> playlists.postValue(arrayListOf(i))
                        else -> {
                            list.add(i)
                            playlists.postValue(list)
                        }
                    }

                    // MainScope runs onComplete on the main dispatcher, whatever thread delivered
                    // the response.
                    MainScope().launch {
                        onComplete(i)
                    }

                }

            }

        }

    }

    fun deletePlaylist(playlist: PlaylistItem) {
        // The request is fire-and-forget, and the local removal, which uses equals, happens
        // whatever the server answers. Observers are not notified because nothing is posted.
        ReportingManager.delete(Api.getPlaylistUrl(playlist.id.toString()), null)
        (playlists.value as ArrayList<PlaylistItem>?)?.let {
            it.remove(playlist)
        }
    }

    /**
     * Matches on getId() as a string, while the other lookups compare the id property.
     */
    fun getPlaylist(playlistId: String): PlaylistItem? {
        playlists.value?.let {
            return it.find { p -> p.getId() == playlistId }
        }
        return null
    }

    /**
     * Fresh LiveData objects are created before the feed is built, so the subscription below
     * writes into the new instances.
     */
    fun init() {

        playlists = MutableLiveData()
        currentPlaylist = MutableLiveData()

        LogHelper.i(this, "init()")

        Api.getPlaylistUrl().let { url ->

            if (!url.isNullOrEmpty()) {

                LogHelper.i(this, "url: $url")

                feed = AllPlaylistFeed(
                    FeedConfig(
                        provider = HttpFeedProvider(
                            HttpRequestConfig("PlaylistFeed", url, headerBuilder = BellavexFeed.headerBuilder)
                        )
                    )
                )

                CoroutineScope(Dispatchers.Main).launch {
                    // A successful result replaces the whole cached list with setValue, which is
                    // valid here because the coroutine runs on Dispatchers.Main.
                    feed?.openSubscription { result ->
                        when (result.successful) {
                            true -> {
                                LogHelper.i(this, "Playlist feed refreshed successfully")
                                playlists.value = result.data as ArrayList<PlaylistItem>?
                            }
                            else -> when (result.exception) {
                                null -> LogHelper.e(this, "Problem loading Playlist feed")
                                else -> LogHelper.e(result.exception!!, result.exception!!, "Problem loading Playlist feed")
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * When podcasts is null the add is skipped, but replace and put still run and the server
     * receives an empty podcasts array.
     */
    fun addEpisode(playlist: PlaylistItem, item: PodcastItem?) {
        item?.let { i ->
            playlist.podcasts?.add(i)
            replace(playlist)
            put(playlist)
        }
    }

    fun removeEpisode(playlist: PlaylistItem, item: PodcastItem?) {
        item?.let { i ->
            playlist.podcasts?.remove(i)
            replace(playlist)
            put(playlist)
        }
    }

    /**
     * Scans every podcast of every cached playlist and compares ids, so the cost grows with the
     * total episode count.
     */
    fun isInPlaylist(podcastItem: PodcastItem): Boolean {
        playlists.value?.let { ps ->
            for (p in ps) {
                p.podcasts?.let { podcasts ->
                    for (pod in podcasts) {
                        if (podcastItem.id == pod.id) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Only episode ids are sent, so the server is expected to hold the rest of each episode. The
     * body carries the complete list rather than a delta.
     */
    private fun put(item: PlaylistItem) {

        val jsonArray = JSONArray()
        item.podcasts?.let {
            for (i in it) {
                val obj = JSONObject()
                obj.put("id", i.id)
                jsonArray.put(obj)
            }
        }

        val body = JSONObject()
        body.put("name", item.name)
        body.put("podcasts", jsonArray)

        ReportingManager.put(
            Api.getPlaylistUrl(item.id.toString()),
            body
        )

    }

    fun update(item: PlaylistItem?) {
        item?.let { i ->
            replace(i)
            put(i)
        }
    }

    private fun replace(item: PlaylistItem) {

        // The cast is needed because replace() and deletePlaylist() change the list in place. If
        // no item with the same id is in the list, indexOfFirst returns -1 and set throws.
        @Suppress("UNCHECKED_CAST")
        val p = playlists.value as ArrayList<PlaylistItem>?

        p?.let { ps ->
            ps.set(ps.indexOfFirst { p -> p.id == item.id }, item)
            // currentPlaylist is only refreshed when it refers to the same playlist id, so an
            // unrelated selection is untouched.
            if (currentPlaylist.value?.id == item.id) {
                currentPlaylist.postValue(item)
            }
        }

        // This post happens even when p is null, which resets observers to null.
        playlists.postValue(p)
    }

    fun startPodcastFeeds(onComplete: () -> Unit = {}) {

        // One feed is built per cached playlist, each requesting that playlist's own URL.
        val feeds = ArrayList<AbstractFeed>()
        playlists.value?.let { playelistItems ->
            for (playelistItem in playelistItems) {
                feeds.add(
                    PlaylistFeed(
                        FeedConfig(
                            provider = HttpFeedProvider(
                                HttpRequestConfig(
                                    "PlaylistFeed",
                                    Api.getPlaylistUrl(playelistItem.getId()),
                                    headerBuilder = BellavexFeed.headerBuilder
                                )
                            )
                        )
                    )
                )
            }
        }

        when {

            // With no cached playlists nothing is fetched and onComplete runs immediately.
            feeds.isEmpty() -> onComplete()

            else -> CoroutineScope(Dispatchers.Main).launch {

                startFeedsAsync(this, feeds).apply {
                    channel.collect { _ ->

                        when {

                            // collect sees every feed emission, but the merge runs only once every
                            // feed has finished, including feeds that failed.
                            hasLoadedAllFeeds() -> {

                                LogHelper.d(this@PlaylistRepo, "Feeds finished loading")

                                when {
                                    haveAllFeedsLoadedSuccessfully() -> LogHelper.d(this@PlaylistRepo, "All feeds loaded successfully")
                                    else -> LogHelper.e(this@PlaylistRepo, "Not all feeds were able to load")
                                }

                                // update the playlists
                                LogHelper.i(this@PlaylistRepo, "Playlist podcasts loaded")
                                for (resultFeed in resultFeedMap) {
                                    val key = resultFeed.key
                                    val value = resultFeed.value
                                    // Results whose data is not a PlaylistItem are skipped.
                                    // Matches are by id, and only the podcasts field is copied
                                    // into the cached object. Nothing is posted, so observers are
                                    // not told about this change.
                                    if (value?.data is PlaylistItem) {
                                        val item = value.data as PlaylistItem
                                        val playListItem = playlists.value?.find { p -> p.id == item.id }
                                        playListItem?.let { it.podcasts = item.podcasts }
                                    }
                                }

                                // The feeds are disposed before onComplete, so the callback runs
                                // after loading has ended.
                                dispose()

                                onComplete()

                            }

                        }

                    }
                }

            }

        }

    }

    fun startPlaylistFeed() {
        // The order matters: the old feed is stopped before init replaces both the feed and the
        // LiveData, and only then is the new feed started.
        stopPlaylistFeed()
        init()
        CoroutineScope(Dispatchers.Main).launch {

            (startFeedsAsync(this, arrayListOf(feed))).run {
                channel.collect { result ->

                    when (result?.successful) {
                        true -> {
                            LogHelper.i(this, "Playlist feed refreshed successfully")
                            // startPodcastFeeds reads whatever playlists.value holds at this
                            // point, and it runs again on every successful emission.
                            startPodcastFeeds()
                        }
                        else -> when (result?.exception) {
                            null -> LogHelper.e(this, "Problem loading Playlist feed")
                            else -> LogHelper.e(result.exception!!, result.exception!!, "Problem loading Playlist feed")
                        }
                    }

                }
            }

        }
    }

    fun stopPlaylistFeed() {
        // Does nothing when init never built a feed.
        feed?.stopFeed()
    }

}
