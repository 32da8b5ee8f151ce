package adrequest

import ad.manager.AdManager
import android.os.Looper
import com.obleno.common.SDKError
import devserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Ad requests through the SDK's request handler to the content server's ad route: the VAST tree
 * is walked from the request's tag through its wrappers, and the ads found become an ad manager.
 */
@RunWith(RobolectricTestRunner::class)
class AdRequestHandlerTest {

    private lateinit var server: ContentServer

    @Before
    fun startServer() {
        server = ContentServer.start(0)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private class Answer(val manager: AdManager?, val error: Error?)

    /** Requests ads from [url] and waits for the handler's answer on the main looper. */
    private fun request(url: String): Answer {
        var answer: Answer? = null
        AdRequestHandler(AdRequest.Builder().withUrlString(url).build()).requestAds { manager, error ->
            answer = Answer(manager, error)
        }
        val deadline = System.currentTimeMillis() + 30_000
        while (answer == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return answer ?: throw AssertionError("no answer from the ad request")
    }

    /** The handler's allowed hosts name localhost, not the server's 127.0.0.1. */
    private fun localhost(url: String) = url.replace("127.0.0.1", "localhost")

    /** Tracking hits once [expected] have arrived (or the wait ran out). */
    private fun hits(expected: Int): List<String> {
        val deadline = System.currentTimeMillis() + 30_000
        while (server.adTrackingHits().size < expected && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return server.adTrackingHits()
    }

    @Test
    fun wrapperLeadsToTheInlineAdWhichTheManagerPlaysWithBothImpressions() {
        val answer = request(localhost(server.vastUrl("wrapper.xml")))

        assertNull(answer.error)
        val ad = answer.manager!!.ads.single()
        assertEquals("audio-1", ad.id)
        assertEquals(server.baseUrl() + "/audio/ad-audio-1.wav", ad.mediaUrlString)
        // The wrapper's impression is kept with the ad, so the wrapper's server hears of it too.
        assertEquals(
            listOf("impression", "wrapper-impression"),
            ad.impressions().map { it.value.trim().substringAfterLast('/') }.sorted()
        )
    }

    @Test
    fun noAdAnswersErrorUrlGoesToTheManagersFirstSlotWithTheNoAdCode() {
        val answer = request(localhost(server.vastUrl("noad.xml")))

        val manager = answer.manager!!
        assertTrue(manager.ads.isEmpty())
        assertEquals(mapOf(0 to listOf(server.baseUrl() + "/vast/track/noad?code=303")), manager.noAdsErrorMap)
    }

    @Test
    fun hostOutsideTheAllowedListIsRefused() {
        val answer = request(server.vastAudioUrl())

        assertNull(answer.manager)
        assertEquals(SDKError.SDKErrorCode.UNSUPPORTED_HOST, (answer.error as SDKError).sdkErrorCode)
    }

    @Test
    fun wrapperWhoseTagHasNoAdsFiresTheWrapperErrorUrlWithTheNoAdCode() {
        val answer = request(localhost(server.vastUrl("wrapper-empty.xml")))

        // The request still makes a manager, with no ads to play.
        assertTrue(answer.manager!!.ads.isEmpty())
        assertEquals(listOf("wrapper-error?code=303"), hits(1))
    }
}
