package ie.dalmetix.core.model

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.player.Player
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServer
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.podcasts.PodcastRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.user.ReportingManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import xml.XmlConfig
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The content repos as the app keeps them, filled from the content API: the stations (with the
 * favourites the listener picks and clears reported to the user's account through
 * ReportingManager) and the latest podcasts.
 */
@RunWith(RobolectricTestRunner::class)
class ContentReposTest {

    companion object {
        private lateinit var server: ContentServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ContentServer.start(0)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() = server.stop()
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
        scope.cancel()
        Api.clearUserAuthorizationToken()
        freshProcess()
    }

    private fun serverConfig(): XmlConfig {
        val root = URL(server.configUrl()).openStream().use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
        }
        val config = XmlConfig()
        for (i in 0 until root.childNodes.length) {
            (root.childNodes.item(i) as? Element)?.let { config.getValues()[it.nodeName] = it }
        }
        return config
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun favouriteStations(): List<Int> {
        val request = Request.Builder().url(Api.getUserFeedUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
        val user = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()).getJSONObject("data") }
        val stations = user.getJSONObject("favourites").getJSONArray("station")
        return (0 until stations.length()).map { stations.getJSONObject(it).getInt("id") }
    }

    @Test
    fun theStationFeedFillsTheRepoAndFavouritesAreReported() {
        Api.init(serverConfig(), ApplicationProvider.getApplicationContext())
        Api.getUserToken("listener-${System.nanoTime()}") { }
        idleUntil { Api.getAuthorizationToken() != null }
        assertNotNull(Api.getAuthorizationToken())

        StationRepo.init()
        scope.startFeedsAsync(listOf(StationRepo.feed))
        idleUntil { StationRepo.stations?.isNotEmpty() == true }

        assertEquals(listOf("Harbour FM", "Valley Talk", "Harbour Classic"), StationRepo.stations?.map { it.title })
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

    @Test
    fun thePodcastFeedFillsThePodcastRepoLatestFirst() {
        Api.init(serverConfig(), ApplicationProvider.getApplicationContext())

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
}
