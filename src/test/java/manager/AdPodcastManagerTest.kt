package manager

import ad.manager.ClockPlayer
import adrequest.AdRequest
import android.os.Looper
import app.macro.FireTracker
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A podcast's ad break requested from the content server's ad route through the SDK's request
 * handler and played by its ad manager, as the podcast ad manager runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AdPodcastManagerTest {

    private lateinit var server: ContentServer
    private val player = ClockPlayer()
    private val heard = mutableListOf<Any>()

    @Before
    fun startServer() {
        server = ContentServer.start(0)
    }

    @After
    fun stopServer() {
        FireTracker.cleanup()
        server.stop()
    }

    /** A podcast ad manager for the VAST document [vast], loaded, once its request has answered. */
    private fun loaded(vast: String): AdPodcastManager {
        // The request handler's allowed hosts name localhost, not the server's 127.0.0.1.
        val request = AdRequest.Builder().withUrlString(server.vastUrl(vast).replace("127.0.0.1", "localhost")).build()
        val manager = AdPodcastManager(request, "file:///podcasts/episode-1.mp3", player)
        manager.addListener(object : AdPodcastManager.Listener {
            override fun onSessionStarted(duration: Double) {
                heard += duration
            }

            override fun onError(error: Error) {
                heard += error.message.orEmpty()
            }
        })
        manager.load()
        waitFor { manager.ads.isNotEmpty() || manager.error != null }
        return manager
    }

    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    @Test
    fun aPodcastsAdBreakIsRequestedAndPlayedWithItsTracking() {
        val manager = loaded("audio.xml")
        assertEquals(server.baseUrl() + "/audio/ad-audio-1.wav", player.loadedUrl)

        player.listeners.toList().forEach { it.onLoadingFinished(0) }
        manager.play()

        assertEquals(listOf<Any>(4.0), heard)
        waitFor { server.adTrackingHits().size >= 2 }
        assertEquals(listOf("impression", "start"), server.adTrackingHits().map { it.substringBefore('?') }.sorted())
    }

    @Test
    fun aPodcastWithoutAdsReportsTheErrorAndPlaysNothing() {
        val manager = loaded("noad.xml")

        manager.play()

        assertEquals(listOf<Any>("no ads for the podcast", "no ads for the podcast"), heard)
        assertNull(player.loadedUrl)
    }
}
