/*
 * Drives OblenoPlayer and OblenoAdStreamManager under Robolectric by feeding them player events
 * and stream metadata, with the main looper's clock standing in for real time. Most tests push a
 * metadata title holding an adwData cue. Some tests watch the events the player tells its
 * listener. Others register a ModuleListener to catch the AdDetails the ad manager publishes, or
 * point it at a local ContentServer for VAST and companion documents. The last ones inspect the
 * URLs handed to a player or URL transformer. Changes to CoreManager and ModuleConnector are
 * undone in finally blocks.
 */
package com.obleno.core.streaming

import ad.manager.ClockPlayer
import ad.player.events.AdUpdated
import adstreaming.AdStreamConfig
import afr.AfrConfig
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.core.os.bundleOf
import app.ads2.AdDetails
import app.ads2.AdModule
import app.ads2.ModuleConnector
import app.ads2.ModuleEvent
import app.ads2.ModuleListener
import app.manager.CoreManager
import app.media.PlaybackState
import app.media.UrlTransformer
import com.ad.core.utils.common.extension.addUriParameter as addSdkUriParameter
import app.obleno.OblenoPlayer
import app.obleno.OblenoSettings
import app.obleno.ObleNoBearer
import app.player.BearerPlayer
import app.player.PlayerConfig
import androidx.test.core.app.ApplicationProvider
import com.renvolia.framework.player.MediaService
import com.renvolia.framework.player.exo.common.ExoInitializer
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.obleno.core.adFetcher.OblenoAdRequest
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import devserver.ContentServer
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ads a live stream announces in its metadata (`adwData=`), as the Obleno player hears them: the
 * stream ad manager opens an ad break, the player tells its listeners the ad started with the
 * ad's data, and the break ends when the ad has run its length.
 */
@RunWith(RobolectricTestRunner::class)
class StreamAdBreakTest {

    private lateinit var player: OblenoPlayer
    /**
     * Every event the player tells its audio listener, in order.
     */
    private val events = mutableListOf<AIMPlayerEvent>()

    @Before
    fun setUp() {
        player = OblenoPlayer(
            OblenoSettings(
                installationId = "", playerId = "p", playerProviderIP = null,
                appLifecycleManager = null, consentManager = null
            )
        )
        player.addAudioEventListener { events += it }
    }

    /**
     * Base64 without line breaks, the encoding that each adwData field and the nested ctx value
     * use here.
     */
    private fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)

    /**
     * Feeds the player a METADATA event whose metadata_title carries the cue text.
     */
    private fun cue(title: String) = player.playerEventReceived(
        AIMPlayerEvent(player, PlayerEvent.METADATA, data = bundleOf("metadata_title" to title))
    )

    private fun state(state: AIMPlayerEvent.PlaybackState) =
        player.playerEventReceived(AIMPlayerEvent(player, PlayerEvent.PLAYBACK, state))

    /**
     * Advances the main looper's clock by the given seconds and runs the tasks that fall due; the
     * ad break timing follows this clock.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun kinds() = events.map { it.event }

    @Test
    fun anAdInTheStreamsMetadataStartsAnAdBreakThatEndsAfterItsLength() {
        // The cue is adwData= followed by comma-separated fields, each a base64-encoded key=value:
        // a 15000 ms duration and the ad id.
        cue("adwData=" + b64("duration=15000") + "," + b64("adId=ad-7"))
        shadowOf(Looper.getMainLooper()).idle()

        // AD_STARTED comes before METADATA. The metadata event's bundle carries the ad's fields,
        // such as adId, under metadata.
        assertEquals(listOf(PlayerEvent.AD_STARTED, PlayerEvent.METADATA), kinds())
        assertEquals("ad-7", events[1].data!!.getBundle("metadata")!!.getString("adId"))

        // The duration is fifteen seconds: after 14 s of looper time no completion has been told,
        // and the fifteenth second ends the break with AD_COMPLETE.
        idleFor(14)
        assertEquals(2, events.size)
        idleFor(1)
        assertEquals(PlayerEvent.AD_COMPLETE, kinds().last())
    }

    @Test
    fun aCueSplitOverFramesCountsOnlyOnceItsLastFrameArrives() {
        val data = b64("duration=10000") + "," + b64("adId=ad-8")
        // The first frame opens the quoted value and carries only its first six characters, so no
        // ad has started yet. The second frame brings the rest and the closing quote, after which
        // exactly one AD_STARTED is told.
        cue("adwData='" + data.substring(0, 6))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<PlayerEvent>(), kinds().filter { it == PlayerEvent.AD_STARTED })

        cue("adwData=" + data.substring(6) + "'")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, kinds().count { it == PlayerEvent.AD_STARTED })
    }

    @Test
    fun timePausedWhileTheStreamBuffersDoesNotCountTowardsTheBreak() {
        // Only playing time counts towards the 10000 ms duration. Four seconds play, then 20 s
        // paused add nothing, and 5 s more makes 9 s with no completion. The next second reaches
        // 10 s and completes the break.
        state(AIMPlayerEvent.PlaybackState.PLAYING)
        cue("adwData=" + b64("duration=10000") + "," + b64("adId=ad-9"))
        idleFor(4)
        state(AIMPlayerEvent.PlaybackState.PAUSED)
        idleFor(20)
        assertEquals(0, kinds().count { it == PlayerEvent.AD_COMPLETE })

        state(AIMPlayerEvent.PlaybackState.PLAYING)
        idleFor(5)
        assertEquals(0, kinds().count { it == PlayerEvent.AD_COMPLETE })
        idleFor(1)
        assertEquals(1, kinds().count { it == PlayerEvent.AD_COMPLETE })
    }

    @Test
    fun aCueWithACompanionZoneGetsItsCompanionFromTheCompanionServer() {
        val server = ContentServer.start(0)
        val updated = mutableListOf<AdDetails>()
        val modules = object : ModuleListener {
            override fun onReceivedAdBaseManagerForModules(adModule: AdModule) {}
            override fun onEventReceived(event: ModuleEvent) {
                if (event.type == AdUpdated) event.ad?.let { updated += it }
            }
        }
        ModuleConnector.add(modules)
        try {
            val host = Uri.parse(server.baseUrl()).encodedAuthority!!
            // Points the ad manager's companion requests at the local server's host, companion
            // path and zone; the czid field in the cue names the companion zone.
            CoreManager.afrConfig = AfrConfig(OblenoAdRequest.HttpProtocol.HTTP, host, "/vast/companion.html", "zone-1")
            cue("adwData=" + listOf("duration=15000", "adId=ad-c", "czid=comp-1").joinToString(",") { b64(it) })

            // Waits up to 30 seconds for an AdUpdated event, draining the main looper on each pass
            // so work posted to it runs.
            val deadline = System.currentTimeMillis() + 30_000
            while (updated.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            assertEquals("ad-c", updated.single().id)
            // The updated ad keeps the cue's id and carries the HTML the server returned as its
            // companion resource.
            assertEquals("<div class=\"companion\">local companion</div>", updated.single().companionResource)
        } finally {
            ModuleConnector.remove(modules)
            // Cleared in finally, so the companion configuration never reaches other tests, even
            // after a failed assertion.
            CoreManager.afrConfig = null
            server.stop()
        }
    }

    /** A module listener that keeps each ad the stream's ad manager tells the modules of in [ads]. */
    private fun adsInto(ads: MutableList<AdDetails>) = object : ModuleListener {
        override fun onReceivedAdBaseManagerForModules(adModule: AdModule) {}
        override fun onEventReceived(event: ModuleEvent) {
            event.ad?.let { ads += it }
        }
    }

    /** The ads the stream's ad manager tells the modules of after a cue naming the VAST document [vast]. */
    private fun adsForCue(vast: String, adId: String): List<AdDetails> {
        val server = ContentServer.start(0)
        val ads = mutableListOf<AdDetails>()
        val modules = adsInto(ads)
        ModuleConnector.add(modules)
        try {
            val url = server.vastUrl(vast).replace("127.0.0.1", "localhost")
            // The ctx field nests encodings. The VAST URL is base64-encoded and prefixed with |i:,
            // that string is encoded again, and joinToString encodes the whole ctx=... field once
            // more, like the other fields.
            cue("adwData=" + listOf("duration=15000", "adId=$adId", "ctx=" + b64("|i:" + b64(url))).joinToString(",") { b64(it) })
            val deadline = System.currentTimeMillis() + 30_000
            while (ads.isEmpty() && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            // The list is empty if no ad came within 30 seconds, and the callers' first() then
            // throws NoSuchElementException.
            return ads
        } finally {
            ModuleConnector.remove(modules)
            server.stop()
        }
    }

    @Test
    fun aCueNamingItsAdsVastGetsThatAdFromTheAdServer() {
        val ad = adsForCue("audio.xml", "ad-v").first()
        assertEquals("ad-v", ad.id)
        // The ad keeps the cue's id and takes its media URL from the audio file in the VAST
        // document.
        assertEquals(true, ad.mediaUrlString?.endsWith("/audio/ad-audio-1.wav"))
    }

    @Test
    fun aCueWhoseVastHasNoAdKeepsThePlainAd() {
        val ad = adsForCue("noad.xml", "ad-n").first()
        assertEquals("ad-n", ad.id)
        // The VAST has no ad, so the ad keeps the cue's id but has no media file.
        assertFalse(ad.hasFoundMediaFile)
    }

    @Test
    fun aStreamPlaysAtItsDecoratedUrlAndNotAtAllWithoutTheSdksPlayerId() {
        val clock = ClockPlayer()
        val manager = OblenoAdStreamManager(AdStreamConfig.Builder().apply { listener = clock }.build())
        val startedWith = CoreManager.playerId
        try {
            // Without a player id, play loads no URL at all.
            CoreManager.playerId = null
            manager.play("http://localhost/live/stream.mp3")
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(clock.loadedUrl)

            CoreManager.playerId = "player-1"
            manager.play("http://localhost/live/stream.mp3")
            val deadline = System.currentTimeMillis() + 30_000
            // Loops until a URL is loaded or 30 seconds pass, draining the main looper between
            // checks.
            while (clock.loadedUrl == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
            }
            val url = clock.loadedUrl!!
            assertTrue(url, url.startsWith("http://localhost/live/stream.mp3?"))
            // The loaded URL is the stream URL with a query added that carries the player id and
            // playlive=true.
            assertTrue(url, url.contains("aw_0_req.playerid=player-1") && url.contains("playlive=true"))
        } finally {
            // The player id is restored in finally, so other tests see the value they started
            // with.
            CoreManager.playerId = startedWith
        }
    }

    /**
     * The live stream the content server plays with its ICY metadata, through the player the app
     * puts on the IP route (the SDK's player over ExoPlayer): its cue opens an ad break, and the ad
     * it names, at the address the cue carries as served, comes from the ad server's VAST with its
     * media and tracking.
     */
    @Test
    fun aLiveStreamsIcyCueOpensAnAdBreakWithTheAdServersAd() {
        val server = ContentServer.start(0)
        // ExoPlayer support is initialised for the application context before the BearerPlayer is
        // built.
        ExoInitializer().create(ApplicationProvider.getApplicationContext())
        val bearerPlayer = BearerPlayer(PlayerConfig())
        val live = OblenoPlayer(OblenoSettings(installationId = "", playerId = "p", playerProviderIP = bearerPlayer, appLifecycleManager = null, consentManager = null))
        val heard = mutableListOf<AIMPlayerEvent>()
        live.addAudioEventListener { heard += it }
        val ads = mutableListOf<AdDetails>()
        val modules = adsInto(ads)
        ModuleConnector.add(modules)
        val startedWith = CoreManager.playerId
        try {
            CoreManager.playerId = "player-1"
            val stream = ObleNoBearer(server.baseUrl() + "/audio/stream-11-hq.wav", "audio/wav")
            live.play(stream, MediaService.Source(stream, stream), MediaService(theId = "11", theTitle = "Harbour FM"), 0)
            val deadline = System.currentTimeMillis() + 30_000
            // Waits up to 30 seconds for an ad that has a media file, not just any ad, moving the
            // looper clock 10 ms on each pass.
            while (ads.none { it.hasFoundMediaFile } && System.currentTimeMillis() < deadline) {
                // the player's clock is the looper's
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
                Thread.sleep(10)
            }
            // Of the AD_STARTED and METADATA events, the first one told must be AD_STARTED.
            assertEquals(PlayerEvent.AD_STARTED, heard.first { it.event == PlayerEvent.AD_STARTED || it.event == PlayerEvent.METADATA }.event)
            val ad = ads.first { it.hasFoundMediaFile }
            assertEquals("ad-11", ad.id)
            assertEquals(server.baseUrl() + "/audio/ad-audio-1.wav", ad.mediaUrlString)
            // The impression tracking URL from the VAST is the ad's only impression.
            assertEquals(listOf(server.baseUrl() + "/vast/track/impression"), ad.impressions().map { it.value })
        } finally {
            ModuleConnector.remove(modules)
            CoreManager.playerId = startedWith
            bearerPlayer.cleanUp()
            server.stop()
        }
    }

    @Test
    fun aCreativeUrlKeepsEveryValueOfARepeatedParameterWhenTheConsentIsAdded() {
        var played: String? = null
        val withTransformer = OblenoPlayer(
            OblenoSettings(
                installationId = "", playerId = "p", playerProviderIP = null, appLifecycleManager = null,
                consentManager = null, creativeURLTransformer = object : UrlTransformer {
                    // The transformer records the URL it is handed and returns it unchanged, so
                    // played holds the creative URL after the player's changes.
                    override fun transformMediaURL(inputMediaURL: String, bearer: PlaybackState) = inputMediaURL.also { played = it }
                }
            )
        )
        withTransformer.load("http://localhost/live/stream.mp3?aw_0_zone=a&aw_0_zone=b&playlive=true")

        // played is read right after load returns, with no looper idling in between.
        val url = Uri.parse(played)
        assertEquals(listOf("a", "b"), url.getQueryParameters("aw_0_zone"))
        assertEquals("true", url.getQueryParameter("playlive"))
        // The consent parameter is added with an empty value in this setup, which has no consent
        // manager, and both aw_0_zone values and playlive survive.
        assertEquals("", url.getQueryParameter("aw_0_req.userConsentV2"))
        // the SDK's own copy, with which its ad events mark an ad skipped on the stream
        val skipped = Uri.parse("http://localhost/live/stream.mp3?aw_0_zone=a&aw_0_zone=b").addSdkUriParameter("skip", "ad-1")
        assertEquals(listOf("a", "b"), skipped.getQueryParameters("aw_0_zone"))
    }
}
