package com.renvolia.framework.player

import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Seeking ±15 s and pausing when audio becomes noisy, through Player and its router; the player
 * service's start actions (the notification's buttons) pause and skip.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    private val route = RecordingRoute()
    private lateinit var episode: MediaService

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
        episode = MediaService(theId = "episode-1", theTitle = "Episode").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP_OD] = listOf(source)
        }
        // the router moves to the IP route when a stream is played on it
        router.play(stream, source, episode, 0L)
        Player.init(episode, source)
        Player.bound = true
    }

    @After
    fun tearDown() {
        Player.bound = false
        Player.initialized = false
        Player.setConfig(PlayerConfig.defaultConfig)
    }

    @Test
    fun seeksFifteenSecondsEachWayAndSkipsBackPastTheStart() {
        route.position = 60_000L
        Player.seekForward()
        Player.seekBackward()
        assertEquals(listOf(75_000L, 60_000L), route.seeks)

        // within 15 s of the start there is nothing to seek back to: no seek, the previous
        // service is asked for instead (there is none here)
        route.position = 5_000L
        Player.seekBackward()
        assertEquals(2, route.seeks.size)

        // past the end the player skips on instead of seeking beyond the duration
        route.position = 590_000L
        Player.seekForward()
        assertEquals(2, route.seeks.size)
    }

    @Test
    fun pausesWhenAudioBecomesNoisy() {
        // the app's start (the start-up provider's player initializer) registered the receiver
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        context.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, route.pauses)
        assertTrue(Player.getPlaybackState() == AIMPlayerEvent.PlaybackState.PAUSED)
    }

    @Test
    fun theServicesActionsPauseAndSkip() {
        val stream = MediaService.OfflineSource.OnDemandStream("http://127.0.0.1/episode-2.wav", "audio/wav")
        val next = MediaService(theId = "episode-2", theTitle = "Next").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP_OD] = listOf(MediaService.OfflineSource(stream, stream))
        }
        Player.init(listOf(episode, next), 0)
        val service = Robolectric.buildService(PlayerService::class.java).create().get()
        fun act(action: String) {
            service.onStartCommand(Intent(PlayerService::class.java.name + action), 0, 1)
            shadowOf(Looper.getMainLooper()).idle()
        }
        act(".action.PAUSE")
        assertEquals(1, route.pauses)
        act(".action.NEXT")
        assertEquals(next, Player.currentService)
        act(".action.PREVIOUS")
        assertEquals(episode, Player.currentService)
    }
}
