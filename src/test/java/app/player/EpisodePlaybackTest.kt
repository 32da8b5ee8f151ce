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
 * An episode (a plain audio URL) played through Player.play(service, source): its playlist step
 * wraps the URL as a one-item playlist and hands it to the IP route (BearerPlayer on ExoPlayer).
 */
@RunWith(RobolectricTestRunner::class)
class EpisodePlaybackTest {

    private lateinit var server: ContentServer
    private val bearerPlayer = BearerPlayer(PlayerConfig())
    private val router = CastPlaybackManager(ipStreamingPlayerProvider = bearerPlayer)

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        val context = ApplicationProvider.getApplicationContext<Context>()
        ExoInitializer().create(context)
        Player.initialized = false
        PlayerInitializer().create(context)
        Player.setConfig(AppPlayerConfig(playerProviderRouter = router, lifecycleManager = null))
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
    fun anEpisodeUrlReachesExoPlayerThroughItsPlaylistStep() {
        val url = server.baseUrl() + "/audio/episode-1.wav"
        val stream = MediaService.Source.MediaStream(url, "audio/wav", persistPlaybackPosition = true)
        val source = MediaService.Source(stream, stream)
        val episode = MediaService(theId = "episode-1", theTitle = "Episode").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP] = listOf(source)
        }

        Player.play(episode, source)

        val deadline = System.currentTimeMillis() + 5_000
        while (bearerPlayer.getBearer() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(bearerPlayer, router.getCurrentRoute())
        assertEquals(url, bearerPlayer.getBearer()?.mediaUrl)
        assertTrue(router.getCurrentRoute().playbackState.toString(), router.getCurrentRoute().playbackState in
            setOf(AIMPlayerEvent.PlaybackState.BUFFERING, AIMPlayerEvent.PlaybackState.PLAYING))
    }
}
