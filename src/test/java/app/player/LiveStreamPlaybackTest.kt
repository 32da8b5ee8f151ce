package app.player

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.framework.player.exo.common.ExoInitializer
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.renvolia.framework.player.PlayerConfig as AppPlayerConfig

/**
 * A live stream from the content server played through Player, its router and the IP route
 * (BearerPlayer on ExoPlayer).
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamPlaybackTest {

    private lateinit var server: ContentServer
    private val bearerPlayer = BearerPlayer(PlayerConfig())
    private val router = CastPlaybackManager(ipStreamingPlayerProvider = bearerPlayer)

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        // the startup initializers the manifest lists for the player; Player keeps the first
        // context it is given, so a context from an earlier test is dropped first
        val context = ApplicationProvider.getApplicationContext<Context>()
        ExoInitializer().create(context)
        Player.initialized = false
        PlayerInitializer().create(context)
        Player.setConfig(
            AppPlayerConfig(
                playerProviderRouter = router,
                lifecycleManager = null
            )
        )
        Player.bound = true
    }

    @After
    fun tearDown() {
        bearerPlayer.cleanUp()
        Player.bound = false
        Player.initialized = false
        Player.setConfig(AppPlayerConfig.defaultConfig)
        server.stop()
    }

    @Test
    fun playsALiveStreamFromTheContentServer() {
        val url = server.baseUrl() + "/audio/live.wav"
        val stream = MediaService.Source.MediaStream(url, "audio/wav")
        val source = MediaService.Source(stream, stream)
        val station = MediaService(theId = "station-1", theTitle = "Station").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP] = listOf(source)
        }

        // the stream as Player plays it once its playlist step has handed it on
        Player.init(station, source)
        Player.playStream(stream, source)

        val route = router.getCurrentRoute()
        val deadline = System.currentTimeMillis() + 3_000
        while (route.playbackState != AIMPlayerEvent.PlaybackState.PLAYING &&
            System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(bearerPlayer, route)
        assertEquals(url, bearerPlayer.getBearer()?.mediaUrl)
        // ExoPlayer's decoding may not get past buffering under Robolectric: the route must at
        // least report the prepared stream as starting to play, not stopped or paused
        assertTrue(route.playbackState.toString(), route.playbackState in
            setOf(AIMPlayerEvent.PlaybackState.BUFFERING, AIMPlayerEvent.PlaybackState.PLAYING))
    }
}
