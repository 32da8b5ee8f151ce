package ie.dalmetix.base.view.activity.home

import android.app.Application
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.toRoute
import androidx.test.core.app.ApplicationProvider
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.databinding2.StreamRowBinding
import app.lifecycle.ActivityLifecycleTracker
import app.minoza.MinoZaFragment
import app.offline.dialog.OfflineDialogFragment
import app.resources.IdRes
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import app.search.ui.PodcastsSearchFragment
import app.music.MusicMoodsFragment
import app.search.ui.SearchFragment
import app.series2.SeriesListFragment
import app.series2.SeriesDetailFragment
import app.showdetail2.ShowDetailFragment2
import app.ui.streams.StreamsFragment
import ie.dalmetix.base.view.activity.profile.ProfileActivity
import ui.schedule.StationScheduleFragment
import webview2.WebViewFragment
import com.renvolia.framework.mvvvm.view.AIMWebView
import ie.dalmetix.base.view.fragment.home.podcasts.podcast.PodcastDetailFragment
import ie.dalmetix.core.model.publishers.PublisherRepo
import ie.dalmetix.core.model.search.SearchRepo
import ie.dalmetix.core.model.categories.CategoryRepo
import ie.dalmetix.core.model.banners.BannerRepo
import ie.dalmetix.core.model.moods.MoodRepo
import ie.dalmetix.core.model.shows.ShowItem
import ie.dalmetix.core.model.shows.ShowRepo
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamRepo
import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import ie.dalmetix.core.model.lastplayed.LastPlayedRepo
import ie.dalmetix.core.model.playlist.PlaylistItem
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesRepo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isSelected
import ie.dalmetix.core.model.like.LikeManager
import ie.dalmetix.core.model.like.LikeRepo
import org.json.JSONObject
import app.showdetail2.ShowDetailFragment
import ie.dalmetix.base.view.adapter.feed.FeedAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import java.time.Duration

/**
 * The home screen (MainActivity's MainContent graph) and its pages: a link to a series the content
 * server doesn't list opens no page and leaves the radio tab showing; a playlist opens its page
 * listing its episodes, and a playlist that is gone opens an empty page; a show opens its page with
 * the server's show, a show the server doesn't list an empty one; a mood opens its streams; the moods
 * page lists the server's moods, and a mood picked there opens its streams over home until back; the tabs' bar
 * opens the search page and the profile screen; a tile of the podcast tab's categories page opens the
 * category's series; the category, publisher and schedule pages open their
 * fragments with their views, the publisher's page with a row for each of its series; the podcast search,
 * episode, web and network pages open with their content, the network's page with its stacks; a link the launcher was opened with opens its
 * page (and plays the episode it names) once home is up; home back on screen with no connection opens the library's downloads with the
 * offline dialog over them, on its downloads page even after the library tab was visited; home opens with the episode the listener last played in its player; a
 * station liked on the radio tab is told in home's banner, and a second tap unlikes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class PageDestinationsTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private lateinit var activity: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    @Before
    fun setUp() {
        Navigator.clear()
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        SeriesRepo.init()
        scope.startFeedsAsync(listOf(SeriesRepo.feed))
        idleUntil { SeriesRepo.getSeries()?.isNotEmpty() == true }
    }

    // In the test itself, after the compose rule has started (Robolectric runs @Before outside rules).
    private fun startHome() {
        controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // resumed and shown: the home graph and its first tab are up (the compose rule sees resumed
        // screens only)
        controller.create().start().postCreate(null).resume().visible()
        idleUntil { Navigator.appController()?.navController()?.currentBackStackEntry != null }
    }

    @After
    fun tearDown() {
        DeepLinkManager.clearLink()
        // the home screen's page views go on sending analytics while it is shown
        if (::controller.isInitialized) controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        SeriesRepo.stopSeriesFeed()
        ShowRepo.stopShowFeed()
        StreamRepo.stopStreamFeed()
        MoodRepo.stopMoodFeed()
        MoodRepo.moodItems.value = null
        PublisherRepo.stopPublisherFeed()
        CategoryRepo.clearDown()
        CategoryRepo.categoryItems.value = null
        PlaylistRepo.playlists.value = null
        LastPlayedRepo.stopLastPlayedFeed()
        LastPlayedRepo.data.value = 0
        Api.clearUserAuthorizationToken()
        scope.cancel()
        Navigator.clear()
    }

    private fun current() = Navigator.appController()!!.navController().currentBackStackEntry!!.destination

    @Test
    fun aLinkToASeriesNotListedStaysOnTheRadioTab() {
        startHome()
        assertEquals("Harbour Stories", SeriesRepo.getSeries(201)?.title)

        Navigator.handleDeepLink(DeepLinkManager.parseLink(Uri.parse("radioapp://podcast/999")))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(current().hasRoute(Routes.RadioTab::class))
        assertTrue(activity.supportFragmentManager.fragments.none { it is SeriesDetailFragment })
    }

    @Test
    fun aLinkTheLauncherIsOpenedWithOpensItsPageOnceHomeIsUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val view = Intent(Intent.ACTION_VIEW, Uri.parse("radioapp://podcast/201/302"))
        assertEquals(IntroActivity::class.java.name, app.packageManager.resolveActivity(view, 0)?.activityInfo?.name)
        Robolectric.buildActivity(IntroActivity::class.java, view).create().destroy()
        ActivityLifecycleTracker.clearAppLaunchUri()

        startHome()
        idleUntil { current().hasRoute(Routes.FragmentSeriesDetail::class) }
        assertTrue(current().hasRoute(Routes.FragmentSeriesDetail::class))
        assertFalse(DeepLinkManager.hasLink())
        // and plays the link's episode
        idleUntil { (Player.currentService as? PodcastItem)?.id == 302 }
        assertEquals(302, (Player.currentService as? PodcastItem)?.id)
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun aPlaylistOpensItsPageListingItsEpisodes() {
        val episode = PodcastItem().apply { id = 301; theTitle = "The pier at dawn" }
        val playlist = PlaylistItem().apply { id = 5; name = "Drive"; podcasts = arrayListOf(episode) }
        PlaylistRepo.playlists.value = arrayListOf(playlist)
        startHome()

        Navigator.navigateTo(playlist)
        idleUntil { shows("The pier at dawn") }

        assertTrue(current().hasRoute(Routes.Playlists::class))
        assertTrue(shows("The pier at dawn"))
    }

    @Test
    fun aPlaylistThatIsGoneOpensAnEmptyPage() {
        startHome()
        // the page last open was another playlist
        PlaylistRepo.currentPlaylist.value = PlaylistItem().apply { id = 5; name = "Drive" }
        Navigator.navigateTo(PlaylistItem().apply { id = 6; name = "Deleted" })
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitForIdle()

        assertTrue(current().hasRoute(Routes.Playlists::class))
        assertTrue(PlaylistRepo.currentPlaylist.value == null)
    }

    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    private inline fun <reified F> pageTexts() =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().firstOrNull()
            ?.let { (it as androidx.fragment.app.Fragment).view?.texts() }.orEmpty()

    private fun loadShows() {
        ShowRepo.init()
        scope.startFeedsAsync(listOf(ShowRepo.feed))
        idleUntil { ShowRepo.getShow(101) != null }
    }

    @Test
    fun aShowOpensItsPageWithTheShowFromTheServer() {
        loadShows()
        startHome()
        Navigator.navigateTo(ShowRepo.getShow(101)!!)
        compose.waitForIdle()
        idleUntil { "Breakfast at the Harbour" in pageTexts<ShowDetailFragment2>() }

        assertTrue(current().hasRoute(Routes.FragmentShowDetail::class))
        assertTrue("Wake up with music, news and the weather" in pageTexts<ShowDetailFragment2>())
        // its pager's tabs, the first page's list holding the show's episodes
        assertTrue(pageTexts<ShowDetailFragment2>().containsAll(listOf("Podcasts", "Series", "Listen Back")))
        fun firstPage() = activity.supportFragmentManager.fragments.filterIsInstance<ShowDetailFragment2>().first()
            .childFragmentManager.fragments.filterIsInstance<ShowDetailFragment>().firstOrNull()?.view as? RecyclerView
        fun listed() = (firstPage()?.adapter as? FeedAdapter)?.currentList.orEmpty().filterIsInstance<PodcastItem>().map { it.theTitle }
        idleUntil { listed().isNotEmpty() }
        assertEquals(listOf("The Last Ferry", "Ropes and Knots", "The Night Shift"), listed())
    }

    @Test
    fun aShowTheServerDoesNotListOpensAnEmptyPage() {
        loadShows()
        startHome()
        Navigator.navigateTo(ShowItem().apply { id = 999; title = "Gone" })
        compose.waitForIdle()
        idleUntil { pageTexts<ShowDetailFragment2>().isNotEmpty() }

        assertTrue(current().hasRoute(Routes.FragmentShowDetail::class))
        assertTrue(pageTexts<ShowDetailFragment2>().none { it == "Gone" || it == "Breakfast at the Harbour" })
    }

    // a stream's row shows its image alone: the streams the page's rows are bound to
    private fun streamRows() = activity.supportFragmentManager.fragments.filterIsInstance<StreamsFragment>()
        .firstOrNull()?.view?.findViewById<RecyclerView>(IdRes.recItems)?.let { rows ->
            (0 until rows.childCount).mapNotNull {
                DataBindingUtil.getBinding<StreamRowBinding>(rows.getChildAt(it))?.getViewModel()?.streamItem?.theTitle
            }
        }.orEmpty()

    private fun View.withText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).withText(text) }
        else -> null
    }

    @Test
    fun theMoodsPageListsTheServersMoodsAndAPickOpensItsStreamsOnTopTillBack() {
        MoodRepo.init()
        StreamRepo.init()
        scope.startFeedsAsync(listOf(MoodRepo.feed, StreamRepo.feed))
        idleUntil { MoodRepo.moodItems.value?.isNotEmpty() == true && StreamRepo.getStream("21") != null }
        startHome()
        Navigator.appController()!!.navController().navigate(Routes.FragmentMood("", -1))
        compose.waitForIdle()
        idleUntil { "Focus" in pageTexts<MusicMoodsFragment>() }

        assertTrue(current().hasRoute(Routes.FragmentMood::class))
        assertTrue(pageTexts<MusicMoodsFragment>().containsAll(listOf("Chill", "Workout", "Focus")))

        // a tap on a mood's tile puts its streams over home, in the activity's frameContainer
        val moods = activity.supportFragmentManager.fragments.filterIsInstance<MusicMoodsFragment>().first()
        (moods.requireView().withText("Chill")!!.parent as View).performClick()
        idleUntil { "Chill" in pageTexts<StreamsFragment>() }

        assertTrue("Chill" in pageTexts<StreamsFragment>())
        val streams = activity.supportFragmentManager.fragments.filterIsInstance<StreamsFragment>().first()
        assertEquals(IdRes.frameContainer, (streams.requireView().parent as View).id)
        assertTrue(current().hasRoute(Routes.FragmentMood::class))

        // back takes the page on top off and leaves the moods page under it; a second back leaves the moods page
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { activity.supportFragmentManager.fragments.none { it is StreamsFragment } }
        assertTrue(activity.supportFragmentManager.fragments.none { it is StreamsFragment })
        assertTrue(current().hasRoute(Routes.FragmentMood::class))
        activity.onBackPressedDispatcher.onBackPressed()
        compose.waitForIdle()
        assertTrue(current().hasRoute(Routes.RadioTab::class))
    }

    @Test
    fun thePodcastSearchEpisodeWebAndNetworkPagesOpenWithTheirContent() {
        PublisherRepo.init()
        scope.startFeedsAsync(listOf(PublisherRepo.feed))
        idleUntil { PublisherRepo.getItem(1) != null }
        SearchRepo.init(ApplicationProvider.getApplicationContext())
        SearchRepo.executeSearch("harbour")
        idleUntil { SearchRepo.getPodcasts().isNotEmpty() }
        startHome()
        val navController = Navigator.appController()!!.navController()

        // the search's episodes, which the search page hands on, under their title
        navController.navigate(Routes.FragmentPodcastsSearch())
        idleUntil { "Breakfast at the Harbour, Friday" in pageTexts<PodcastsSearchFragment>() }
        assertTrue(pageTexts<PodcastsSearchFragment>().containsAll(listOf("Episodes", "Breakfast at the Harbour, Friday")))

        // an episode's page, for the episode the navigator publishes
        Navigator.navigateTo(PodcastItem().apply { id = 301; theTitle = "The pier at dawn" })
        idleUntil { "The pier at dawn" in pageTexts<PodcastDetailFragment>() }
        assertTrue("The pier at dawn" in pageTexts<PodcastDetailFragment>())

        // a web page loads the route's address
        val url = server.baseUrl() + "/share/articles/401"
        navController.navigate(Routes.FragmentWebView(url, "post", "New bridge plan goes to a vote", null))
        fun webView() = activity.supportFragmentManager.fragments.filterIsInstance<WebViewFragment>().firstOrNull()
            ?.view?.let { (it as ViewGroup).getChildAt(0) as? AIMWebView }
        idleUntil { webView() != null }
        assertEquals(url, shadowOf(webView()!!).lastLoadedUrl)

        // a network's page, for the publisher the route names
        navController.navigate(Routes.FragmentNetwork(1))
        idleUntil { activity.supportFragmentManager.fragments.any { it is MinoZaFragment && it.view != null } }
        assertEquals("Harbour Media", activity.supportFragmentManager.fragments.filterIsInstance<MinoZaFragment>().first().publisherItem?.title)
        // under its header, the network's stacks (its stations, its publishers' series)
        idleUntil { shows("Stations") && shows("Series") }
        assertTrue(shows("Stations") && shows("Series"))
    }

    @Test
    fun theTabsBarOpensTheProfileScreenAndTheSearchPage() {
        startHome()
        Navigator.navigate(Routes.MusicTab())
        compose.waitForIdle()
        // search first, then profile (both icons are described by the profile title)
        val icons = compose.onAllNodesWithContentDescription("Profile")

        icons[1].performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)

        icons[0].performClick()
        compose.waitForIdle()
        assertTrue(current().hasRoute(Routes.FragmentSearch::class))
        assertTrue(activity.supportFragmentManager.fragments.any { it is SearchFragment && it.view != null })
    }

    @Test
    fun aTileOfThePodcastTabsCategoriesPageOpensTheCategorysSeries() {
        CategoryRepo.init()
        scope.startFeedsAsync(listOf(CategoryRepo.getFeed()))
        idleUntil { CategoryRepo.categoryItems.value?.isNotEmpty() == true }
        startHome()
        compose.onAllNodesWithText("Podcasts")[0].performClick()
        idleUntil { shows("Categories") }
        compose.onAllNodesWithText("Categories")[0].performClick()
        idleUntil { shows("Sport") }

        compose.onAllNodesWithText("Sport")[0].performClick()
        idleUntil { "Sport" in pageTexts<SeriesListFragment>() }
        assertEquals(4, Navigator.appController()!!.navController().currentBackStackEntry!!.toRoute<Routes.FragmentSeriesCategory>().categoryId)
        assertTrue("Sport" in pageTexts<SeriesListFragment>())
    }

    @Test
    @Config(qualifiers = "w360dp-h2000dp")
    fun theBannerAtopThePodcastTabsHomeOpensItsSeries() {
        // a user signed in from the launcher (whose start loads the banners) opens the podcast tab
        val app = ApplicationProvider.getApplicationContext<Application>()
        val email = "banner-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last()
        try {
            compose.onAllNodesWithText("Podcasts")[0].performClick()
            // the carousel's current page (it starts on the second of the server's two home banners,
            // Harbour Stories'), 20dp in from each side, above the home page's stacks
            val inset = 20 * home.resources.displayMetrics.density
            fun banner() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
                .firstOrNull { it.boundsInRoot.left == inset && it.boundsInRoot.right == home.window.decorView.width - inset }
            idleUntil { banner() != null && shows("Popular") }
            assertTrue(banner()!!.boundsInRoot.bottom < compose.onAllNodesWithText("Popular").fetchSemanticsNodes()[0].boundsInRoot.top)

            banner()!!.config[SemanticsActions.OnClick].action!!.invoke()
            idleUntil { current().hasRoute(Routes.FragmentSeriesDetail::class) }
            assertEquals(201, Navigator.appController()!!.navController().currentBackStackEntry!!.toRoute<Routes.FragmentSeriesDetail>().seriesId)
        } finally {
            home.finish()
            FirebaseAuth.getInstance().signOut()
        }
    }

    @Test
    fun theCategoryPublisherAndSchedulePagesOpenTheirFragments() {
        PublisherRepo.init()
        scope.startFeedsAsync(listOf(PublisherRepo.feed))
        idleUntil { PublisherRepo.getItem(1) != null }
        startHome()
        val navController = Navigator.appController()!!.navController()
        val pages = listOf(
            Routes.FragmentSeriesCategory("Drama", 1) to SeriesListFragment::class.java,
            Routes.FragmentSeriesPublisher("Harbour Media", 1) to SeriesListFragment::class.java,
            Routes.FragmentSchedule() to StationScheduleFragment::class.java,
        )
        for ((route, fragment) in pages) {
            navController.navigate(route)
            compose.waitForIdle()
            idleUntil { activity.supportFragmentManager.fragments.any { fragment.isInstance(it) && it.view != null } }
            assertTrue("$route", current().hasRoute(route::class))
            assertTrue("$route", activity.supportFragmentManager.fragments.any { fragment.isInstance(it) && it.view != null })
            // the category's list shows its title, which its binding takes from the page's view model
            if (route is Routes.FragmentSeriesCategory) {
                idleUntil { "Drama" in pageTexts<SeriesListFragment>() }
                assertTrue("Drama" in pageTexts<SeriesListFragment>())
            }
            if (route is Routes.FragmentSeriesPublisher) {
                // the publisher's series, each row bound to its own
                fun rows() = activity.supportFragmentManager.fragments.filterIsInstance<SeriesListFragment>()
                    .last { it.view != null }.requireView().texts()
                idleUntil { "The Debate Replay" in rows() }
                assertTrue(rows().containsAll(listOf("Harbour Stories", "The Debate Replay")))
            }
        }
    }

    @Test
    fun homeResumedWithNoConnectionOpensTheDownloadsUnderTheOfflineDialog() {
        startHome()
        assertTrue(activity.supportFragmentManager.fragments.none { it is OfflineDialogFragment })
        // the listener has been to the library tab (on its first page) and back to the radio tab
        compose.onAllNodesWithText("Library")[0].performClick()
        idleUntil { current().hasRoute(Routes.LibraryTab::class) && shows("Downloaded") }
        compose.onAllNodesWithText("Radio")[0].performClick()
        idleUntil { current().hasRoute(Routes.RadioTab::class) }

        // the device loses its network while home is in the background
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        controller.pause().resume()
        fun dialog() = activity.supportFragmentManager.fragments.filterIsInstance<OfflineDialogFragment>().firstOrNull()?.view
        idleUntil { dialog() != null && current().hasRoute(Routes.LibraryTab::class) }

        val entry = Navigator.appController()!!.navController().currentBackStackEntry!!
        assertTrue(entry.destination.hasRoute(Routes.LibraryTab::class))
        assertTrue(entry.toRoute<Routes.LibraryTab>().showDownloads)
        // the library's pager shows its downloads page
        fun downloadsShown() = compose.onAllNodes(hasText("Downloaded") and isSelected()).fetchSemanticsNodes().isNotEmpty()
        idleUntil { downloadsShown() }
        assertTrue(downloadsShown())
        assertEquals(listOf("You are offline. Tap here to check your connection."), dialog()!!.texts())
    }

    @Test
    fun theStationLikedOnTheRadioTabIsToldInTheBanner() {
        var token: Any? = null
        Api.getUserToken("listener-${System.nanoTime()}") { token = it }
        idleUntil { token != null }
        StationRepo.init()
        scope.startFeedsAsync(listOf(StationRepo.feed))
        idleUntil { StationRepo.stations?.isNotEmpty() == true }
        startHome()
        // the station's like icon, the 21dp tap target beside its play button
        fun like() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
            .firstOrNull { it.size.width == (21 * activity.resources.displayMetrics.density).toInt() }
        idleUntil { like() != null }

        like()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shows("Added to your likes") }
        assertTrue(shows("Added to your likes"))

        // the server holds the station's like as the app sent it, and the app reads it back so
        fun likes() = Request.Builder().url(Api.getLikeUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
            .let { OkHttpClient().newCall(it).execute().use { JSONObject(it.body!!.string()).getJSONArray("data") } }
        val liked = likes().getJSONObject(0)
        assertEquals("station", liked.getString("type"))
        val station = StationRepo.getStation(liked.getInt("id"))!!
        idleUntil { LikeManager.isLiked(station) && LikeRepo.isLiked(station) }
        assertTrue(LikeRepo.isLiked(station))
        // a second tap unlikes it, on the server too
        like()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleUntil { shows("Removed from your likes") }
        assertTrue(shows("Removed from your likes"))
        assertEquals(0, likes().length())
        StationRepo.stopStationFeed()
    }

    @Test
    fun homeOpensWithTheEpisodeTheListenerLastPlayedInItsPlayer() {
        var token: Any? = null
        Api.getUserToken("listener-${System.nanoTime()}") { token = it }
        idleUntil { token != null }
        // the listener's last session reported the episode playing (the app's now-listening report)
        val report = Request.Builder().url(Api.getSaveNowListeningInfoUrl()!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .patch("""{"content_type":"podcast","content_id":303,"position_seconds":15}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(report).execute().use { assertTrue(it.isSuccessful) }
        // signed in, the app starts the listener's feeds (User.refreshFeeds), the last played one among them
        LastPlayedRepo.startLastPlayedFeed()
        idleUntil { (LastPlayedRepo.data.value as? List<*>)?.isNotEmpty() == true }
        assertFalse((Player.currentService as? PodcastItem)?.id == 303)

        startHome()
        idleUntil { (Player.currentService as? PodcastItem)?.id == 303 }

        assertEquals("The Last Ferry", (Player.currentService as? PodcastItem)?.theTitle)
        idleUntil { shows("The Last Ferry") }
        assertTrue(shows("The Last Ferry"))
    }
}
