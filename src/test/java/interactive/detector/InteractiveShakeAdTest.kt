package interactive.detector

import ad.manager.AdManager
import ad.manager.AdManagerSettings
import ad.playback.Player
import ad.playback.PlayerListener
import ad.companion.VastAd
import android.app.Application
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.ads2.ModuleConnector
import app.interactivity.InteractivityManager
import app.macro.FireTracker
import com.obleno.common.AdPlayer
import com.obleno.common.macro.PlayerCapabilities
import com.obleno.common.macro.PlayerState
import detector.DetectorRegistry
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import vast.VastContainer
import java.time.Duration

/**
 * An interactive audio ad played by the ad manager: its parameters ask to open a web page when the
 * listener shakes the phone. The interactivity manager reads them as the ad is prepared, the
 * ad's shake detector listens once it plays, and a shake opens the page and fires the ad's
 * detection and action tracking URLs at the local server.
 */
@RunWith(RobolectricTestRunner::class)
class InteractiveShakeAdTest {

    private lateinit var server: ContentServer
    private lateinit var app: Application
    private lateinit var sensorManager: SensorManager
    private lateinit var accelerometer: Sensor
    private var time = 0L

    @Before
    fun setUp() {
        server = ContentServer.start(0)
        app = ApplicationProvider.getApplicationContext()
        AppContextHolder.context = app
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
        InteractivityManager.initialize(null, null)
    }

    @After
    fun tearDown() {
        InteractivityManager.uninitialize()
        DetectorRegistry.cleanup()
        AppContextHolder.context = null
        FireTracker.cleanup()
        server.stop()
    }

    /** A player that starts playing when asked and never ends by itself. */
    private class StillPlayer : Player {
        val listeners = mutableListOf<PlayerListener>()
        private var playing = false
        override val name = "still"
        override val version = "1"
        override val duration: Double = 10.0
        override val currentTime: Double = 0.0
        override val playerState = emptyList<PlayerState>()
        override val playerCapabilities = emptyList<PlayerCapabilities>()
        override var volume = 1f
        override var enqueueEnabledHint = true
        override var cacheAssetsHint = false
        override fun play() {
            playing = true
            listeners.toList().forEach { it.onPlay() }
        }
        override fun pause() {}
        override fun status() = if (playing) AdPlayer.Status.PLAYING else AdPlayer.Status.INITIALIZED
        override fun reset() {
            playing = false
        }
        override fun isBufferingWhilePaused() = false
        override fun seekToTrackEnd() {}
        override fun load(url: String) {}
        override fun seekTo(position: Double) {}
        override fun addListener(listener: PlayerListener) {
            listeners.add(listener)
        }
        override fun removeListener(listener: PlayerListener) {
            listeners.remove(listener)
        }
    }

    private fun interactiveAd(): VastAd {
        val track = server.baseUrl() + "/vast/track/"
        val interactivity = """
            {"events": [{
              "method": {"id": "shake", "params": {"vibrate": false},
                         "trackingUrls": {"detected": ["${track}shake-detected"]}},
              "action": {"id": "browse", "params": {"url": "https://example.com/offer"},
                         "trackingUrls": {"started": ["${track}browse-started"]}}
            }]}
        """.trimIndent()
        val xml = "<VAST version=\"4.1\"><Ad id=\"interactive-1\" adType=\"audio\"><InLine>" +
            "<AdSystem version=\"1\">local</AdSystem><AdTitle>Shake for the offer</AdTitle>" +
            "<Creatives><Creative id=\"creative-1\"><Linear><Duration>00:00:10</Duration>" +
            "<AdParameters><![CDATA[" + Uri.encode(interactivity) + "]]></AdParameters>" +
            "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\" bitrate=\"128\">" +
            "<![CDATA[" + server.baseUrl() + "/audio/ad-audio-1.wav]]></MediaFile></MediaFiles>" +
            "</Linear></Creative></Creatives></InLine></Ad></VAST>"
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()
        return VastAd(ad.id, ad, emptyList())
    }

    /** Sends accelerometer readings 20 ms apart. */
    private fun shake(count: Int) {
        repeat(count) {
            time += 20_000_000L
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(9f, 9f, 9f)).setTimestamp(time).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }
    }

    private fun hits(expected: Int): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        while (server.adTrackingHits().count { !it.startsWith("impression") } < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return server.adTrackingHits().filter { !it.startsWith("impression") && !it.startsWith("start") }
    }

    @Test
    fun shakingDuringAnInteractiveAdOpensItsPageAndFiresItsTracking() {
        val player = StillPlayer()
        val manager = AdManager(listOf(interactiveAd()), null, 1, false)
        ModuleConnector.adManagerCreatedWith(manager)
        manager.adManagerSettings = AdManagerSettings(adPlayer = player)
        manager.prepare()
        player.listeners.toList().forEach { it.onLoadingFinished(0) }
        manager.play()
        // The detector starts listening once the ad plays and its look-up of paired watches is
        // answered (Play services answers that the Wear API is missing here).
        val deadline = System.currentTimeMillis() + 30_000
        while (DetectorRegistry.currentShakeDetector == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertNotNull(DetectorRegistry.currentShakeDetector)

        shake(30)
        shadowOf(Looper.getMainLooper()).idle()

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/offer"), opened.data)
        val hits = hits(2).sorted()
        assertEquals(listOf("browse-started", "shake-detected"), hits.map { it.substringBefore('?') })
        // The detection's URL says how far into the ad the shake came.
        assertTrue(hits[1], hits[1].startsWith("shake-detected?shakeTimeOffset="))
    }

}
