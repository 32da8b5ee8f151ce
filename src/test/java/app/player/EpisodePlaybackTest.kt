package app.player

import android.app.Application
import android.app.Notification
import android.content.Context
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import androidx.test.core.app.ApplicationProvider
import app.cast.CastPlaybackManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.PlayerInitializer
import com.renvolia.framework.player.PlayerService
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.player.exo.common.ExoInitializer
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.renvolia.framework.player.PlayerConfig as AppPlayerConfig

/**
 * An episode (a plain audio URL) played through Player.play(service, source), which hands it to
 * the IP route (BearerPlayer on ExoPlayer) and starts the player's service.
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
        if (Player.service != null) Player.clearDown()
        bearerPlayer.cleanUp()
        Player.bound = false
        Player.initialized = false
        Player.setConfig(AppPlayerConfig.defaultConfig)
        server.stop()
    }

    private fun episode(url: String): Pair<MediaService, MediaService.Source> {
        val stream = MediaService.Source.MediaStream(url, "audio/wav", persistPlaybackPosition = true)
        val source = MediaService.Source(stream, stream)
        return MediaService(theId = "episode-1", theTitle = "Episode").apply {
            sources[com.renvolia.framework.base.player.SourceType.IP] = listOf(source)
        } to source
    }

    private fun awaitBearer() {
        val deadline = System.currentTimeMillis() + 5_000
        while (bearerPlayer.getBearer() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Played before the player's service is bound, an episode starts and binds PlayerService; once
     * the system has created it and bound it with the play action, the service is in the
     * foreground with the media notification (the episode's title, the media session's token) and
     * the media session reports the playback; its stop button stops it.
     */
    @Test
    fun playingStartsThePlayerServiceWithItsNotificationAndMediaSession() {
        Player.bound = false
        val (episode, source) = episode(server.baseUrl() + "/audio/episode-1.wav")

        Player.play(episode, source)

        val app = ApplicationProvider.getApplicationContext<Application>()
        val start = shadowOf(app).nextStartedService
        val bind = shadowOf(app).nextStartedService
        assertEquals(PlayerService::class.java.name + ".action.PLAY", bind.action)
        val service = Robolectric.buildService(PlayerService::class.java, start).create().startCommand(0, 1).get()
        service.onBind(bind)
        awaitBearer()

        val notification = shadowOf(service).lastForegroundNotification
        assertEquals("Episode", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals(MediaSessionHandler.getSessionToken()?.token, notification.extras.getParcelable(Notification.EXTRA_MEDIA_SESSION))
        assertTrue(MediaSessionHandler.getPlaybackState().state in
            setOf(PlaybackStateCompat.STATE_BUFFERING, PlaybackStateCompat.STATE_PLAYING))

        // a source that can't pause gets the notification's Stop button: the system hands its
        // intent to the service, which stops the route
        val stop = notification.actions.single { it.title == "Stop" }
        service.onStartCommand(shadowOf(stop.actionIntent).savedIntent, 0, 2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AIMPlayerEvent.PlaybackState.STOPPED, router.getCurrentRoute().playbackState)
    }
}
