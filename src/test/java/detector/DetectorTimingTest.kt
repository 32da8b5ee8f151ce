/*
 * Parses interactivity JSON with Moshi and the library's adapters, builds a shake detector from
 * its method, and puts it in a DetectorController with a one-ad AdManager and the event's browse
 * action. The tests then drive the controller with player state events and advance Robolectric's
 * main-looper clock by set amounts. Listening is read from DetectorRegistry.currentShakeDetector,
 * non-null while a shake detector is registered. setUp adds an accelerometer and the app context
 * before any controller is built; tearDown clears the registry and context so each test starts
 * with no current detector.
 */
package detector

import ad.manager.AdManager
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidStartPlaying
import ad.companion.VastAd
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import com.obleno.dalteren.internal.model.EventContainer
import com.obleno.dalteren.internal.model.helper.ActionAdapter
import com.obleno.dalteren.internal.model.helper.DataToStringAdapter
import com.obleno.dalteren.internal.model.helper.MethodAdapter
import com.squareup.moshi.Moshi
import interactive.action.ActionBuilder
import interactive.detector.DetectorController
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSensor
import vast.VastContainer
import java.time.Duration

/**
 * When an interactive ad's shake detector listens, as the ad's playback drives it: not before the
 * ad has played its initial inactivity time (paused time does not count), and after the ad has
 * finished only for its extendable time.
 */
@RunWith(RobolectricTestRunner::class)
class DetectorTimingTest {

    private lateinit var sensorManager: SensorManager

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Context>()
        AppContextHolder.context = app
        sensorManager = app.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // Added before any controller is built, so the shake detector finds an accelerometer.
        shadowOf(sensorManager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
    }

    @After
    fun tearDown() {
        DetectorRegistry.cleanup()
        AppContextHolder.context = null
    }

    /**
     * shakeParams is spliced raw into the method's params, so each test sets only the timing field
     * it checks.
     */
    private fun controller(shakeParams: String): DetectorController {
        val json = """{"events": [{"method": {"id": "shake", "params": $shakeParams},
            "action": {"id": "browse", "params": {"url": "https://example.com/offer"}}}]}"""
        // Parses with the same three adapters the library's model uses; single() requires exactly
        // one event.
        val moshi = Moshi.Builder().add(ActionAdapter()).add(MethodAdapter()).add(DataToStringAdapter()).build()
        val event = moshi.adapter(EventContainer::class.java).fromJson(json)!!.events.single()
        val xml = "<VAST version=\"4.1\"><Ad id=\"interactive-1\" adType=\"audio\"><InLine>" +
            "<AdSystem version=\"1\">local</AdSystem><AdTitle>Shake</AdTitle><Creatives><Creative>" +
            "<Linear><Duration>00:00:10</Duration><MediaFiles><MediaFile delivery=\"progressive\" " +
            "type=\"audio/wav\"><![CDATA[http://localhost/ad.wav]]></MediaFile></MediaFiles></Linear>" +
            "</Creative></Creatives></InLine></Ad></VAST>"
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single().let { VastAd(it.id, it, emptyList()) }
        // build returns null for a method it can't make, and the !! then fails the test; the
        // action map keys the browse action to 0.
        val detector = DetectorFactory().build(event.method)!!
        val controller = DetectorController(AdManager(listOf(ad), null, 1, false), ad, detector, mapOf(0 to ActionBuilder().build(event.action)!!))
        // The look-up of paired watches is answered (here: no Wear API) before the detector may start.
        val deadline = System.currentTimeMillis() + 30_000
        // Pumps the main looper and sleeps, since the look-up may finish on another thread; after
        // 30 s the assertion below fails instead of hanging.
        while (!(detector as BaseDetector).hasObtainedConnectedWearables && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue((detector as BaseDetector).hasObtainedConnectedWearables)
        return controller
    }

    /**
     * Runs every main-looper task that comes due within the next millis.
     */
    private fun advance(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun listening() = DetectorRegistry.currentShakeDetector != null

    @Test
    fun listensOnlyAfterTheAdHasPlayedItsInitialInactivityTime() {
        val controller = controller("""{"initialInactivityTimeInMillis": 3000}""")

        controller.adBaseManagerStateChanged(DidStartPlaying)
        advance(2000)
        assertFalse(listening())

        // Five seconds of pause count for nothing.
        controller.adBaseManagerStateChanged(DidPausePlaying)
        advance(5000)
        assertFalse(listening())

        // Trace: 2000 ms played before the pause, 900 after it makes 2900 ms, short of 3000; the
        // next 200 ms reach 3100 and the detector registers.
        controller.adBaseManagerStateChanged(DidResumePlaying)
        advance(900)
        assertFalse(listening())
        advance(200)
        assertTrue(listening())
    }

    @Test
    fun keepsListeningAfterTheAdOnlyForItsExtendableTime() {
        val controller = controller("""{"extendableTimeInMillis": 2000}""")
        controller.adBaseManagerStateChanged(DidStartPlaying)
        // With no inactivity time given, 100 ms of play is enough to listen.
        advance(100)
        assertNotNull(DetectorRegistry.currentShakeDetector)

        // Trace: 1900 ms after the finish is within the 2000 ms extension, so it still listens;
        // 200 more make 2100 ms and it is unregistered.
        controller.adBaseManagerStateChanged(DidFinishPlaying)
        advance(1900)
        assertTrue(listening())
        advance(200)
        assertNull(DetectorRegistry.currentShakeDetector)

        // A negative extendable time keeps the detector listening until it is finished elsewhere.
        val unlimited = controller("""{"extendableTimeInMillis": -1}""")
        // Start and finish come with no time between, so only the negative extension keeps it
        // listening through the 60 s below.
        unlimited.adBaseManagerStateChanged(DidStartPlaying)
        unlimited.adBaseManagerStateChanged(DidFinishPlaying)
        advance(60_000)
        assertTrue(listening())
    }
}
