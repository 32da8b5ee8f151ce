/*
 * Runs the app's start-up initializers against a content server shared by the class, then drives
 * the show feed and the search repo, polling the main looper until their results appear. Each test
 * starts from fresh process state: the startup singleton and the player's initialized flag are
 * reset before the initialization provider is set up again, and reset again afterwards. Feeds run
 * on an IO scope and are stopped and cancelled in tearDown, so nothing keeps loading into the next
 * test.
 */
package ie.dalmetix.core.model

import android.os.Looper
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.core.model.misc.TitleItem
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.series.SeriesListItem
import ie.dalmetix.core.model.streams.StreamListItem
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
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

/**
 * The content feeds as the app loads them: a failed refresh keeps what the repo already holds,
 * and the search lists its results by kind, each under its section title.
 */
@RunWith(RobolectricTestRunner::class)
class ContentFeedsTest {

    companion object {
        /**
         * As a class rule, one server serves every test in the class; server reads it through the
         * rule.
         */
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    private val scope = CoroutineScope(Dispatchers.IO)

    private fun freshProcess() {
        // Clears AppInitializer's private static instance by reflection, so the next provider
        // setup builds a new one and runs the initializers again.
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        Player.initialized = false
    }

    @Before
    fun setUp() {
        freshProcess()
        // The authority passed here must match the one the manifest gives the initialization
        // provider.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "ie.dalmetix.base.androidx-startup")
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        ShowRepo.stopShowFeed()
        scope.cancel()
        freshProcess()
    }

    /**
     * Polls for up to 30 seconds, idling the main looper between 10 ms sleeps so posted results
     * are delivered. It also returns on timeout, which leaves the assertions that follow to fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Null while the repo holds no list yet.
     */
    private fun showTitles() = ShowRepo.showItems.value?.map(ShowItem::title)

    @Test
    fun aSearchListsSeriesEpisodesThenStationsEachUnderItsTitle() {
        SearchRepo.init(ApplicationProvider.getApplicationContext())
        fun titles(items: List<BaseItem>) = items.flatMap {
            when (it) {
                is SeriesListItem -> it.list.map { series -> series.title }
                is StreamListItem -> it.list.map { stream -> stream.theTitle }
                is PodcastItem -> listOf(it.theTitle)
                else -> emptyList()
            }
        }

        SearchRepo.executeSearch("harbour")
        // Waits for the station section, which the test expects to come last.
        idleUntil { SearchRepo.searchItems.value?.any { item -> item is StreamListItem } == true }

        // series, then episodes, then stations, each under its title
        val harbour = SearchRepo.searchItems.value!!
        assertEquals(listOf("Harbour Stories", "Breakfast at the Harbour, Friday", "Harbour FM", "Harbour Classic"), titles(harbour))
        // One section title for each of the three kinds.
        assertEquals(3, harbour.count { it is TitleItem })
    }

    @Test
    fun aFailedRefreshKeepsTheShowsAlreadyLoaded() {
        ShowRepo.init()
        scope.startFeedsAsync(listOf(ShowRepo.feed))
        idleUntil { showTitles()?.isNotEmpty() == true }

        // the next refresh finds nothing at the feed's address
        val feed = ShowRepo.feed!!
        // The feed is stopped before its URL changes, so the restart reads the new address.
        feed.stopFeed()
        feed.feedConfig.provider.feedConfig.url = server.baseUrl() + "/api/v1/none"
        scope.startFeedsAsync(listOf(feed))
        // Waits on the response code rather than on the repo, because the repo is expected to stay
        // as it was.
        idleUntil { feed.handlerResult.responseCode == 404 }

        assertEquals(404, feed.handlerResult.responseCode)
        assertTrue(feed.handlerResult.successful != true)
        // The four shows from the first load are still there, and a lookup by id still finds one.
        assertEquals(4, showTitles()?.size)
        assertEquals("Sports Night", ShowRepo.getShow(104)?.title)
    }
}
