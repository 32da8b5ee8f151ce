package app.player3

import android.content.Intent
import android.app.Application
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import android.widget.ListView
import androidx.fragment.app.DialogFragment
import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.MediaStatus
import com.google.android.gms.cast.framework.CastContext
import com.renvolia.framework.player.PlayerService
import android.graphics.Color
import app.dialogs.ContactDialogFragment
import ie.dalmetix.core.model.shows.ShowRepo
import android.os.Looper
import androidx.compose.ui.test.onFirst
import app.media.MediaSource
import app.resources.AppInitializer
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.feed.startFeedsAsync
import devserver.appConfig
import ie.dalmetix.core.model.api.Api
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import ie.dalmetix.core.model.stations.StationRepo
import ie.dalmetix.core.model.streams.StreamRepo
import okhttp3.OkHttpClient
import okhttp3.Request
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.navigation.NavDestination.Companion.hasRoute
import app.queue.QueueFragment
import app.search.ui.SearchFragment
import ie.dalmetix.base.model.routes.Routes
import app.dialogs.SleepDialogFragment
import androidx.databinding.DataBindingUtil
import app.databinding2.FragmentPlayerBinding
import app.databinding2.FragmentListenBackDialogBindingImpl
import app.databinding2.QueueRowBinding
import ie.dalmetix.base.view.fragment.home.podcasts.dialog.ListenBackDialogFragment
import app.resources.ColorResources
import com.norrilor.serendipity.testing.ShadowSqlCipherConnection
import app.cast.CastPlaybackManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerConfig
import com.renvolia.framework.player.RecordingRoute
import devserver.ContentServerRule
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.view.activity.home.MainActivity
import ie.dalmetix.base.view.fragment.home.player.PlayerFragment
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.base.player.SourceType
import java.time.Duration

/**
 * The home screen's player: the play bar shows what the player has, a tap on it opens the player
 * page over the tabs with that item, the queue button swaps the player for the queue, and back
 * closes the player, over a page as over the tabs; the queue reorders as dragged while the radio plays; a live stream's player page takes its station's colour,
 * and the stream's address with the app's parameters is one the server answers; a show's contact sheet
 * mails the show; a sleep time picked from the player runs until it
 * runs out; a listen-back's options sheet plays it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowSqlCipherConnection::class])
class PlayerLayoutTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private var controller: ActivityController<MainActivity>? = null

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeByFrame()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(10)
        }
    }

    private fun shows(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    private fun startHome(): MainActivity {
        val controller = Robolectric.buildActivity(MainActivity::class.java).also { this.controller = it }
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.create().start().postCreate(null).resume().visible()
        idleUntil { Navigator.appController()?.navController()?.currentBackStackEntry != null }
        return controller.get()
    }

    @After
    fun tearDown() {
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
        Navigator.clear()
        QueueManager.playlist.clear()
        QueueManager.queue.clear()
        // a play with no bound service starts it and counts it bound
        Player.bound = false
        Player.initialized = false
    }

    private fun episode() = PodcastItem().apply {
        id = 301
        theTitle = "The pier at dawn"
        val stream = MediaService.OfflineSource.OnDemandStream(server.baseUrl() + "/audio/episode-301-60s.wav", "audio/wav")
        sources[SourceType.IP_OD] = listOf(MediaService.OfflineSource(stream, stream))
    }

    private fun fragments(activity: MainActivity) = activity.supportFragmentManager.fragments

    @Test
    fun thePlayBarOpensThePlayerOnThePlayingItem() {
        val activity = startHome()
        Player.init(listOf(episode()), 0)
        idleUntil { shows("The pier at dawn") }
        assertTrue(fragments(activity).none { it is PlayerFragment })

        compose.onNodeWithText("The pier at dawn").performClick()
        idleUntil { fragments(activity).any { it is PlayerFragment && it.view != null } }

        val player = fragments(activity).filterIsInstance<PlayerFragment>().single()
        assertEquals("The pier at dawn", player.binding.txtTitle.text.toString())
    }

    @Test
    fun aLiveStreamOpensThePlayerInItsStationsColourFromAnAddressTheServerAnswers() {
        // the server's stations and streams, as the app's start-up loads them
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        StationRepo.init()
        StreamRepo.init()
        val feeds = CoroutineScope(Dispatchers.IO)
        feeds.startFeedsAsync(listOf(StationRepo.feed, StreamRepo.feed))
        idleUntil { StreamRepo.getStream("11") != null && StationRepo.getStation("1") != null }
        val activity = startHome()
        val live = StreamRepo.getStream("11")!!
        Player.init(listOf(live), 0)
        idleUntil { shows("Hits and local news from the harbour") }

        compose.onAllNodesWithText("Hits and local news from the harbour").onFirst().performClick()
        idleUntil { fragments(activity).any { it is PlayerFragment && it.view != null } }
        val player = fragments(activity).filterIsInstance<PlayerFragment>().single()
        idleUntil { player.binding.viewModel?.buttonBackgroundColor?.value != null }
        assertEquals("Harbour FM", player.binding.txtTitle.text.toString())
        assertEquals(Color.parseColor("#" + StationRepo.getStation("1")!!.buttonBackgroundColor), player.binding.viewModel!!.buttonBackgroundColor.value)

        // the address the player opens: the stream's, with the app's parameters added
        val stream = (live.sourceForService as MediaSource).getHQStream()!!
        val url = AppInitializer.instance!!.playerConfig.bearerMediaURLTransformer!!.transformMediaURL(stream.mediaUrl!!, stream)
        OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { assertEquals(url, 200, it.code) }
        StationRepo.stopStationFeed()
        StreamRepo.stopStreamFeed()
        feeds.cancel()
    }

    @Test
    fun theContactSheetOfAShowMailsIt() {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        ShowRepo.init()
        val feeds = CoroutineScope(Dispatchers.IO)
        feeds.startFeedsAsync(listOf(ShowRepo.feed))
        idleUntil { ShowRepo.getShow(101) != null }
        val activity = startHome()
        // the sheet the player opens for the show on air (PlayerFragment.contact)
        val sheet = ContactDialogFragment.newInstance(ShowRepo.getShow(101)!!)
        sheet.show(activity.supportFragmentManager, null)
        idleUntil { sheet.view != null }

        sheet.email()
        val mail = generateSequence { shadowOf(activity).nextStartedActivity }.first { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto:breakfast@harbourfm.example", mail.dataString)
        assertEquals("Breakfast at the Harbour", mail.getStringExtra(Intent.EXTRA_SUBJECT))
        ShowRepo.stopShowFeed()
        feeds.cancel()
    }

    @Test
    fun theQueueTakesThePlayersPlaceAndBackClosesThePlayerOverAPage() {
        val activity = startHome()
        // a page of the graph under the player
        Navigator.openSearch()
        idleUntil { fragments(activity).any { it is SearchFragment && it.view != null } }
        // an episode played from its list plays the app's playlist, as its play button hands it on
        QueueManager.addPlaylist(listOf(episode()), 0)
        Player.init(QueueManager.playlist, 0)
        QueueManager.add(episode().apply { id = 302; theTitle = "Gulls over the harbour" })
        QueueManager.add(episode().apply { id = 303; theTitle = "Nets at low tide" })
        Navigator.openPlayer()
        idleUntil { fragments(activity).any { it is PlayerFragment && it.view != null } }

        Navigator.appController()!!.playerController().openQueue()
        idleUntil { fragments(activity).any { it is QueueFragment && it.view != null } && fragments(activity).none { it is PlayerFragment } }
        assertTrue(fragments(activity).none { it is PlayerFragment })
        // the queue's rows, one under another, are bound to the queued episodes: each shows its title
        val queue = fragments(activity).filterIsInstance<QueueFragment>().single()
        fun listed(text: String) = ArrayList<View>().also { queue.binding.recItems.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        idleUntil { listed("Gulls over the harbour") && listed("Nets at low tide") }
        assertTrue(listed("Gulls over the harbour") && listed("Nets at low tide"))
        fun plays() = Player.serviceList!!.map { (it as PodcastItem).theTitle }

        // a row dragged above the one before it (the drop the rows' touch helper hands on) plays earlier
        queue.adapter.onItemMove(4, 3)
        assertEquals(listOf("The pier at dawn", "Nets at low tide", "Gulls over the harbour"), plays())
        // Edit, a row's select and Remove take that episode out of what the player plays next
        val edit = ArrayList<View>().also { queue.binding.recItems.findViewsWithText(it, "Edit", View.FIND_VIEWS_WITH_TEXT) }
        edit.single().performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val nets = ArrayList<View>().also { queue.binding.recItems.findViewsWithText(it, "Nets at low tide", View.FIND_VIEWS_WITH_TEXT) }.single()
        DataBindingUtil.findBinding<QueueRowBinding>(queue.binding.recItems.findContainingItemView(nets)!!)!!.lytSelect.performClick()
        queue.binding.btnRemoveFromQueue.performClick()
        assertEquals(listOf("The pier at dawn", "Gulls over the harbour"), plays())
        // and the page shows the row left, not the one removed
        idleUntil { listed("Gulls over the harbour") && !listed("Nets at low tide") }
        assertTrue(listed("Gulls over the harbour") && !listed("Nets at low tide"))

        Navigator.appController()!!.playerController().closeQueue()
        activity.onBackPressedDispatcher.onBackPressed()
        idleUntil { fragments(activity).none { it is PlayerFragment || it is QueueFragment } }
        assertEquals(false, Navigator.appController()!!.playerController().playerVisible.value)
        assertFalse(fragments(activity).any { it is QueueFragment })
        assertTrue(Navigator.appController()!!.navController().currentBackStackEntry!!.destination.hasRoute(Routes.FragmentSearch::class))
    }

    @Test
    fun theQueueReorderedWhileTheRadioPlaysMovesTheDraggedEpisode() {
        Api.init(server.appConfig(), ApplicationProvider.getApplicationContext())
        StreamRepo.init()
        val feeds = CoroutineScope(Dispatchers.IO)
        feeds.startFeedsAsync(listOf(StreamRepo.feed))
        idleUntil { StreamRepo.getStream("11") != null }
        val activity = startHome()
        // the radio plays, so the queue page shows only its Next up title above the queue
        Player.init(listOf(StreamRepo.getStream("11")!!), 0)
        listOf("Gulls over the harbour", "Nets at low tide", "Lobster pots").forEachIndexed { i, t ->
            QueueManager.add(episode().apply { id = 302 + i; theTitle = t })
        }
        Navigator.openPlayer()
        idleUntil { fragments(activity).any { it is PlayerFragment && it.view != null } }
        Navigator.appController()!!.playerController().openQueue()
        idleUntil { fragments(activity).any { it is QueueFragment && it.view != null } }
        val queue = fragments(activity).filterIsInstance<QueueFragment>().single()
        idleUntil { queue.adapter.itemCount == 4 }
        assertEquals(4, queue.adapter.itemCount)

        // the last row dragged above the one before it
        queue.adapter.onItemMove(3, 2)
        assertEquals(listOf("Gulls over the harbour", "Lobster pots", "Nets at low tide"), QueueManager.queue.map { it.theTitle })
        // and on to the top in the same quick gesture, before the page redraws
        queue.adapter.onItemMove(2, 1)
        val dragged = listOf("Lobster pots", "Gulls over the harbour", "Nets at low tide")
        assertEquals(dragged, QueueManager.queue.map { it.theTitle })
        fun listed() = queue.adapter.currentList.filterIsInstance<PodcastItem>().map { it.theTitle }
        idleUntil { listed() == dragged }
        assertEquals(dragged, listed())
        StreamRepo.stopStreamFeed()
        feeds.cancel()
    }

    @Test
    fun aSleepTimePickedInThePlayerRunsUntilItRunsOut() {
        val activity = startHome()
        Player.init(listOf(episode()), 0)
        Navigator.openPlayer()
        idleUntil { fragments(activity).any { it is PlayerFragment && it.view != null } }
        val coral = activity.getColor(ColorResources.shuffle_coral)
        // the player's sleep action (NowPlayingViewModel.sleep, the view's sleep) opens the sheet;
        // the running timer's option shows in coral
        fun openSheet(): View {
            fragments(activity).filterIsInstance<PlayerFragment>().single().viewModel.sleep()
            idleUntil { fragments(activity).any { it is SleepDialogFragment && it.view != null } }
            return fragments(activity).filterIsInstance<SleepDialogFragment>().single().requireView()
        }
        fun View.option(text: String) =
            ArrayList<View>().also { findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.single() as TextView

        openSheet().option("15 minutes").performClick()
        idleUntil { fragments(activity).none { it is SleepDialogFragment } }
        val sheet = openSheet()
        idleUntil { sheet.option("15 minutes").currentTextColor == coral }
        assertEquals(coral, sheet.option("15 minutes").currentTextColor)
        assertTrue(sheet.option("60 minutes").currentTextColor != coral)
        fragments(activity).filterIsInstance<SleepDialogFragment>().single().dismiss()
        idleUntil { fragments(activity).none { it is SleepDialogFragment } }

        // when the time runs out the timer stops what the player plays
        val was = Player.getConfig()
        val route = RecordingRoute()
        val router = CastPlaybackManager(ipStreamingPlayerProvider = route)
        Player.setConfig(PlayerConfig(playerProviderRouter = router, lifecycleManager = null))
        val stream = MediaService.OfflineSource.OnDemandStream(server.baseUrl() + "/audio/episode-301.wav", "audio/wav")
        router.play(stream, MediaService.OfflineSource(stream, stream), episode(), 0L)
        Player.bound = true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15))
        assertEquals(AIMPlayerEvent.PlaybackState.STOPPED, Player.getPlaybackState())
        Player.setConfig(was)
    }

    @Test
    fun aListenBacksOptionsOpenItsSheetWhosePlayPlaysIt() {
        val activity = startHome()
        val listenBack = episode().apply { id = 310; theTitle = "Breakfast, Monday"; type = "listen_back" }
        // the options of a row (ContentFragment.onOptions) go to the host's showOptions
        activity.showOptions(listenBack)
        idleUntil { fragments(activity).any { it is ListenBackDialogFragment && it.view != null } }
        val sheet = DataBindingUtil.getBinding<FragmentListenBackDialogBindingImpl>(
            fragments(activity).filterIsInstance<ListenBackDialogFragment>().single().requireView())!!
        idleUntil { sheet.txtTitle.text.toString() == "Breakfast, Monday" }
        assertEquals("Breakfast, Monday", sheet.txtTitle.text.toString())

        sheet.btnPlayPause.performClick()
        idleUntil { Player.currentService?.id == "310" }
        assertEquals("310", Player.currentService?.id)
    }

    @Test
    @Config(shadows = [ShadowSqlCipherConnection::class, ShadowPlayServicesPresent::class])
    fun anEpisodeCastFromThePlayersCastButtonPlaysOnTheDeviceUntilCastingStopsAndThePhoneIsTheRouteAgain() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val email = "cast-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-pass")
        val home = FirstRun.toHome(app, app.packageManager.getLaunchIntentForPackage(app.packageName)!!, email, "secret-pass").last() as MainActivity
        try {
            // the episode plays on the phone (its service started and bound as the system does it)
            Player.play(episode())
            val (start, bind) = generateSequence { shadowOf(app).nextStartedService }.filter { it.component?.className == PlayerService::class.java.name }.toList()
            Robolectric.buildService(PlayerService::class.java, start).create().startCommand(0, 1).get().onBind(bind)
            val router = AppInitializer.instance!!.playerConfig.playerProviderRouter
            fun phonePlays() = router.getCurrentRoute().playbackState in setOf(AIMPlayerEvent.PlaybackState.BUFFERING, AIMPlayerEvent.PlaybackState.PLAYING)

            // meanwhile the player's cast button lists the cast device, and it is chosen
            Navigator.openPlayer()
            idleUntil { fragments(home).any { it is PlayerFragment && it.view != null } }
            val castButton = fragments(home).filterIsInstance<PlayerFragment>().single().binding.mediaRouterButton!!
            castButton.performClick()
            fun dialog() = fragments(home).filterIsInstance<DialogFragment>().singleOrNull()?.dialog
            fun devices() = dialog()?.findViewById<ListView>(androidx.mediarouter.R.id.mr_chooser_list)
            idleUntil { devices()?.count == 1 && phonePlays() }
            val phone = router.getCurrentRoute()
            devices()!!.performItemClick(devices()!!.getChildAt(0), 0, 0)

            // the episode goes on on the device, and the phone stops
            val session = CastContext.getSharedInstance(app).sessionManager
            idleUntil { session.currentCastSession?.remoteMediaClient?.playerState == MediaStatus.PLAYER_STATE_PLAYING }
            val device = session.currentCastSession!!.remoteMediaClient!!
            assertEquals(server.baseUrl() + "/audio/episode-301-60s.wav", device.mediaInfo!!.contentId)
            assertEquals("The pier at dawn", device.mediaInfo!!.metadata!!.getString(MediaMetadata.KEY_TITLE))
            assertTrue(router.isRemoteProviderConnected())
            assertEquals(AIMPlayerEvent.PlaybackState.STOPPED, phone.playbackState)

            // the player's pause, seek bar and forward act on the device: the bar dragged to its middle
            // lands in the middle of the minute the device loaded, forward 15 s on
            Player.pause()
            idleUntil { device.playerState == MediaStatus.PLAYER_STATE_PAUSED }
            val player = fragments(home).filterIsInstance<PlayerFragment>().single().binding
            val drag = shadowOf(player.skProgress).onSeekBarChangeListener
            drag.onStartTrackingTouch(player.skProgress)
            player.skProgress.progress = 50
            drag.onStopTrackingTouch(player.skProgress)
            assertEquals(30_000L, device.approximateStreamPosition)
            (player as FragmentPlayerBinding).btnForward.performClick()
            assertEquals(45_000L, device.approximateStreamPosition)

            // the cast button again, and its Stop casting: the session ends and the phone is the route again
            idleUntil { dialog() == null }
            castButton.performClick()
            idleUntil { dialog() != null }
            val stop = ArrayList<View>().also { dialog()!!.window!!.decorView.findViewsWithText(it, "Stop casting", View.FIND_VIEWS_WITH_TEXT) }
            stop.single().performClick()
            idleUntil { session.currentCastSession == null }
            assertEquals(MediaStatus.PLAYER_STATE_IDLE, device.playerState)
            assertFalse(router.isRemoteProviderConnected())
            assertEquals(phone, router.getCurrentRoute())
        } finally {
            home.finish()
            FirebaseAuth.getInstance().signOut()
            if (Player.service != null) Player.clearDown()
            Player.setConfig(PlayerConfig.defaultConfig)
        }
    }
}
