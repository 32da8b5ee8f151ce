package ie.dalmetix.core.model

import android.app.Application
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.feed2.FeedConfig
import app.feed2.FeedStreamResult
import app.feed2.ParseResult
import app.http.HttpFeedProvider
import app.podcast.actions.PodcastActionsViewModel
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.player.Player
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.base.model.share.ShareManager
import ie.dalmetix.base.model.share.ShareReceiver
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.mixed.MixedFeed
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.podcasts.PodcastRepo
import ie.dalmetix.core.model.queue.QueueManager
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The content repos as the app keeps them, filled from the content API: the stations (with the
 * favourites the listener picks and clears reported to the user's account through
 * ReportingManager) and the latest podcasts; and the listener's changes (a like, a playlist, the
 * queue) made through the app's own managers, which a fresh read of their feeds returns; an episode
 * shared is reported to the account with the app picked in the system's chooser.
 */
// the analytics a like or a queued episode sends are stored in the audience SDK's database
@Config(shadows = [ShadowSqlCipherConnection::class])
@RunWith(RobolectricTestRunner::class)
class ContentReposTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    private fun freshProcess() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
    }

    @Before
    fun setUp() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
    }

    @After
    fun tearDown() {
        StationRepo.stopStationFeed()
        PodcastRepo.stopPodcastFeed()
        LikeRepo.stopLikeFeed()
        LikedItemsRepo.stopLikedItemsFeed()
        PlaylistRepo.stopPlaylistFeed()
        QueueManager.clearDown()
        QueueManager.queue.clear()
        ShareManager.init(null)
        scope.cancel()
        Api.clearUserAuthorizationToken()
        freshProcess()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** The listener's account as the server holds it: the data of a GET of [url]. */
    private fun account(url: String?): String {
        val request = Request.Builder().url(url!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
        return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).get("data").toString() }
    }

    private fun ids(array: JSONArray) = (0 until array.length()).map { array.getJSONObject(it).getInt("id") }

    private fun favouriteStations(): List<Int> =
        ids(JSONObject(account(Api.getUserFeedUrl())).getJSONObject("favourites").getJSONArray("station"))

    @Test
    fun theStationFeedFillsTheRepoAndFavouritesAreReported() {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        Api.getUserToken("listener-${System.nanoTime()}") { }
        idleUntil { Api.getAuthorizationToken() != null }
        assertNotNull(Api.getAuthorizationToken())

        StationRepo.init()
        scope.startFeedsAsync(listOf(StationRepo.feed))
        idleUntil { StationRepo.stations?.isNotEmpty() == true }

        assertEquals(listOf("Harbour FM", "Valley Talk", "Harbour Classic", "Coast Spin", "City Spin"), StationRepo.stations?.map { it.title })
        val valley = StationRepo.getStation("${StationRepo.stations!![1].id}")!!
        assertEquals("Valley Talk", valley.title)

        // picked as a favourite
        valley.selected.value = true
        ReportingManager.reportFavouriteInfo(valley, true)
        idleUntil { favouriteStations() == listOf(valley.id) }
        assertEquals(listOf(valley.id), favouriteStations())
        assertEquals(listOf(valley), StationRepo.selectedItems)

        // clearing the selection reports the favourite as removed
        StationRepo.deselectAll()
        idleUntil { favouriteStations().isEmpty() }
        assertEquals(emptyList<Int>(), favouriteStations())
        assertEquals(0, StationRepo.countSelected())
    }

    /** A signed-in listener and the latest episodes, as the app holds them. */
    private fun signedInWithEpisodes(): List<PodcastItem> {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        Api.getUserToken("listener-${System.nanoTime()}") { }
        idleUntil { Api.getAuthorizationToken() != null }
        PodcastRepo.init()
        scope.startFeedsAsync(listOf(PodcastRepo.feed))
        idleUntil { PodcastRepo.getPodcasts()?.isNotEmpty() == true }
        return PodcastRepo.getPodcasts()!!
    }

    @Test
    fun aLikeMadeThroughLikeManagerReadsBackAndAnotherTapUndoesIt() {
        val episode = signedInWithEpisodes()[1]
        var liked: Boolean? = null
        LikeManager.likeUnlike(episode) { liked = it }
        // the like's answer refreshes the like feeds, which read it back from the account
        fun likedEpisodes() = (LikedItemsRepo.episodes.value as List<*>?)?.map { (it as PodcastItem).id }
        idleUntil { LikeManager.isLiked(episode) && likedEpisodes() == listOf(episode.id) }
        assertEquals(true, liked)
        assertTrue(LikeRepo.isLiked(episode))
        assertEquals(listOf(episode.id), likedEpisodes())
        // the two like feeds read the same address at once: every refresh reads the like back
        repeat(100) {
            LikeManager.refreshLikeStacks()
            idleUntil { LikeRepo.feed?.task?.isCompleted == true && LikedItemsRepo.feed?.task?.isCompleted == true }
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(LikeRepo.isLiked(episode))
            assertEquals(listOf(episode.id), likedEpisodes())
        }

        LikeManager.likeUnlike(episode) { liked = it }
        idleUntil { !LikeManager.isLiked(episode) }
        idleUntil { likedEpisodes() == emptyList<Int>() }
        assertEquals(false, liked)
        assertFalse(LikeRepo.isLiked(episode))
        assertEquals(emptyList<Int>(), likedEpisodes())
    }

    @Test
    fun aLikedItemsPageWithAStreamTheAppDoesNotKnowStillListsItsOtherItems() {
        val page = """{"data":[{"stream_type":"live","id":999999},{"type":"series","id":201}]}"""
        val items = MixedFeed(FeedConfig(provider = HttpFeedProvider()))
            .onParseData(FeedStreamResult(page.byteInputStream()), ParseResult()).data as List<*>
        assertEquals(1, items.size)
    }

    @Test
    fun anEpisodeAddedToANewPlaylistReadsBackWithThePlaylists() {
        val episodes = signedInWithEpisodes()
        PlaylistRepo.init()
        var created: PlaylistItem? = null
        PlaylistRepo.createPlaylist("Road trip") { created = it }
        idleUntil { created != null }
        fun onServer() = ids(JSONObject(account(Api.getPlaylistUrl(created!!.getId()))).getJSONArray("podcasts"))
        // each change goes out on its own connection as it is made: the next one is made once it
        // has landed, as a listener's next tap would be
        PlaylistRepo.addEpisode(created!!, episodes[2])
        idleUntil { onServer() == listOf(episodes[2].id) }
        PlaylistRepo.addEpisode(created!!, episodes[0])
        // a name already taken makes no second playlist
        var again: PlaylistItem? = created
        PlaylistRepo.createPlaylist("Road trip") { again = it }
        assertEquals(null, again)

        val added = listOf(episodes[2].id, episodes[0].id)
        idleUntil { onServer() == added }

        // a fresh read of the listener's playlists, with each one's episodes
        fun readBack() = PlaylistRepo.playlists.value?.singleOrNull()?.podcasts?.map { it.id }
        PlaylistRepo.startPlaylistFeed()
        idleUntil { readBack() == added }
        assertEquals("Road trip", PlaylistRepo.playlists.value!!.single().name)
        assertEquals(added, readBack())
        assertTrue(PlaylistRepo.isInPlaylist(episodes[2]))
        assertFalse(PlaylistRepo.isInPlaylist(episodes[1]))
    }

    @Test
    fun anEpisodeAddedToAPlaylistHeldFromBeforeThePlaylistsWereReadAgainReachesTheServer() {
        val episodes = signedInWithEpisodes()
        PlaylistRepo.init()
        var held: PlaylistItem? = null
        PlaylistRepo.createPlaylist("Commute") { held = it }
        idleUntil { held != null }
        // the playlists are read afresh while a page still holds the one it showed
        PlaylistRepo.startPlaylistFeed()
        idleUntil { PlaylistRepo.playlists.value?.singleOrNull()?.let { it !== held } == true }
        PlaylistRepo.addEpisode(held!!, episodes[1])
        fun onServer() = ids(JSONObject(account(Api.getPlaylistUrl(held!!.getId()))).getJSONArray("podcasts"))
        idleUntil { onServer() == listOf(episodes[1].id) }
        assertEquals(listOf(episodes[1].id), onServer())
    }

    @Test
    fun episodesQueuedThroughQueueManagerReadBackInOrder() {
        val episodes = signedInWithEpisodes()
        QueueManager.init()
        fun onServer() = ids(JSONArray(account(Api.getQueueUrl())))
        // the whole queue goes out at each change: the next change waits for it to land
        assertTrue(QueueManager.add(episodes[3]))
        idleUntil { onServer() == listOf(episodes[3].id) }
        assertTrue(QueueManager.add(episodes[1]))
        // an episode already queued is not queued twice
        assertFalse(QueueManager.add(episodes[3]))

        // a fresh start reads the queue back from the account
        val queued = listOf(episodes[3].id, episodes[1].id)
        idleUntil { onServer() == queued }
        QueueManager.clearDown()
        QueueManager.init()
        assertTrue(QueueManager.isEmpty())
        // the queue subscribes to its feed on the main thread: let it, before the feed runs on IO
        shadowOf(Looper.getMainLooper()).idle()
        scope.startFeedsAsync(listOf(QueueManager.feed))
        idleUntil { QueueManager.size() == 2 }
        assertEquals(queued, QueueManager.queue.map { it.id })
    }

    @Test
    fun thePodcastFeedFillsThePodcastRepoLatestFirst() {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())

        PodcastRepo.init()
        scope.startFeedsAsync(listOf(PodcastRepo.feed))
        idleUntil { PodcastRepo.getPodcasts()?.isNotEmpty() == true }

        val podcasts = PodcastRepo.getPodcasts()!!
        // the episodes, newest first (listen-back recordings have their own list)
        assertEquals(listOf(303, 305, 302, 306, 304, 301, 307), podcasts.map { it.id })
        assertEquals("The Last Ferry", podcasts[0].theTitle)
        assertEquals(false, podcasts[0].isListenBack())
        // the feed's seconds are kept as milliseconds and read back as seconds
        assertEquals(4, podcasts[0].getPodcastTotalDuration())
    }

    @Test
    fun anEpisodeSharedIsReportedWithTheAppPickedInTheChooser() {
        // an episode shared before, then this one
        val (before, episode) = signedInWithEpisodes().take(2)
        ShareManager.init(server.appConfig())
        val app = ApplicationProvider.getApplicationContext<Application>()
        for (shared in listOf(before, episode)) {
            val vm = PodcastActionsViewModel()
            vm.init(shared, Player)
            vm.share()
            vm.onCleared()
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).nextStartedActivity.action)
        }

        // the user picks an app in the system's chooser, which tells the chooser's callback which one
        val callback = PendingIntent.getBroadcast(app, 0, Intent(app, ShareReceiver::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_MUTABLE)!!
        callback.send(app, 0, Intent().putExtra(Intent.EXTRA_CHOSEN_COMPONENT, ComponentName(app.packageName, "Mail")))

        fun reported() = JSONObject(account(Api.getUserFeedUrl())).optJSONObject("share_contact")
        idleUntil { reported() != null }
        assertEquals("share", reported()!!.getString("event"))
        assertEquals(episode.id, reported()!!.getInt("content_id"))
        assertEquals(app.packageManager.getApplicationLabel(app.applicationInfo).toString(), reported()!!.getString("channel"))
    }
}
