/*
 * Sends action intents to WidgetActionReceiver and checks what reaches a RecordingRoute behind
 * Player. A local WidgetBase acts as the app-state monitor, so the test decides when the app
 * counts as initialised. A tap made before then is held as a pending action, and
 * handlePendingPlaybackAction replays it once the flag is set. Set-up plays an on-demand episode
 * on the router's IP route at position 60 000 ms, with 15 000 ms seek intervals. tearDown clears
 * the pending action and the monitor, so nothing carries over into the next test.
 */
package com.renvolia.framework.player.widget

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import app.lookup.WidgetManager
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.RecordingRoute
import com.renvolia.framework.player.PlayerConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import widget.WidgetBase

/**
 * The widget's buttons: their actions reach Player through WidgetActionReceiver, and one tapped
 * before the app is initialised waits and is replayed once it is.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetActionReceiverTest {

    /**
     * initialiseApp does nothing here, so only the test's flag decides what isAppInitialised
     * returns.
     */
    private class AppState : WidgetBase() {
        var initialised = false
        override fun initialiseApp() {}
        override fun isAppInitialised() = initialised
    }

    private val route = RecordingRoute(position = 60_000L)
    private val appState = AppState()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Before
    fun setUp() {
        val router = CastPlaybackManager(ipStreamingPlayerProvider = route)
        Player.setConfig(
            PlayerConfig(
                seekForwardIntervalMs = 15_000L,
                seekBackwardIntervalMs = 15_000L,
                playerProviderRouter = router,
                lifecycleManager = null
            )
        )
        val stream = MediaService.OfflineSource.OnDemandStream("http://127.0.0.1/episode.wav", "audio/wav")
        val source = MediaService.OfflineSource(stream, stream)
        val episode = MediaService(theId = "episode-1", theTitle = "Episode").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP_OD] = listOf(source)
        }
        router.play(stream, source, episode, 0L)
        Player.init(episode, source)
        Player.bound = true
        WidgetManager.appStateMonitor = appState
    }

    @After
    fun tearDown() {
        // The pending action is kept outside any receiver instance, so it is cleared here to keep
        // the tests independent.
        WidgetActionReceiver.clearPendingPlaybackAction()
        WidgetManager.appStateMonitor = null
        Player.bound = false
        Player.setConfig(PlayerConfig.defaultConfig)
    }

    /**
     * Each tap uses a new receiver, and the intent action is the receiver's class name followed by
     * a suffix.
     */
    private fun tap(action: String) =
        WidgetActionReceiver().onReceive(context, Intent(WidgetActionReceiver::class.java.name + action))

    @Test
    fun buttonActionsDriveThePlayerAndWaitForTheApp() {
        // tapped while the app is still starting: nothing happens yet
        tap(".action.FORWARD")
        assertEquals(emptyList<Long>(), route.seeks)

        // once the app is up the stored action runs, once
        appState.initialised = true
        WidgetActionReceiver.handlePendingPlaybackAction()
        WidgetActionReceiver.handlePendingPlaybackAction()
        // Forward from 60 000 ms by 15 000 ms gives 75 000 ms. The second call finds nothing
        // pending, so only one seek is recorded.
        assertEquals(listOf(75_000L), route.seeks)

        tap(".action.REWIND")
        tap(".action.PAUSE")
        // an action the receiver does not know is dropped
        tap(".action.UNKNOWN")
        // Rewind from 75 000 ms goes back 15 000 ms to 60 000 ms. The unknown action adds neither
        // a seek nor a pause.
        assertEquals(listOf(75_000L, 60_000L), route.seeks)
        assertEquals(1, route.pauses)
    }
}
