package app.series2

import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.test.core.app.ApplicationProvider
import app.databinding2.RowPodcastBinding
import app.databinding2.RowTitleBinding
import app.filter.SeriesFilterSortDialog
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerService
import com.norrilor.serendipity.internal.servicelayer.serialisable.analytics.AnalyticsModel
import com.norrilor.serendipity.internal.storage.database.AnalyticsDatabase
import com.renvolia.framework.player.RecordingRoute
import com.renvolia.framework.player.PlayerConfig
import com.renvolia.framework.base.player.AIMPlayerEvent
import app.cast.CastPlaybackManager
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import com.renvolia.framework.feed.startFeedsAsync
import devserver.ContentServerRule
import devserver.appConfig
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.model.routes.Routes
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.PodcastDialogFragment
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.like.LikeRepo
import ie.dalmetix.core.model.like.likeditems.LikedItemsRepo
import ie.dalmetix.core.model.playlist.PlaylistRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.triton.TritonAudio
import ie.dalmetix.core.model.triton.TritonOnDemandManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import androidx.navigation.NavDestination.Companion.hasRoute
import org.junit.After
import org.junit.Assert.assertEquals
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
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.onAllNodesWithText
import app.paywall.PodcastSubscriptionDialog
import ie.dalmetix.base.view.activity.intro.IntroActivity
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import java.time.Duration
import android.os.Environment
import com.renvolia.framework.download.DownloadJobService
import com.renvolia.framework.download.DownloadManager2
import org.robolectric.shadows.ShadowEnvironment

/**
 * A series' page in the home graph: a series the content server lists opens its page, whose header
 * (the page binding's included layouts) shows the series' title, description and follow button, and
 * its list the series' episodes; an episode liked from its options (the row's options button, then
 * "Like This") is among the listener's likes when the app reads them back from the server, and one
 * added from its options to a playlist named on the playlist sheet is in that playlist on the server;
 * one queued from its options while another plays, then taken off with its "Remove from queue", is
 * not what the player's next plays; one queued during the pre-roll is.
 * The page opens again from its episode's "Go to series" and in a second home; its "Follow" follows
 * the series on the server; its "Episodes" row's sort sheet reorders the list. On the paywalled
 * series (opened from its link), an unpaid listener's "Follow" shows the paywall, and its episode
 * spends a free listen a minute in; with none left, playing it or opening its link shows the paywall instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class], qualifiers = "w360dp-h2000dp")
class SeriesPageTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val scope = CoroutineScope(Dispatchers.IO)
    private var controller: ActivityController<MainActivity>? = null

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
        val config = server.appConfig()
        Api.init(config, ApplicationProvider.getApplicationContext())
        SeriesRepo.init()
        scope.startFeedsAsync(listOf(SeriesRepo.feed))
        idleUntil { SeriesRepo.getSeries()?.isNotEmpty() == true }
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        SeriesRepo.stopSeriesFeed()
        LikeRepo.stopLikeFeed()
        LikedItemsRepo.stopLikedItemsFeed()
        PlaylistRepo.stopPlaylistFeed()
        Api.clearUserAuthorizationToken()
        FirebaseAuth.getInstance().signOut()
        if (Player.service != null) Player.clearDown()
        scope.cancel()
        Navigator.clear()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Home with series 201's page open; returns a reader of what the page lists. */
    private fun openSeriesPage(): () -> List<String> {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { this.controller = it }
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.create().start().postCreate(null).resume().visible()
        idleUntil { Navigator.appController()?.navController()?.currentBackStackEntry != null }

        Navigator.navigateTo(SeriesRepo.getSeries(201))
        fun listed() = page()?.let { texts(it) }.orEmpty()
        idleUntil { "Harbour Stories" in listed() }
        return ::listed
    }

    private fun page() = controller!!.get().supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view

    private fun views(view: android.view.View): List<android.view.View> =
        listOf(view) + ((view as? android.view.ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun aSeriesOpensItsPageWithItsHeaderAndEpisodes() {
        val listed = openSeriesPage()

        assertTrue(Navigator.appController()!!.navController().currentBackStackEntry!!.destination.hasRoute(Routes.FragmentSeriesDetail::class))
        assertTrue(listed().containsAll(listOf("Harbour Stories", "Tales from the people who work the docks", "Follow")))

        // its episodes, newest first, from the series' feed (which the page asks for over https)
        val episodes = listOf("The Last Ferry", "Ropes and Knots", "The Night Shift")
        idleUntil { listed().containsAll(episodes) }
        assertEquals(episodes, listed().filter { it in episodes })
    }

    @Test
    fun followOnTheSeriesPageFollowsTheSeriesOnTheServerAndReadsFollowing() {
        // a user signed in from the launcher opens series 201's page and taps its "Follow"
        val home = series201AfterSignIn("follow")
        try {
            fun page() = seriesPage(home)
            idleUntil { page()?.let { "Follow" in texts(it) } == true }
            views(page()!!).last { it.hasOnClickListeners() && "Follow" in texts(it) }.performClick()

            fun followed(): String {
                val request = Request.Builder().url(Api.getUserFeedUrl()!!).addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
                return OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }.getJSONObject("data").getJSONObject("favourites").getJSONArray("series").toString()
            }
            idleUntil { "Following" in texts(page()!!) && "201" in followed() }
            assertEquals("""[{"id":201}]""", followed())
            assertTrue("Following" in texts(page()!!))
        } finally {
            home.finish()
            com.google.firebase.auth.FirebaseAuth.getInstance().signOut()
        }
    }

    @Test
    fun anEpisodePlayedFromTheSeriesPagePlaysTheTritonPreRollFromTheServerAndThenTheEpisode() {
        // a user signed in from the launcher, the config's Triton pre-roll on, plays an episode of series 201
        server.tritonEnabled = true
        // a new start, as of a new process, reads the config anew
        Core.clearDown()
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val home = series201AfterSignIn("preroll")
        try {
            fun page() = seriesPage(home)
            idleUntil { page()?.let { "The Last Ferry" in texts(it) && "Ropes and Knots" in texts(it) } == true }
            fun row(title: String) = views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString() == title }
            // another episode's options opened and closed first
            fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()
            row("Ropes and Knots").btnOptions.performClick()
            idleUntil { options()?.view != null }
            options()!!.dismiss()
            idleUntil { options() == null }
            val row = row("The Last Ferry")
            val episode = row.viewModel!!.podcastItem!!
            row.root.performClick()
            // what the system does with the player's service the app started and bound
            val started = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == PlayerService::class.java.name }.toList()
            val service = Robolectric.buildService(PlayerService::class.java, started[0]).create().startCommand(0, 1).get().apply { onBind(started[1]) }

            // the ad the content server answers for the episode's pre-roll plays first
            idleUntil { Player.currentService is TritonAudio }
            assertEquals(listOf("stid=920363&type=preroll"), server.tritonRequests())
            assertEquals(server.baseUrl() + "/audio/triton-920363-preroll-128.wav", (Player.currentService as TritonAudio).hqStreamUrl)
            // paused, it stays the player's item while another episode's options queue that one
            Player.pause()
            row("The Night Shift").btnOptions.performClick()
            idleUntil { options()?.view?.let { "Add to queue" in texts(it) } == true }
            views(options()!!.view!!).filterIsInstance<TextView>().first { it.text.toString() == "Add to queue" }.performClick()
            idleUntil { options() == null }
            Player.play()
            // and once it has played, the episode
            idleUntil { (Player.currentService as? PodcastItem)?.id == episode.id }
            assertEquals(episode.id, (Player.currentService as? PodcastItem)?.id)
            // whose next plays the one queued
            service.onStartCommand(Intent(PlayerService::class.java.name + ".action.NEXT"), 0, 1)
            idleUntil { (Player.currentService as? PodcastItem)?.id != episode.id }
            assertEquals("The Night Shift", (Player.currentService as? PodcastItem)?.theTitle)
            // whose start reaches the analytics providers (the audience SDK's keeps it in its store)
            val stored = mutableListOf<String?>()
            idleUntil { stored.addAll(AnalyticsDatabase(app).dequeueAll().map { (it as AnalyticsModel).type }); "bellavex_podcast_start" in stored }
            assertTrue("bellavex_podcast_start" in stored)
        } finally {
            server.tritonEnabled = false
            TritonOnDemandManager.enabled = false
            Core.clearDown()
            home.finish()
            FirebaseAuth.getInstance().signOut()
        }
    }

    @Test
    fun anEpisodeQueuedFromItsOptionsAndTakenOffWithItsOptionsIsNotPlayedNext() {
        // a user signed in from the launcher plays an episode of series 201
        val home = series201AfterSignIn("queue")
        val was = Player.getConfig()
        try {
            fun page() = seriesPage(home)
            idleUntil { page()?.let { "The Last Ferry" in texts(it) && "The Night Shift" in texts(it) } == true }
            fun row(title: String) = views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString() == title }
            fun options() = home.supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()?.view
            // the device's audio output: a route that plays what it is given
            val route = RecordingRoute(AIMPlayerEvent.PlaybackState.STOPPED)
            val router = CastPlaybackManager(ipStreamingPlayerProvider = route)
            Player.setConfig(PlayerConfig(playerProviderRouter = router, lifecycleManager = null))
            router.addPlayerEventCallback(Player)
            Player.bound = true
            fun plays() = (route.played.lastOrNull() as? PodcastItem)?.theTitle
            row("The Last Ferry").root.performClick()
            idleUntil { plays() == "The Last Ferry" }
            // another episode's options queue it, and then its options' "Remove from queue" takes it off
            for (option in listOf("Add to queue", "Remove from queue")) {
                row("The Night Shift").btnOptions.performClick()
                idleUntil { options()?.let { option in texts(it) } == true }
                views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == option }.performClick()
                idleUntil { options() == null }
            }
            // the notification's next plays the episode after the playing one, not the one taken off
            Robolectric.buildService(PlayerService::class.java).create().get().onStartCommand(Intent(PlayerService::class.java.name + ".action.NEXT"), 0, 1)
            idleUntil { plays() != "The Last Ferry" }
            assertEquals("Ropes and Knots", plays())
        } finally {
            Core.clearDown()
            Player.setConfig(was)
            Player.bound = false
            home.finish()
            FirebaseAuth.getInstance().signOut()
        }
    }

    @Test
    fun theEpisodesTitleRowsSortByPopularListsTheMostPlayedFirst() {
        val listed = openSeriesPage()
        val episodes = listOf("The Last Ferry", "Ropes and Knots", "The Night Shift")
        idleUntil { listed().containsAll(episodes) }

        // the list's title row "Episodes" opens the filter and sort sheet, whose "Most popular" sorts
        val title = views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowTitleBinding }.first { "Episodes" in texts(it.root) }
        title.imgFilter.performClick()
        fun sheet() = controller!!.get().supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<SeriesFilterSortDialog>().firstOrNull()?.view
        idleUntil { sheet()?.let { "Most popular" in texts(it) } == true }
        views(sheet()!!).filterIsInstance<TextView>().first { it.text.toString() == "Most popular" }.performClick()

        val popular = listOf("Ropes and Knots", "The Night Shift", "The Last Ferry")
        idleUntil { listed().filter { it in episodes } == popular }
        assertEquals(popular, listed().filter { it in episodes })
    }

    private fun options() = controller!!.get().supportFragmentManager.fragments.filterIsInstance<PodcastDialogFragment>().firstOrNull()?.view

    /** A listener signed in, series 201's page open, and the options of its episode "The Last Ferry" pressed. */
    private fun openEpisodeOptions(option: String): PodcastItem {
        var token: Any? = null
        Api.getUserToken("listener-${System.nanoTime()}") { token = it }
        idleUntil { token != null }
        val listed = openSeriesPage()
        idleUntil { "The Last Ferry" in listed() }

        val row = views(page()!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
            .first { it.txtTitle.text.toString() == "The Last Ferry" }
        val episode = row.viewModel!!.podcastItem!!
        row.btnOptions.performClick()
        idleUntil { options()?.let { option in texts(it) } == true }
        return episode
    }

    @Test
    fun anEpisodeLikedFromItsOptionsIsInTheListenersLikesOnTheServer() {
        // the episode row's options button opens the options, whose "Like This" likes it
        val episode = openEpisodeOptions("Like This")
        views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Like This" }.performClick()

        // the app reads the listener's likes again from the server once the like is in
        idleUntil { LikedItemsRepo.isLiked(episode) }
        assertTrue(LikedItemsRepo.isLiked(episode))
    }

    @Test
    fun aSeriesPageOpensInASecondHomeWhileTheFirstStillShowsOne() {
        // home started again (from the launcher) while the first home, stopped, keeps its series page
        openSeriesPage()
        val first = controller!!.pause().stop()
        try {
            assertTrue("Harbour Stories" in openSeriesPage()())
        } finally {
            first.destroy()
        }
    }

    @Test
    fun anEpisodesGoToSeriesOpensItsSeriesPageAgain() {
        // the options name each row; "Go to series" opens the episode's series page a second time
        openEpisodeOptions("Go to series")
        assertTrue(texts(options()!!).containsAll(listOf("Read more", "Go to series", "Share")))
        views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Go to series" }.performClick()
        idleUntil { options() == null && Navigator.appController()!!.navController().currentBackStack.value.count { it.destination.hasRoute(Routes.FragmentSeriesDetail::class) } == 2 }
        assertTrue(page()?.let { "Harbour Stories" in texts(it) } == true)
    }

    @Test
    fun anEpisodeAddedFromItsOptionsToANewPlaylistIsInThatPlaylistOnTheServer() {
        val episode = openEpisodeOptions("Add to playlist")
        val name = "Commute ${System.nanoTime()}"

        // "Add to playlist" opens the playlist sheet, where a name typed and added makes the playlist
        views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Add to playlist" }.performClick()
        idleUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextInput(name)
        compose.onNode(hasText("Add to playlist") and hasClickAction()).performClick()

        // the playlist is made on the server, then holds the episode
        fun playlistId() = PlaylistRepo.playlists.value?.firstOrNull { it.name == name }?.getId()
        fun onServer(): List<String> {
            val request = Request.Builder().url(Api.getPlaylistUrl(playlistId()!!))
                .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build()
            val podcasts = OkHttpClient().newCall(request).execute().use { JSONObject(it.body!!.string()) }.getJSONObject("data").getJSONArray("podcasts")
            return (0 until podcasts.length()).map { podcasts.getJSONObject(it).getString("id") }
        }
        idleUntil { playlistId() != null && onServer().isNotEmpty() }
        assertEquals(listOf(episode.id.toString()), onServer())
    }

    @Test
    fun anEpisodeDownloadedFromItsOptionsOffWifiShowsTheMobileDataWarning() {
        openEpisodeOptions("Download")
        // the listener has "Download on Wi-Fi only" on (the account settings' switch)
        app.resources.AppInitializer.instance!!.appSettings.edit().putBoolean("SettingsWifiOnly", true).commit()
        views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Download" }.performClick()

        // the device is on no Wi-Fi: the download waits on the warning over the page
        val content = controller!!.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!
        val warning = ApplicationProvider.getApplicationContext<android.app.Application>().getString(app.resources.StringResourceIds.misc_wifi_warning)
        idleUntil { warning in texts(content) }
        assertTrue(warning in texts(content))
    }

    @Test
    fun anEpisodeDownloadedFromItsOptionsOffWifiWithWifiOnlyOffStartsItsDownload() {
        // "Download on Wi-Fi only" is off, as it starts; the device's storage is there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        openEpisodeOptions("Download")
        val jobs = ApplicationProvider.getApplicationContext<android.app.Application>().getSystemService(android.app.job.JobScheduler::class.java)!!
        try {
            views(options()!!).filterIsInstance<TextView>().first { it.text.toString() == "Download" }.performClick()

            // the device is on no Wi-Fi: the download starts over mobile data (the app schedules the
            // system's download job), with no warning
            fun scheduled() = jobs.allPendingJobs.any { it.service.className == DownloadJobService::class.java.name }
            idleUntil { scheduled() }
            assertTrue(scheduled())
            val content = controller!!.get().findViewById<android.view.ViewGroup>(android.R.id.content)!!
            val warning = ApplicationProvider.getApplicationContext<android.app.Application>().getString(app.resources.StringResourceIds.misc_wifi_warning)
            assertTrue(warning !in texts(content))
        } finally {
            DownloadManager2.clearDown()
            jobs.cancelAll()
        }
    }

    /**
     * Home for a listener who made [email]'s account and signed in from the launcher, which the
     * link to the paywalled series 203 (or its [link]) opened; [spent] of the account's free listens were used before.
     */
    private fun paywalledSeriesHome(email: String, spent: Int = 0, link: String = "radioapp://podcast/203"): MainActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        FirstRun.account(server, email, "secret-pass")
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret-pass")
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        FirebaseAuth.getInstance().signOut()
        val token = OkHttpClient().newCall(Request.Builder().url(server.apiBaseUrl() + "users/token")
            .post(JSONObject().put("uid", uid).toString().toRequestBody("application/json".toMediaType())).build())
            .execute().use { JSONObject(it.body!!.string()).getJSONObject("data").getString("token") }
        repeat(spent) {
            OkHttpClient().newCall(Request.Builder().url(server.apiBaseUrl() + "users/me/free-listens").addHeader("Authorization", "Bearer $token")
                .patch("{}".toRequestBody("application/json".toMediaType())).build()).execute().close()
        }
        val view = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClassName(app, IntroActivity::class.java.name)
        val home = FirstRun.toHome(app, view, email, "secret-pass").last() as MainActivity
        idleUntil { seriesPage(home)?.let { "Match Analysis" in texts(it) } == true }
        return home
    }

    /** Home after a new account's sign-in from the launcher, with series 201's page opened on it. */
    private fun series201AfterSignIn(name: String): MainActivity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val email = "$name-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last() as MainActivity
        Navigator.navigateTo(SeriesRepo.getSeries(201))
        return home
    }

    private fun seriesPage(home: MainActivity) = home.supportFragmentManager.fragments.filterIsInstance<SeriesDetailFragment>().firstOrNull()?.view

    private fun paywall(home: MainActivity) = home.supportFragmentManager.fragments.filterIsInstance<PodcastSubscriptionDialog>().firstOrNull()?.dialog?.takeIf { it.isShowing }

    @Test
    fun followOnAPaywalledSeriesShowsTheUnpaidListenerThePaywall() {
        val home = paywalledSeriesHome("paywall-${System.nanoTime()}@example.com")
        try {
            views(seriesPage(home)!!).last { it.hasOnClickListeners() && "Follow" in texts(it) }.performClick()
            idleUntil { paywall(home) != null }
            assertTrue(paywall(home) != null)
            assertTrue(compose.onAllNodesWithText("Restore purchases").fetchSemanticsNodes().isNotEmpty())
            // free listens are off unless the config turns them on: playing the paywalled episode shows the paywall too
            paywall(home)!!.dismiss()
            idleUntil { "Derby Day Tactics" in texts(seriesPage(home)!!) }
            views(seriesPage(home)!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString() == "Derby Day Tactics" }.root.performClick()
            idleUntil { paywall(home) != null }
            assertTrue(paywall(home) != null)
            assertTrue((Player.currentService as? PodcastItem)?.id != 306)
        } finally {
            home.finish()
        }
    }

    @Test
    fun aLinkToAPaywalledEpisodeWithNoFreeListensLeftShowsThePaywallAndPlaysNothing() {
        // free listens on in the config a new start reads; the account has spent all three
        server.trialsEnabled = true
        Core.clearDown()
        val home = paywalledSeriesHome("link-${System.nanoTime()}@example.com", spent = 3, link = "radioapp://podcast/203/306")
        try {
            idleUntil { paywall(home) != null }
            assertTrue(paywall(home) != null)
            assertTrue((Player.currentService as? PodcastItem)?.id != 306)
        } finally {
            server.trialsEnabled = false
            Core.clearDown()
            home.finish()
        }
    }

    @Test
    fun aFreeListenOfAPaywalledEpisodeCountsDownAndASpentAllowanceStopsTheNext() {
        // free listens on in the config a new start reads; the account has one left: the paywalled episode plays
        server.trialsEnabled = true
        Core.clearDown()
        val home = paywalledSeriesHome("free-${System.nanoTime()}@example.com", spent = 2)
        val was = Player.getConfig()
        try {
            idleUntil { FreeListenRepo.listens.value == "1" && "Derby Day Tactics" in texts(seriesPage(home)!!) }
            fun row() = views(seriesPage(home)!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString() == "Derby Day Tactics" }
            // the device's audio output: a route that plays what it is given
            val route = RecordingRoute(AIMPlayerEvent.PlaybackState.STOPPED)
            val router = CastPlaybackManager(ipStreamingPlayerProvider = route)
            Player.setConfig(PlayerConfig(playerProviderRouter = router, lifecycleManager = null))
            // as the player's bound service does: the player hears the router's events
            router.addPlayerEventCallback(Player)
            Player.bound = true
            row().root.performClick()
            idleUntil { (route.played.lastOrNull() as? PodcastItem)?.id == 306 }
            assertEquals(306, (Player.currentService as? PodcastItem)?.id)

            // a minute into it (the listener moves it on, the route plays on), the listen is spent, on the server too
            Player.seekTo(61_000)
            route.listeners.toList().forEach { it.playerEventReceived(AIMPlayerEvent(route, playbackState = AIMPlayerEvent.PlaybackState.PLAYING)) }
            fun onServer() = OkHttpClient().newCall(Request.Builder().url(Api.getUserFreeListens()!!).addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}").build())
                .execute().use { JSONObject(it.body!!.string()) }.getJSONArray("data").getJSONObject(0).getInt("current_listens")
            idleUntil { FreeListenRepo.listens.value == "0" && onServer() == 0 }
            assertEquals("0", FreeListenRepo.listens.value)
            assertEquals(0, onServer())

            // played again, the episode shows the paywall instead
            Player.stop()
            row().root.performClick()
            idleUntil { paywall(home) != null }
            assertTrue(paywall(home) != null)
            assertEquals(1, route.played.size)
            // the trailer plays; the notification's previous, to the episode before it, starts nothing: the trailer stays
            paywall(home)!!.dismiss()
            views(seriesPage(home)!!).mapNotNull { DataBindingUtil.getBinding<ViewDataBinding>(it) as? RowPodcastBinding }
                .first { it.txtTitle.text.toString().endsWith("Trailer") }.root.performClick()
            idleUntil { (route.played.lastOrNull() as? PodcastItem)?.id == 307 }
            Robolectric.buildService(PlayerService::class.java).create().get().onStartCommand(Intent(PlayerService::class.java.name + ".action.PREVIOUS"), 0, 1)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(307, (Player.currentService as? PodcastItem)?.id)
        } finally {
            server.trialsEnabled = false
            Core.clearDown()
            Player.setConfig(was)
            Player.bound = false
            home.finish()
        }
    }
}
