/*
 * Builds an ItemDetailVM for the second of two episodes whose on-demand streams point at a local
 * ContentServer, and checks its shown fields. It then toggles playback and polls until the
 * recording route has played something. setUp gives the shared Player a router whose IP streaming
 * provider is that route and marks it bound. tearDown restores the default config and empties
 * QueueManager's playlist, since both outlive a test.
 */
package app.item.detail

import android.os.Looper
import app.cast.CastPlaybackManager
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.SourceType
import com.renvolia.framework.download.DownloadManager2
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.RecordingRoute
import com.renvolia.framework.player.PlayerConfig
import devserver.ContentServer
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.queue.QueueManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * An episode's detail view model: it shows the episode, and its play toggle starts the episode on
 * the player through the item's playable view model (the queue's playlist, then, once the player's
 * playlist step has read the episode's URL from the local content server, the router's IP route).
 */
@RunWith(RobolectricTestRunner::class)
class ItemDetailVMTest {

    /**
     * Records each item played over the IP path; the test polls its played list.
     */
    private val route = RecordingRoute(AIMPlayerEvent.PlaybackState.STOPPED)
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        Player.initialized = false
        Player.setConfig(PlayerConfig(playerProviderRouter = CastPlaybackManager(ipStreamingPlayerProvider = route), lifecycleManager = null))
        Player.bound = true
    }

    @After
    fun tearDown() {
        Player.bound = false
        Player.initialized = false
        Player.setConfig(PlayerConfig.defaultConfig)
        QueueManager.playlist.clear()
        server.stop()
    }

    private fun episode(id: Int, title: String) = PodcastItem().apply {
        this.id = id
        theTitle = title
        theDuration = 3_900_000L
        // The same stream serves as both arguments of the OfflineSource, filed under the IP
        // on-demand source type.
        val stream = MediaService.OfflineSource.OnDemandStream(server.baseUrl() + "/audio/episode-$id.wav", "audio/wav")
        sources[SourceType.IP_OD] = listOf(MediaService.OfflineSource(stream, stream))
    }

    @Test
    fun showsTheEpisodeAndItsPlayToggleStartsItOnThePlayer() {
        val first = episode(1, "First episode")
        val second = episode(2, "Second episode")
        val vm = ItemDetailVM(second, listOf(first, second), playVisibleDefault = true)
        vm.init(Player, DownloadManager2, PodcastDownloadRepo.permissionRational, "Downloading")

        assertEquals("Second episode", vm.title.value)
        assertEquals(true, vm.isPodcast.value)
        assertEquals(true, vm.playVisible.value)
        // Only the tail is checked: the subtitle must end with " - " followed by the episode's
        // duration text.
        assertTrue(vm.subTitle1.value!!.endsWith(" - " + second.durationText))

        vm.onPlaybackToggle()
        // Polls for up to 5 s, idling the main looper each round, because the play reaches the
        // route only after the URL has been read from the server.
        val deadline = System.currentTimeMillis() + 5_000
        while (route.played.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        // the episode plays from its place in the list it was shown in
        assertEquals(listOf(first, second), QueueManager.playlist.toList())
        assertSame(second, Player.currentService)
        assertSame(second, route.played.last())
        // onCleared is called by hand, as no ViewModelStore owns this view model.
        vm.onCleared()
    }
}
