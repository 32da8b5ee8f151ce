package ie.dalmetix.core.model

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.feed2.FeedConfig
import app.http.FeedConfig as HttpFeedConfig
import app.http.HttpFeedProvider
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import devserver.ContentServerRule
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesListItem
import ie.dalmetix.core.model.streams.StreamListItem
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.series.SeriesFeed
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.stations.StationFeed
import ie.dalmetix.core.model.stations.StationItem
import ie.dalmetix.core.model.shows.ShowRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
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
 * The content feeds as the app loads them: a repo makes its feed from the config's API URL with
 * the shared request headers, the start-up starts it, and the results reach the repo's LiveData.
 * The search lists what matches each query, and nothing when nothing does.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFeedsTest {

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

    /** The server's config XML, one element per section as the config feed keeps it. */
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

    @Before
    fun setUp() {
        freshProcess()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        Api.init(serverConfig(), ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        ShowRepo.stopShowFeed()
        scope.cancel()
        freshProcess()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun showTitles() = ShowRepo.showItems.value?.map(ShowItem::title)

    @Test
    fun theShowsFeedFillsTheShowRepo() {
        ShowRepo.init()
        scope.startFeedsAsync(listOf(ShowRepo.feed))
        idleUntil { showTitles()?.isNotEmpty() == true }

        assertEquals(listOf("Breakfast at the Harbour", "Drive Home", "The Morning Debate", "Sports Night"), showTitles())
        assertEquals("Drive Home", ShowRepo.getShow(102)?.title)
    }

    @Test
    fun theStationsFeedParsesTheStations() {
        // made as StationRepo makes it
        val feed = StationFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(
            feedName = "StationFeed", url = Api.getStationFeedUrl()!!, headerBuilder = BellavexFeed.headerBuilder))))
        val result = runBlocking { feed.startFeedSync(this) }

        assertEquals(true, result?.successful)
        @Suppress("UNCHECKED_CAST")
        val stations = result?.data as List<StationItem>
        assertEquals(listOf("Harbour FM", "Valley Talk", "Harbour Classic"), stations.map { it.title })
        assertEquals("#d90013", stations[0].brandAccent)
    }

    @Test
    fun thePodcastSeriesFeedParsesTheSeriesList() {
        val feed = SeriesFeed(FeedConfig(provider = HttpFeedProvider(HttpFeedConfig(
            feedName = "SeriesFeed", url = Api.getSeriesFeedUrl()!!, headerBuilder = BellavexFeed.headerBuilder))))
        val result = runBlocking { feed.startFeedSync(this) }

        assertEquals(true, result?.successful)
        assertEquals(listOf("Harbour Stories", "The Debate Replay", "Match Analysis"), feed.seriesList?.map { it.title })
        assertEquals("Match Analysis", feed.getSeries(203)?.title)
    }

    @Test
    fun aSearchListsWhatMatchesEveryWordAndNothingWhenNoneMatches() {
        SearchRepo.init(ApplicationProvider.getApplicationContext())
        fun search(query: String, done: (List<BaseItem>) -> Boolean): List<BaseItem> {
            SearchRepo.executeSearch(query)
            idleUntil { SearchRepo.searchItems.value?.let(done) == true }
            return SearchRepo.searchItems.value!!
        }
        fun titles(items: List<BaseItem>) = items.flatMap {
            when (it) {
                is SeriesListItem -> it.list.map { series -> series.title }
                is StreamListItem -> it.list.map { stream -> stream.theTitle }
                is PodcastItem -> listOf(it.theTitle)
                else -> emptyList()
            }
        }

        // series, then episodes, then stations, each under its title
        val harbour = search("harbour") { it.any { item -> item is StreamListItem } }
        assertEquals(listOf("Harbour Stories", "Breakfast at the Harbour, Friday", "Harbour FM", "Harbour Classic"), titles(harbour))
        assertEquals(3, harbour.count { it is TitleItem })

        assertEquals(listOf("Harbour Classic"), titles(search("classic harbour") { titles(it) == listOf("Harbour Classic") }))
        // no match: an empty list, with no section titles
        assertEquals(emptyList<BaseItem>(), search("lighthouse") { it.isEmpty() })
    }

    @Test
    fun aFailedRefreshKeepsTheShowsAlreadyLoaded() {
        ShowRepo.init()
        scope.startFeedsAsync(listOf(ShowRepo.feed))
        idleUntil { showTitles()?.isNotEmpty() == true }

        // the next refresh finds nothing at the feed's address
        val feed = ShowRepo.feed!!
        feed.stopFeed()
        feed.feedConfig.provider.feedConfig.url = server.baseUrl() + "/api/v1/none"
        scope.startFeedsAsync(listOf(feed))
        idleUntil { feed.handlerResult.responseCode == 404 }

        assertEquals(404, feed.handlerResult.responseCode)
        assertTrue(feed.handlerResult.successful != true)
        assertEquals(4, showTitles()?.size)
        assertEquals("Sports Night", ShowRepo.getShow(104)?.title)
    }
}
