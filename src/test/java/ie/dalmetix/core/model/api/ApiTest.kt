/*
 * Exercises the Api object's URL building and user-token request against an in-process HTTP server
 * on a port the system picks. Each test builds an XmlConfig by hand, with a urls element whose
 * apiBaseUrl attribute, when present, is the base every feed URL is built from. The token endpoint
 * answers with tokenStatus and records the last request body. A test can therefore set the status
 * before Api.init and requestToken, then check both the callback's pair and what was sent.
 * stopServer also clears the stored token, because Api keeps it across init calls.
 */
package ie.dalmetix.core.model.api

import android.os.Looper
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import com.sun.net.httpserver.HttpServer
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.shows.ShowItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import xml.XmlConfig
import java.net.InetSocketAddress
import javax.xml.parsers.DocumentBuilderFactory

@RunWith(RobolectricTestRunner::class)
class ApiTest {

    private lateinit var server: HttpServer
    /**
     * The status the token endpoint replies with: 200 sends a token body, and any other status
     * sends an error body.
     */
    private var tokenStatus = 200
    /**
     * The body of the latest token request, read inside the server's handler.
     */
    private var lastBody = ""

    private fun config(baseUrl: String?): XmlConfig {
        val doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
        val urls = doc.createElement("urls")
        // A null base leaves the attribute out, which the no-base test relies on.
        if (baseUrl != null) urls.setAttribute("apiBaseUrl", baseUrl)
        return XmlConfig().apply { getValues()["urls"] = urls }
    }

    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port; base() reads it back.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/api/v1/users/token") { exchange ->
            lastBody = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
            // The success body carries token tok-1 with an expires value of 3600.
            val reply = if (tokenStatus == 200) """{"data":{"token":"tok-1","expires":3600}}""" else """{"error":"no"}"""
            val bytes = reply.toByteArray()
            exchange.sendResponseHeaders(tokenStatus, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        Api.clearUserAuthorizationToken()
    }

    /**
     * This base ends with a slash, while the URL test passes one without; the token request works
     * from this form.
     */
    private fun base() = "http://127.0.0.1:${server.address.port}/api/v1/"

    /**
     * Blocks for up to 5 seconds, idling the main looper so the callback posted there can run. The
     * value it gets is cast to an android.util.Pair of status and token, so the cast fails if no
     * callback came.
     */
    private fun requestToken(uid: String?): Pair<*, *> {
        var result: Any? = null
        Api.getUserToken(uid) { result = it }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result as Pair<*, *>
    }

    @Test
    fun contentUrlsComeFromTheConfiguredBase() {
        // Port 9 is never contacted; this test only builds strings.
        Api.init(config("http://127.0.0.1:9/api/v1"), ApplicationProvider.getApplicationContext())
        val series = SeriesItem().apply { id = 7 }
        val show = ShowItem().apply { id = 3; publisherId = 2 }

        assertEquals("http://127.0.0.1:9/api/v1/series", Api.getSeriesFeedUrl())
        assertEquals("http://127.0.0.1:9/api/v1/series/7/podcasts?sort=oldest", Api.getPodcastsBySeriesOldestFeedUrl(series))
        assertEquals("http://127.0.0.1:9/api/v1/publishers/2/series", Api.getSeriesByPublisherFeedUrl(show))
        // The query is percent-encoded: the spaces become %20 and the ampersand becomes %26.
        assertEquals("http://127.0.0.1:9/api/v1/search?q=rock%20%26%20roll", Api.getSearchFeedUrl("rock & roll"))
        assertEquals("http://127.0.0.1:9/api/v1/users/me/playlists/12", Api.getPlaylistUrl("12"))
        // the video and aggregated feeds list everything for the default id
        assertEquals("http://127.0.0.1:9/api/v1/videos", Api.getVideoArticleFeedUrl())
        assertEquals("http://127.0.0.1:9/api/v1/aggregated?category_id=4", Api.getAggregatedFeedUrl(4))
    }

    @Test
    fun withoutABaseUrlNoFeedIsAddressed() {
        Api.init(config(null), ApplicationProvider.getApplicationContext())
        assertNull(Api.getStreamFeedUrl())
        assertNull(Api.getUserTokenUrl())
        // a missing token URL is reported to the caller as a request that was not made
        val result = requestToken("uid-1")
        assertEquals(-1, result.first)
        assertNull(result.second)
    }

    @Test
    fun userTokenIsFetchedAndSentWithLaterRequests() {
        Api.init(config(base()), ApplicationProvider.getApplicationContext())
        val result = requestToken("uid-1")

        assertEquals(200, result.first)
        assertEquals("tok-1", result.second)
        // The uid goes out in the JSON request body under the key uid.
        assertTrue(lastBody.contains("\"uid\":\"uid-1\""))
        assertEquals("tok-1", Api.getAuthorizationToken())

        // a new Api.init (as at the next start) keeps the stored session
        Api.init(config(base()), ApplicationProvider.getApplicationContext())
        assertEquals("tok-1", Api.getAuthorizationToken())
        Api.clearUserAuthorizationToken()
        assertNull(Api.getAuthorizationToken())
    }

    @Test
    fun refusedTokenRequestLeavesNoToken() {
        // Set before the request, so the handler answers 401 with the error body.
        tokenStatus = 401
        Api.init(config(base()), ApplicationProvider.getApplicationContext())
        val result = requestToken("uid-2")

        assertEquals(401, result.first)
        assertNull(result.second)
        assertNull(Api.getAuthorizationToken())
    }
}
