package interactive.detector

import ad.manager.ClockPlayer
import ad.manager.AdManager
import ad.manager.AdManagerSettings
import ad.companion.VastAd
import android.Manifest
import android.app.Application
import android.app.DownloadManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorManager
import android.net.Uri
import android.os.Looper
import android.provider.CalendarContract
import android.telephony.TelephonyManager
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.ads2.AdDetails
import app.ads2.AdModule
import app.ads2.ModuleConnector
import app.interactivity.InteractivityListener
import app.interactivity.InteractivityManager
import app.macro.FireTracker
import com.obleno.dalteren.InteractivityEvent
import detector.DetectorRegistry
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
 * detection and action tracking URLs at the local server. The other tests play ads with the other
 * actions and detectors the same way.
 */
@RunWith(RobolectricTestRunner::class)
class InteractiveShakeAdTest {

    private lateinit var server: ContentServer
    private lateinit var app: Application
    private lateinit var sensorManager: SensorManager
    private lateinit var accelerometer: Sensor
    private var time = 0L
    private val told = mutableListOf<InteractivityEvent>()
    private val appListener = object : InteractivityListener {
        override fun onReceiveInteractivityEvent(adManager: AdModule, adData: AdDetails, event: InteractivityEvent) {
            told.add(event)
        }
    }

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

    private val track get() = server.baseUrl() + "/vast/track/"

    /** An action of [id] with [params] whose tracking URL of each of [keys] is "<id>-<key>". */
    private fun action(id: String, params: String, vararg keys: String) =
        """{"id": "$id", "params": $params, "trackingUrls": {${keys.joinToString { "\"$it\": [\"$track$id-$it\"]" }}}}"""

    private fun interactiveAd(
        action: String = action("browse", """{"url": "https://example.com/offer"}""", "started"),
        method: String = """{"id": "shake", "params": {"vibrate": false}, "trackingUrls": {"detected": ["${track}shake-detected"]}}"""
    ): VastAd {
        val interactivity = """{"events": [{"method": $method, "action": $action}]}"""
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

    /** The ad manager plays [ad] and the listener shakes the phone once its detector listens. */
    private fun playAndShake(ad: VastAd): AdManager {
        val manager = play(ad)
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
        return manager
    }

    /** The ad manager plays [ad]. */
    private fun play(ad: VastAd): AdManager {
        val player = ClockPlayer(duration = 10.0)
        val manager = AdManager(listOf(ad), null, 1, false)
        InteractivityManager.setInteractivityListener(manager, appListener)
        ModuleConnector.adManagerCreatedWith(manager)
        manager.adManagerSettings = AdManagerSettings(adPlayer = player)
        manager.prepare()
        player.listeners.toList().forEach { it.onLoadingFinished(0) }
        manager.play()
        return manager
    }

    @Test
    fun shakingDuringAnInteractiveAdOpensItsPageAndFiresItsTracking() {
        playAndShake(interactiveAd())

        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/offer"), opened.data)
        val hits = hits(2).sorted()
        assertEquals(listOf("browse-started", "shake-detected"), hits.map { it.substringBefore('?') })
        // The detection's URL says how far into the ad the shake came.
        assertTrue(hits[1], hits[1].startsWith("shake-detected?shakeTimeOffset="))
    }

    /**
     * Each other kind of action an ad's shake can start: it starts what it names (the dialer, the
     * calendar's new event, the download and then the image, the ad's extension with a media
     * file, the skip) and fires its own tracking URLs.
     */
    @Test
    fun eachActionKindStartsWhatItNamesAndFiresItsTracking() {
        playAndShake(interactiveAd(action("call", """{"phoneNumber": "5550100"}""", "dialed")))
        assertEquals(Uri.parse("tel:5550100"), shadowOf(app).nextStartedActivity.data)

        val event = """{"title": "Live show", "beginTime": 1800000000000, "endTime": 1800003600000,
            "frequency": "WEEKLY", "count": 4}"""
        playAndShake(interactiveAd(action("calendar", event, "presented")))
        assertEquals("FREQ=WEEKLY;COUNT=4", shadowOf(app).nextStartedActivity.getStringExtra(CalendarContract.Events.RRULE))

        val image = server.baseUrl() + "/images/offer.png"
        playAndShake(interactiveAd(action("downloadImageFile", """{"url": "$image"}""", "started", "downloaded")))
        val download = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).getRequest(0)
        assertEquals(Uri.parse(image), shadowOf(download).uri)
        // Once the download completes, the image opens.
        shadowOf(download).status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("image/*", shadowOf(app).nextStartedActivity.type)

        val media = server.baseUrl() + "/audio/ad-audio-2.wav"
        val extended = playAndShake(interactiveAd(action("playMediaFile", """{"mediaUrl": "$media"}""", "started")))
        // The media file plays right after the ad.
        assertEquals(media, extended.ads[1].getMediaUrlString())

        told.clear()
        playAndShake(interactiveAd(action("skip", "{}", "started")))
        assertEquals(listOf(InteractivityEvent.AD_WILL_BE_SKIPPED, InteractivityEvent.SKIP_AD), told)

        assertEquals(
            listOf(
                "calendar-presented", "call-dialed", "downloadImageFile-downloaded", "downloadImageFile-started",
                "playMediaFile-started", "skip-started"
            ),
            hits(11).map { it.substringBefore('?') }.filter { it != "shake-detected" }.sorted()
        )
    }

    /**
     * A call the ad places itself (the app holds CALL_PHONE): with READ_PHONE_STATE its tracking
     * follows the call, started when the line goes off-hook and stopped when it is idle again;
     * without CALL_PHONE the number goes to the dialer instead, tracked as a fallback.
     */
    @Test
    fun aPlacedCallIsTrackedAsTheCallGoesAndFallsBackToTheDialer() {
        val call = action("call", """{"phoneNumber": "5550100", "placeCall": true}""", "started", "stopped", "fallback", "dialed")
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
        playAndShake(interactiveAd(call))
        val placed = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, placed.action)
        assertEquals(Uri.parse("tel:5550100"), placed.data)
        val phone = shadowOf(app.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
        phone.setCallState(TelephonyManager.CALL_STATE_OFFHOOK)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("call-started"), hits(2).map { it.substringBefore('?') }.filter { it != "shake-detected" })
        phone.setCallState(TelephonyManager.CALL_STATE_IDLE)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("call-started", "call-stopped"), hits(3).map { it.substringBefore('?') }.filter { it != "shake-detected" })

        shadowOf(app).denyPermissions(Manifest.permission.CALL_PHONE)
        playAndShake(interactiveAd(call))
        assertEquals(Intent.ACTION_DIAL, shadowOf(app).nextStartedActivity.action)
        assertEquals(
            listOf("call-dialed", "call-fallback", "call-started", "call-stopped"),
            hits(6).map { it.substringBefore('?') }.filter { it != "shake-detected" }.sorted()
        )
    }

    /**
     * A tap-tap ad: its detector listens to the accelerometer once the ad plays; on a phone whose
     * accelerometer can't stream samples (no minimum delay) it fires the ad's error tracking.
     */
    @Test
    fun aTapTapAdTracksAnErrorWhenTheAccelerometerCannotStream() {
        val tapTap = """{"id": "tapTap", "params": {"vibrate": false}, "trackingUrls": {"error": ["${track}tapTap-error"]}}"""
        play(interactiveAd(action("call", """{"phoneNumber": "5550100"}""", "dialed"), tapTap))
        val deadline = System.currentTimeMillis() + 30_000
        while (server.adTrackingHits().none { it.startsWith("tapTap-error") } && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        assertEquals(listOf("tapTap-error"), hits(1))
        assertNull(shadowOf(app).nextStartedActivity)
    }

    /**
     * An in-app notification ad: while it plays a notification shows the ad's buttons, and tapping
     * "Call" dials the ad's number and fires the detection's and the call's tracking.
     */
    @Test
    fun tappingAnInAppNotificationsButtonStartsItsAction() {
        val call = action("call", """{"phoneNumber": "5550100"}""", "dialed")
        val notification = """{"id": "inAppNotification", "params": {"title": "Offer", "message": "Call us now",
            "buttons": [{"id": 0, "title": "Call", "action": $call}]},
            "trackingUrls": {"detected": ["${track}notification-detected"]}}"""
        play(interactiveAd(method = notification))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val deadline = System.currentTimeMillis() + 30_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
        val shown = notifications.allNotifications.single()
        assertEquals("Call", shown.actions.single().title)

        shown.actions.single().actionIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals(Uri.parse("tel:5550100"), dial.data)
        assertEquals(listOf("call-dialed", "notification-detected"), hits(2).map { it.substringBefore('?') }.sorted())
        assertTrue(notifications.allNotifications.isEmpty())
    }

    /** A coupon an interactive ad presents while the app listens to its ad manager: the default presentation is kept. */
    @Test
    fun aCouponPresentedWhileTheAppListensKeepsTheDefaultPresentation() {
        val manager = play(interactiveAd())
        val controller = InteractivityManager.interactiveMatrix[manager]!!.values.flatten().first()

        assertEquals(false, controller.shouldOverrideCouponPresenting(Uri.parse("https://example.com/coupon")))
    }
}
