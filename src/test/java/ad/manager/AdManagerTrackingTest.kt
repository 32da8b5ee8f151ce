package ad.manager

import ad.companion.VastAd
import ad.playback.MediaPlayerState
import ad.playback.PlayerEvent
import app.ads.player.AdPlayerWrapper
import android.os.Looper
import app.ads2.ModuleConnector
import app.core.HttpRequest
import app.macro.FireTracker
import com.ad.core.utils.phone.RequestResult
import com.obleno.core.playback3.CheckNowAction
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.config.ConfigProfile
import datacollector.DataCollectorModule
import devserver.ContentServer
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import vast.VastContainer
import java.net.URLDecoder
import java.time.Duration

/**
 * An audio ad requested from the content server's ad route, played by the in-stream ad manager,
 * and its impression and tracking URLs fired back at the server as the ad plays.
 */
@RunWith(RobolectricTestRunner::class)
class AdManagerTrackingTest {

    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start(0)
    }

    @After
    fun stopServer() {
        FireTracker.cleanup()
        DataCollectorModule.uninitialize()
        server.stop()
    }

    /** The server's audio ad; [edit] may change its VAST first. */
    private fun requestAd(edit: (String) -> String = { it }): VastAd {
        val result = runBlocking { HttpRequest(server.vastAudioUrl()).executeSuspendingCall() }
        val xml = edit(((result as RequestResult.Success).success as Pair<*, *>).first as String)
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()
        return VastAd(ad.id, ad, emptyList())
    }

    /**
     * Prepares and plays the ad on [player]; [created] is given the manager first, [whilePlaying] runs
     * at each verification step.
     */
    private fun playAd(player: ClockPlayer, created: (AdManager) -> Unit = {}, ads: List<VastAd> = listOf(requestAd()), whilePlaying: (Double) -> Unit = {}) {
        val manager = AdManager(ads, null, ads.size, false)
        created(manager)
        manager.adManagerSettings = AdManagerSettings(adPlayer = player)
        manager.prepare()
        assertEquals(server.baseUrl() + "/audio/ad-audio-1.wav", player.loadedUrl)
        player.listeners.toList().forEach { it.onLoadingFinished(0) }
        manager.play()
        val looper = shadowOf(Looper.getMainLooper())
        while (player.currentTime < player.duration) {
            looper.idleFor(Duration.ofMillis(300))
            whilePlaying(player.currentTime)
        }
        player.listeners.toList().forEach { it.onEnded() }
    }

    /** Event names of the hits at the server, once every fired request has arrived. */
    private fun hitsAfterFiring(expected: Int): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        while (server.adTrackingHits().size < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        Thread.sleep(200)
        shadowOf(Looper.getMainLooper()).idle()
        return server.adTrackingHits()
    }

    @Test
    fun playedAudioAdFiresItsImpressionAndEveryQuartileOnce() {
        playAd(ClockPlayer())

        val hits = hitsAfterFiring(6)
        val events = hits.map { it.substringBefore('?') }
        assertEquals(
            listOf("complete", "firstQuartile", "impression", "midpoint", "start", "thirdQuartile"),
            events.sorted()
        )
        // The tracking URLs carry the ad's playhead in place of their [ADPLAYHEAD] macro.
        hits.filter { it.startsWith("firstQuartile") }.single().let { hit ->
            val playhead = URLDecoder.decode(hit.substringAfter("t="), "UTF-8")
            assertTrue(playhead, Regex("""00:00:0[1-2]\.\d{3}""").matches(playhead))
        }
    }

    @Test
    fun anAdWithoutAMediaFileIsTheOneReportedNotUsedWhenTheAdsAfterItHavePlayed() {
        // A copy of the ad without its media file, listed first, whose error URL is told apart.
        val noMedia = requestAd { it.replace(Regex("<MediaFiles>.*</MediaFiles>"), "").replace("track/error", "track/no-media-error") }
        playAd(ClockPlayer(), ads = listOf(noMedia, requestAd()))

        val events = hitsAfterFiring(7).map { it.substringBefore('?') }
        assertEquals(
            listOf("complete", "firstQuartile", "impression", "midpoint", "no-media-error", "start", "thirdQuartile"),
            events.sorted()
        )
    }

    @Test
    fun theDataCollectorPollsTheDeviceStateWithTheAdWhileItPlays() {
        DataCollectorModule.initialize(DataCollectorModule.ConfigDataCollector(
            baseURL = server.dataCollectorUrl(),
            profile = ConfigProfile(enabled = false),
            polling = ConfigPolling(insideAdBreakInterval = 1.0, outsideAdBreakInterval = 3600.0)
        ), null)
        // The ad request hands each ad manager it makes to the modules this way.
        playAd(ClockPlayer(), created = ModuleConnector::adManagerCreatedWith)

        val deadline = System.currentTimeMillis() + 30_000
        while (server.dataCollectorPosts().size < 3 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        Thread.sleep(500)
        val polls = server.dataCollectorPosts()
        // One poll a second of the 4 s ad; none between breaks, whose interval is an hour.
        assertTrue(polls.map { it[0] }.toString(), polls.size in 3..4 && polls.all { it[0] == "polling" })
        polls.forEach {
            assertTrue(it[1], it[1].contains("\"adId\":\"audio-1\"") && it[1].contains("\"duration\":4000"))
            assertTrue(it[1], it[1].contains("\"headerFields\":{"))
        }
    }

    @Test
    fun playerErrorFiresTheAdsErrorUrlOnceWithItsVastCode() {
        val player = ClockPlayer()
        val manager = AdManager(listOf(requestAd()), null, 1, false)
        manager.adManagerSettings = AdManagerSettings(adPlayer = player)
        manager.prepare()

        // The player fails twice on the ad; only the first failure is reported to the ad server.
        repeat(2) { player.listeners.toList().forEach { it.onError("decoder failed") } }

        assertEquals(listOf("error?code=400"), hitsAfterFiring(1))
    }

    @Test
    fun skippingAheadInThePlayerFiresNoneOfTheQuartilesPassedOver() {
        val player = ClockPlayer()
        var skipped = false
        playAd(player) { position ->
            // Shortly after the start the player jumps to the last half second of the ad.
            if (!skipped && position > 0.2) {
                skipped = true
                player.seekTo(3.5)
            }
        }

        val events = hitsAfterFiring(2).map { it.substringBefore('?') }
        assertEquals(listOf("impression", "start"), events.sorted())
    }

    @Test
    fun aCheckDispatchedWhileTheAdPlaysLeavesItPlayingToItsEnd() {
        var manager: AdManager? = null
        var checked = false
        playAd(ClockPlayer(), created = { manager = it }) { position ->
            if (!checked && position > 0.5) {
                checked = true
                runBlocking { CheckNowAction(manager!!).invoke(this) }
                assertEquals(0, manager!!.currentAdIndex)
            }
        }

        val events = hitsAfterFiring(6).map { it.substringBefore('?') }
        assertEquals(
            listOf("complete", "firstQuartile", "impression", "midpoint", "start", "thirdQuartile"),
            events.sorted()
        )
    }

    @Test
    fun aPlayerStateTheHostDrivesIsPlayingFromItsPlayUntilItsPause() {
        val stateEvents = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 4)
        val wrapper = AdPlayerWrapper(object : MediaPlayerState {
            override val events = stateEvents
        })
        try {
            assertFalse(wrapper.isPlaying())
            stateEvents.tryEmit(PlayerEvent.Play)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(wrapper.isPlaying())
            stateEvents.tryEmit(PlayerEvent.Pause)
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(wrapper.isPlaying())
            stateEvents.tryEmit(PlayerEvent.Resume)
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(wrapper.isPlaying())
        } finally {
            wrapper.release()
        }
    }
}
