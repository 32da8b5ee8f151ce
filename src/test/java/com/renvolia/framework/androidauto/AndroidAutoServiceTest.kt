package com.renvolia.framework.androidauto

import ie.dalmetix.core.model.stations.StationRepo
import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.media.SentResult
import androidx.startup.AppInitializer
import androidx.test.core.app.ApplicationProvider
import app.lifecycle.ActivityLifecycleTracker
import com.renvolia.framework.androidauto.view.activity.androidautolockscreen.AndroidAutoLockScreenActivity
import com.renvolia.framework.core.Core
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.framework.player.PlayerService
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.utils.androidauto.ConnectionMonitor
import databinding.AndroidAutoLockScreenBinding
import devserver.ContentServerRule
import ie.dalmetix.base.model.androidauto.AndroidAutoRepo
import ie.dalmetix.base.service.BellaVexAndroidAutoService
import ie.dalmetix.core.model.api.Api
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import app.start.FirstRun
import com.google.firebase.auth.FirebaseAuth
import devserver.appConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Android Auto media browser service base as Android Auto drives it: the root it hands a
 * client, and children asked for before the app has started answered once it has; the app's own
 * service starts the app for the car, lists the content server's stations under its radio menu and a
 * series' episodes under its menu, and plays what the car picks.
 */
@RunWith(RobolectricTestRunner::class)
class AndroidAutoServiceTest {

    /** The app's side of the service: a two-level menu, started when asked. */
    class CarService : AndroidAutoService() {
        var started = false
        var starts = 0
        var loading = false
        override fun addCustomActions(builder: PlaybackStateCompat.Builder) {}
        override fun playFromMediaId(mediaId: String?, extras: Bundle?) {}
        override fun playQueue(mediaId: String, queue: PlaybackQueueState, caller: String) {}
        override fun getRootExtras() = Bundle()
        override fun resolveChildren(parentId: String): Pair<Boolean, List<MediaBrowserCompat.MediaItem>> =
            Pair(loading, listOf(item("$parentId/radio"), item("$parentId/episodes")))
        override fun onChildrenLoaded(parentId: String) {}
        override fun initialiseApp() { starts++ }
        override fun isAppInitialised() = started
        override fun isAppInitialising() = false

        private fun item(id: String) = MediaBrowserCompat.MediaItem(
            MediaDescriptionCompat.Builder().setMediaId(id).build(),
            MediaBrowserCompat.MediaItem.FLAG_BROWSABLE
        )
    }

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule(appConfig = true)

        private val server get() = contentServer.server
    }

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        // as the app's start-up provider (with the initializers it depends on) and the concrete
        // service's onCreate set it up
        Player.initialized = false
        // a new process: the player's service is not bound yet
        Player.bound = false
        PlayerInitializer().create(context)
        // the app's config set on the player as its start sets it: its router takes this process's media router
        Player.setConfig(Player.getConfig())
        AppInitializer.getInstance(context).initializeComponent(AndroidAutoInitializer::class.java)
        AndroidAutoPlayback.config = AndroidAutoConfig(Player, MediaSessionHandler, null, null, null)
    }

    @After
    fun tearDown() {
        // a car a test connected goes: the session's commands go back to the player
        connectCar(false)
        AndroidAutoService.updateMediaQueue(null, null)
        AndroidAutoPlayback.currentList = null
        AndroidAutoRepo.podcastItems.value = null
        // a start that found Core initialised leaves its init in progress: the next test's start
        // initialises Core as a new process does
        Core.clearDown()
        AndroidAutoPlayback.stopMonitoringConnection()
        AndroidAutoRepo.clearDown()
        FirebaseAuth.getInstance().signOut()
        AndroidAutoPlayback.config = AndroidAutoConfig.defaultConfig
        Player.initialized = false
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun childrenAskedForBeforeTheAppStartedAreSentOnceItHas() {
        val service = Robolectric.buildService(CarService::class.java).create().get()
        assertEquals(MediaSessionHandler.getSessionToken(), service.sessionToken)

        val root = service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)
        assertEquals("__ROOT__", root?.rootId)
        assertEquals(1, service.starts)

        val result = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__ROOT__", result)
        assertFalse(result.isSent)

        service.started = true
        service.executePending()
        assertEquals(listOf("__ROOT__/radio", "__ROOT__/episodes"), result.sent?.map { it.mediaId })
    }

    @Test
    fun childrenStillLoadingWhenTheAppHasStartedAreSentOnceTheyHaveLoaded() {
        val service = Robolectric.buildService(CarService::class.java).create().get()
        service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)
        val result = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__ROOT__", result)

        // the app has started but the menu's data is still coming in
        service.started = true
        service.loading = true
        service.executePending()
        assertFalse(result.isSent)

        service.loading = false
        service.executePending()
        assertEquals(listOf("__ROOT__/radio", "__ROOT__/episodes"), result.sent?.map { it.mediaId })
    }

    @Test
    fun theAppsCarServiceFromTheManifestListsItsFourMenus() {
        val browse = Intent("android.media.browse.MediaBrowserService").setPackage(context.packageName)
        val found = context.packageManager.queryIntentServices(browse, 0).single().serviceInfo.name
        assertEquals(BellaVexAndroidAutoService::class.java.name, found)

        val service = Robolectric.buildService(BellaVexAndroidAutoService::class.java).create().get()
        AndroidAutoRepo.isInitialised = true
        assertEquals("__ROOT__", service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)?.rootId)
        val result = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__ROOT__", result)
        assertEquals(listOf("__RADIO__", "__LATEST_EPISODES__", "__LISTENBACK__", "__YOUR_SERIES__"),
            result.sent?.map { it.mediaId })
        assertEquals("Radio", result.sent?.first()?.description?.title)
    }

    @Test
    fun aStationChosenInTheCarPlaysThroughTheMediaSession() {
        // what the session hands its callback when the car's user picks a station
        val valley = stationsInTheCar().single { it.description.title == "Valley Talk" }
        MediaSessionHandler.onPlayFromMediaId(valley.mediaId, null)
        waitFor { Player.currentService?.title == "Valley Talk" }
        assertEquals("__RADIO__", AndroidAutoPlayback.nowPlayingQueue.mediaId)
        assertEquals("Valley Talk", Player.currentService?.title)

        // the play started and bound the player's service: once the system has, the session the car
        // reads names the station with its art
        bindPlayerService()
        waitFor { sessionMetadata()?.description?.title == "Valley Talk" }
        val art = sessionMetadata()?.description?.iconUri
        assertEquals(context.packageName + ".androidauto.AlbumArtContentProvider", art?.authority)
    }

    @Test
    fun aLiveStationPlayingInTheCarOffersStopAndNoPauseThePlayerCannotDo() {
        MediaSessionHandler.onPlayFromMediaId(stationsInTheCar().single { it.description.title == "Valley Talk" }.mediaId, null)
        waitFor { Player.currentService?.title == "Valley Talk" }
        bindPlayerService()

        // a live stream cannot pause: the car's control for it is stop, not a pause that does nothing
        val playing = setOf(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING)
        waitFor { MediaSessionHandler.getPlaybackState().state in playing }
        val state = MediaSessionHandler.getPlaybackState()
        assertTrue(state.state in playing)
        assertEquals(false, Player.currentSource?.canPause())
        assertEquals(PlaybackStateCompat.ACTION_STOP, state.actions and PlaybackStateCompat.ACTION_STOP)
        assertEquals(0L, state.actions and PlaybackStateCompat.ACTION_PAUSE)
    }

    @Test
    fun aSeriesOpenedInTheCarListsItsEpisodesOnceFetchedAndOnePickedPlays() {
        val service = Robolectric.buildService(BellaVexAndroidAutoService::class.java).create().get()
        service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)
        connectCar(true)
        // a series of "your series" is the menu "__PODCASTS__|<series id>"
        val first = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__PODCASTS__|201", first)
        waitFor { AndroidAutoRepo.podcastItems.value != null }
        assertFalse(first.isSent)

        // the service told the car the menu changed: the car asks again and gets the episodes
        val episodes = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__PODCASTS__|201", episodes)
        assertEquals(listOf("The Last Ferry", "Ropes and Knots", "The Night Shift"),
            episodes.sent?.map { it.description.title.toString() })

        // the start preloads the first station for the car; then the car's user picks an episode
        waitFor { Player.currentService?.title == "Harbour FM" }
        MediaSessionHandler.onPlayFromMediaId(episodes.sent!![1].mediaId, null)
        waitFor { Player.currentService?.title == "Ropes and Knots" }
        assertEquals("Ropes and Knots", Player.currentService?.title)

        // once the player's service is bound, the car shows the session's 15 s rewind and forward
        bindPlayerService()
        waitFor { MediaSessionHandler.getPlaybackState().customActions.isNotEmpty() }
        assertEquals(listOf("Rewind", "Fast forward"),
            MediaSessionHandler.getPlaybackState().customActions.map { it.name.toString() })
    }

    @Test
    fun theSeriesTheListenerFollowsAndItsLatestEpisodesAreListedInTheCar() {
        // the listener signed in on the phone and follows a series
        val email = "car-${System.nanoTime()}@example.com"
        FirstRun.account(server, email, "secret-123")
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret-123")
        Api.init(server.appConfig(), context)
        Api.getUserToken(FirebaseAuth.getInstance().currentUser!!.uid) { }
        waitFor { Api.getAuthorizationToken() != null }
        val follow = Request.Builder().url(Api.getUserFeedUrl()!! + "/favourites")
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .patch("""{"favourites":[{"content_id":201,"content_type":"series"}]}""".toRequestBody("application/json".toMediaType()))
            .build()
        OkHttpClient().newCall(follow).execute().use { assertTrue(it.isSuccessful) }

        val service = Robolectric.buildService(BellaVexAndroidAutoService::class.java).create().get()
        service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)
        waitFor { AndroidAutoRepo.isInitialised && AndroidAutoRepo.getLatestPodcasts() != null }
        val series = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__YOUR_SERIES__", series)
        assertEquals(listOf("Harbour Stories"), series.sent?.map { it.description.title.toString() })
        val episodes = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__LATEST_EPISODES__", episodes)
        assertEquals(setOf("The Last Ferry", "Ropes and Knots", "The Night Shift"),
            episodes.sent?.map { it.description.title.toString() }?.toSet())
    }

    /** The metadata the media session publishes (Robolectric's controllers don't read it back). */
    private fun sessionMetadata(): android.support.v4.media.MediaMetadataCompat? {
        val session = MediaSessionHandler::class.java.getDeclaredField("mediaSession").apply { isAccessible = true }
            .get(MediaSessionHandler) as android.support.v4.media.session.MediaSessionCompat
        val impl = android.support.v4.media.session.MediaSessionCompat::class.java.getDeclaredField("mImpl")
            .apply { isAccessible = true }.get(session)
        val field = generateSequence<Class<*>>(impl.javaClass) { it.superclass }
            .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == "mMetadata" } }.first()
        return field.apply { isAccessible = true }.get(impl) as android.support.v4.media.MediaMetadataCompat?
    }

    /** What the system does with the player's service the app started and bound. */
    private fun bindPlayerService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val started = generateSequence { shadowOf(app).nextStartedService }
            .filter { it.component?.className == PlayerService::class.java.name }.toList()
        val (start, bind) = started
        Robolectric.buildService(PlayerService::class.java, start).create().startCommand(0, 1).get().onBind(bind)
    }

    private fun stationsInTheCar(): List<MediaBrowserCompat.MediaItem> {
        val service = Robolectric.buildService(BellaVexAndroidAutoService::class.java).create().get()
        service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)
        // the car is connected: the service takes the session's commands
        connectCar(true)
        // the car's user opens Radio once the app's stations have come in
        waitFor { StationRepo.stationStreams.any { it.title == "Valley Talk" } }
        val stations = SentResult<List<MediaBrowserCompat.MediaItem>>()
        service.onLoadChildren("__RADIO__", stations)
        waitFor { stations.isSent }
        return stations.sent!!
    }

    private fun connectCar(connected: Boolean) {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(
            if (connected) Configuration.UI_MODE_TYPE_CAR else Configuration.UI_MODE_TYPE_NORMAL)
        ConnectionMonitor.checkForConnectionChange(context)
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun onlyCarClientsGetARootAndASuggestionClientGetsItsOwn() {
        val service = Robolectric.buildService(CarService::class.java).create().get()

        assertNull(service.onGetRoot("com.example.other", 10_200, null))
        // the system UI on an automotive build is turned away whatever it asks
        assertNull(service.onGetRoot("com.android.systemui", 1000, null))
        val hints = Bundle().apply { putBoolean("android.service.media.extra.SUGGESTED", true) }
        assertEquals("__SUGGESTED__", service.onGetRoot("com.android.car.media", 10_124, hints)?.rootId)

        // while the phone is in car mode any client is Android Auto
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_CAR)
        assertNotNull(service.onGetRoot("com.example.other", 10_200, null))
        assertTrue(ConnectionMonitor.isAndroidAutoConnected(context))
    }

    @Test
    fun aCarConnectingCoversTheAppWithTheLockScreenUntilItGoes() {
        // as the Application registers the tracker and the app's config names it
        val app = context as Application
        app.registerActivityLifecycleCallbacks(ActivityLifecycleTracker)
        AndroidAutoPlayback.config = AndroidAutoConfig(Player, MediaSessionHandler, null, null, ActivityLifecycleTracker)
        val home = Robolectric.buildActivity(Activity::class.java).setup()
        // what the process lifecycle tells the tracker once the first activity has started
        ActivityLifecycleTracker.onMoveToForeground()
        val service = Robolectric.buildService(CarService::class.java).create().get()
        service.onGetRoot("com.google.android.projection.gearhead", 10_123, null)

        // the phone goes into car mode: the monitor's next check reports the connection
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_CAR)
        ConnectionMonitor.checkForConnectionChange(context)
        val started = shadowOf(home.get()).nextStartedActivity
        assertEquals(AndroidAutoLockScreenActivity::class.java.name, started.component?.className)

        // the lock screen shows its layout through the module's binding, and stays while connected
        val lock = Robolectric.buildActivity(AndroidAutoLockScreenActivity::class.java, started).setup()
        val root = lock.get().requireViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        assertTrue(DataBindingUtil.getBinding<ViewDataBinding>(root) is AndroidAutoLockScreenBinding)
        assertFalse(lock.get().isFinishing)

        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_NORMAL)
        ConnectionMonitor.checkForConnectionChange(context)
        assertTrue(lock.get().isFinishing)

        lock.pause().stop().destroy()
        home.pause().stop().destroy()
        ActivityLifecycleTracker.onMoveToBackground()
        app.unregisterActivityLifecycleCallbacks(ActivityLifecycleTracker)
    }
}
