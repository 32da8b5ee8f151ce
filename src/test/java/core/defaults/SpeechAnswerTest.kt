/*
 * Builds a speech-interactive ad from VAST XML whose AdParameters carry URL-encoded interactivity
 * JSON, lets the InteractivityManager turn it into a detector controller, then hands recognizer
 * results straight to a SpeechRecognitionListener around the detector's speech algorithm. Events
 * the manager reports to the app reach the told list through appListener, and each test compares
 * that list. The main looper is advanced by hand so delayed reactions run. The application context
 * must be in AppContextHolder before any ad is built, and tearDown unsets the listener, clears
 * DetectorRegistry and drops the context.
 */
package core.defaults

import ad.manager.AdManager
import ad.companion.VastAd
import android.Manifest
import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.speech.SpeechRecognizer
import androidx.test.core.app.ApplicationProvider
import app.ads.player.AppContextHolder
import app.ads2.AdDetails
import app.ads2.AdModule
import app.interactivity.InteractivityListener
import app.interactivity.InteractivityManager
import com.obleno.dalteren.InteractivityEvent
import detector.DetectorRegistry
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import speech.SpeechRecognitionListener
import vast.VastContainer
import java.time.Duration

/**
 * A speech ad that asks "yes or no" and skips itself once answered: the recognized word picks
 * the action of its keyword group, and the "no" group's skip action is not started, since the ad
 * is skipped anyway.
 */
@RunWith(RobolectricTestRunner::class)
class SpeechAnswerTest {

    private lateinit var app: Application
    /**
     * Every InteractivityEvent the app listener receives, in arrival order.
     */
    private val told = mutableListOf<InteractivityEvent>()
    private val appListener = object : InteractivityListener {
        override fun onReceiveInteractivityEvent(adManager: AdModule, adData: AdDetails, event: InteractivityEvent) {
            told.add(event)
        }
    }

    @Before
    fun setUp() {
        app = ApplicationProvider.getApplicationContext()
        // Set before any ad is built and cleared in tearDown, so no test's application carries
        // into the next.
        AppContextHolder.context = app
    }

    @After
    fun tearDown() {
        InteractivityManager.setInteractivityListener(manager, null)
        DetectorRegistry.cleanup()
        AppContextHolder.context = null
    }

    /**
     * Reassigned by each speechDetector call, so tearDown unsets the listener of the last manager
     * built.
     */
    private lateinit var manager: AdManager

    /** The ad's speech detector, as the interactivity manager builds it from the ad's parameters. */
    private fun speechDetector(): SpeechDetector {
        // Two keyword groups: index 0 holds two keywords and a browse action, index 1 holds "no"
        // and a skip action.
        val interactivity = """
            {"events": [{"method": {"id": "speech", "params": {
                "language": "en_US", "skipAdOnSpeech": true, "isExtendedAd": true, "vibrateOnDetect": false,
                "multipleKeywords": [
                  {"index": 0, "keywords": ["yes", "sure"], "action": {"id": "browse", "params": {"url": "https://example.com/offer"}}},
                  {"index": 1, "keywords": ["no"], "action": {"id": "skip"}}
                ]}}}]}
        """.trimIndent()
        // The JSON is URL-encoded into the AdParameters CDATA, where the interactivity manager
        // reads the ad's parameters from.
        val xml = "<VAST version=\"4.1\"><Ad id=\"speech-1\" adType=\"audio\"><InLine>" +
            "<AdSystem version=\"1\">local</AdSystem><AdTitle>Say yes</AdTitle><Creatives><Creative>" +
            "<Linear><Duration>00:00:10</Duration><AdParameters><![CDATA[" + Uri.encode(interactivity) +
            "]]></AdParameters><MediaFiles><MediaFile delivery=\"progressive\" type=\"audio/wav\">" +
            "<![CDATA[http://localhost/ad.wav]]></MediaFile></MediaFiles></Linear></Creative></Creatives>" +
            "</InLine></Ad></VAST>"
        // single() fails the test unless the XML yields exactly one ad.
        val ad = VastContainer.Builder().vastXMLContentString(xml).build()!!.ads!!.single().let { VastAd(it.id, it, emptyList()) }
        manager = AdManager(listOf(ad), null, 1, false)
        // Registered before the controllers are extracted, so every event from this manager lands
        // in told.
        InteractivityManager.setInteractivityListener(manager, appListener)
        // single() requires exactly one controller for the one speech event.
        val controller = InteractivityManager.extractInteractivesAndExtendedAds(manager, ad).first.single()
        return controller.detector as SpeechDetector
    }

    /** The recognizer's results for [words], each heard with good confidence. */
    private fun hear(detector: SpeechDetector, vararg words: String) {
        // Shaped like the recognizer's result bundle: parallel arrays of candidates and
        // confidences, a score of 0.9 for each word.
        val results = Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf(*words))
            putFloatArray(SpeechRecognizer.CONFIDENCE_SCORES, FloatArray(words.size) { 0.9f })
        }
        // onResults is called directly, with no real recognizer; each call builds a new listener
        // around the same speech algorithm.
        SpeechRecognitionListener(detector.speechAlgorithm).onResults(results)
        // 1100 ms of main-looper time lets the delayed handling of the result run before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    @Test
    fun theAnswerStartsItsGroupsActionAndTheAdIsSkippedOnce() {
        // "Sure" matches group 0's "sure", so its browse action opens the offer URL and the ad
        // reports SKIP_AD once.
        hear(speechDetector(), "Sure")
        assertEquals(Uri.parse("https://example.com/offer"), shadowOf(app).nextStartedActivity.data)
        assertEquals(listOf(InteractivityEvent.SKIP_AD), told)

        // A fresh detector and manager follow, so only the second answer's events are compared.
        told.clear()
        hear(speechDetector(), "no")
        // The skip action of "no" is not started (it would first announce AD_WILL_BE_SKIPPED).
        assertEquals(listOf(InteractivityEvent.SKIP_AD), told)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun listeningStartedAgainSoonAfterAStopStillHearsTheAnswer() {
        // Granted before the detector is built, so the start below runs with microphone
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // An audible notification volume, so no beep is played.
        (app.getSystemService(Context.AUDIO_SERVICE) as AudioManager).setStreamVolume(AudioManager.STREAM_NOTIFICATION, 5, 0)
        val detector = speechDetector()
        detector.speechAlgorithm.stop()
        // Restarting straight after a stop is the order under test.
        detector.speechAlgorithm.start()
        // The stop's delayed cleanup comes due while the new session listens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // The same detector, so the answer reaches the session started above.
        hear(detector, "Sure")
        assertEquals(Uri.parse("https://example.com/offer"), shadowOf(app).nextStartedActivity.data)
    }
}
