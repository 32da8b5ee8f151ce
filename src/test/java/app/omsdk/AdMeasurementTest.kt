/*
 * Plays an audio ad that carries a verification script through the ad manager and reads the Open
 * Measurement events published to the log under the OMSDK tag. setUp gives the ads code the
 * application context, clears the shadow log and initializes the plugin, and tearDown undoes the
 * plugin and context, since both are shared across tests. audioAd builds a one-ad VAST document
 * and startPlaying loads and plays it on a clock player. published then runs the main looper's
 * pending work and reads the log.
 */
package app.omsdk

import ad.manager.ClockPlayer
import ad.manager.AdManager
import ad.manager.AdManagerSettings
import ad.companion.VastAd
import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.ads2.ModuleConnector
import com.obleno.omsdk.plugin.OmsdkPlugin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import vast.VastContainer

/**
 * Ad measurement as the SDK's module runs it: once the module is initialized, each ad the ad
 * manager plays is measured in an Open Measurement session (its events go to the log under
 * "OMSDK", where the stand-in SDK publishes them).
 */
@RunWith(RobolectricTestRunner::class)
class AdMeasurementTest {

    private lateinit var app: Application

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        AppContextHolder.context = app
        // Cleared so that published sees only this test's events.
        ShadowLog.clear()
        OmsdkPlugin.initialize(null, null)
    }

    @After
    fun tearDown() {
        OmsdkPlugin.uninitialize()
        AppContextHolder.context = null
    }

    private fun audioAd(skipOffset: String?): VastAd {
        // A null offset leaves the Linear element without a skipoffset attribute, so the ad is not
        // skippable.
        val skip = if (skipOffset == null) "" else " skipoffset=\"$skipOffset\""
        val xml = "<VAST version=\"4.1\"><Ad id=\"measured-1\" adType=\"audio\"><InLine>" +
            "<AdSystem version=\"1\">local</AdSystem><AdTitle>Measured</AdTitle>" +
            "<AdVerifications><Verification vendor=\"vendor.example-omid\">" +
            "<JavaScriptResource apiFramework=\"omid\" browserOptional=\"true\">" +
            "<![CDATA[https://verification.example/omid.js]]></JavaScriptResource>" +
            "<VerificationParameters><![CDATA[campaign=1]]></VerificationParameters>" +
            "</Verification></AdVerifications>" +
            "<Creatives><Creative id=\"creative-1\"><Linear$skip><Duration>00:00:10</Duration>" +
            "<MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/mpeg\" bitrate=\"128\">" +
            "<![CDATA[http://127.0.0.1:1/ad.mp3]]></MediaFile></MediaFiles>" +
            "</Linear></Creative></Creatives></InLine></Ad></VAST>"
        // The document holds one Ad, so single() fails the test if parsing yields none or several.
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single()
        return VastAd(ad.id, ad, emptyList())
    }

    private fun startPlaying(ad: VastAd): Pair<AdManager, ClockPlayer> {
        val player = ClockPlayer(duration = 10.0)
        val manager = AdManager(listOf(ad), null, 1, false)
        // The manager goes to the module connector before any playback call, so the loaded and
        // start events that follow can be published.
        ModuleConnector.adManagerCreatedWith(manager)
        manager.adManagerSettings = AdManagerSettings(adPlayer = player)
        manager.prepare()
        // Copying the listener list lets a listener change the list while being notified without a
        // concurrent-modification error.
        player.listeners.toList().forEach { it.onLoadingFinished(0) }
        manager.play()
        shadowOf(Looper.getMainLooper()).idle()
        return manager to player
    }

    /** The session's events in order, without the session id. */
    private fun published(): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        // Each message begins with the session id and a space; substringAfter drops it, so "abc
        // impression" becomes "impression".
        return ShadowLog.getLogsForTag("OMSDK").map { it.msg.substringAfter(' ') }
    }

    @Test
    fun anAudioAdIsMeasuredFromItsStartToItsEnd() {
        val (_, player) = startPlaying(audioAd(skipOffset = null))
        // Pausing and then reporting the end yields media.pause followed by sessionFinish in the
        // expected list.
        player.pause()
        player.listeners.toList().forEach { it.onEnded() }

        val events = published()
        assertTrue(events.toString(), events[0].startsWith("sessionStart partner=Obleno/9.3.0 creativeType=AUDIO"))
        assertTrue(events[0], events[0].endsWith("verificationScripts=[https://verification.example/omid.js]"))
        assertEquals(
            listOf(
                "loaded skippable=false autoPlay=true position=STANDALONE",
                "impression",
                "media.start duration=10.0 mediaPlayerVolume=1.0",
                "media.pause",
                "sessionFinish"
            ),
            events.drop(1)
        )
    }

    @Test
    fun aSkipOffsetBeforeTheEndMakesTheAdSkippableAndItsSkipIsMeasured() {
        val (manager, _) = startPlaying(audioAd(skipOffset = "00:00:05"))
        manager.skipAd()

        val events = published()
        // With skipoffset 00:00:05 on the ten-second ad, the loaded event reports skippable=true
        // and skipOffset=5.0; index 1 is the event right after sessionStart.
        assertEquals("loaded skippable=true skipOffset=5.0 autoPlay=true position=STANDALONE", events[1])
        assertTrue(events.toString(), events.contains("media.skipped"))
    }
}
