package devserver

import android.os.Looper
import android.util.Pair
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.events.EventResponse
import ie.dalmetix.core.model.freelisten.FreeListenResponse
import ie.dalmetix.core.model.live.LiveResponse
import ie.dalmetix.core.model.publishers.PublisherResponse
import ie.dalmetix.core.model.series.SeriesResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.w3c.dom.Element
import xml.XmlConfig
import java.net.URL
import javax.xml.parsers.DocumentBuilderFactory

/**
 * The app's Api (URLs from the config, the user token) and its response classes against the local
 * content server, as the repos use them.
 */
@RunWith(RobolectricTestRunner::class)
class AppAgainstContentServerTest {

    companion object {
        @ClassRule
        @JvmField
        val contentServer = ContentServerRule()

        private val server get() = contentServer.server
    }

    private val http = OkHttpClient()
    private val json = "application/json".toMediaType()

    /** The server's config XML, one element per section as the config feed keeps it. */
    private fun serverConfig(): XmlConfig {
        val root = URL(server.configUrl()).openStream().use {
            DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement
        }
        val config = XmlConfig()
        for (i in 0 until root.childNodes.length) {
            (root.childNodes.item(i) as? Element)?.let { config.getValues()[it.nodeName] = it }
        }
        return config
    }

    @Before
    fun signIn() {
        Api.init(serverConfig(), ApplicationProvider.getApplicationContext())
        var result: Pair<*, *>? = null
        Api.getUserToken("listener-${System.nanoTime()}") { result = it as Pair<*, *> }
        val end = System.currentTimeMillis() + 5000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(200, result?.first)
        assertNotNull(Api.getAuthorizationToken())
    }

    @After
    fun signOut() = Api.clearUserAuthorizationToken()

    private fun send(method: String, url: String?, body: JSONObject? = null): kotlin.Pair<Int, String> {
        val request = Request.Builder().url(url!!)
            .addHeader("Authorization", "Bearer ${Api.getAuthorizationToken()}")
            .method(method, body?.toString()?.toRequestBody(json))
            .build()
        http.newCall(request).execute().use { return kotlin.Pair(it.code, it.body?.string() ?: "") }
    }

    private inline fun <reified T> read(url: String?): T = Gson().fromJson(send("GET", url).second, T::class.java)

    @Test
    fun contentFeedsReadIntoTheAppsItems() {
        val series = read<SeriesResponse>(Api.getSeriesFeedUrl()).data
        assertEquals(listOf("Harbour Stories", "The Debate Replay", "Match Analysis"), series.map { it.title })

        val publishers = read<PublisherResponse>(Api.getPublisherFeedUrl()).data!!
        assertEquals(listOf(1, 2), publishers.map { it.networkId })

        // the episodes of a series the app holds
        val latest = JSONObject(send("GET", Api.getPodcastsBySeriesLatestFeedUrl(series[1])).second)
        assertEquals(305, latest.getJSONArray("data").getJSONObject(0).getInt("id"))
    }

    @Test
    fun eventsListAndNoneIsLiveNow() {
        val events = read<EventResponse>(Api.getEventFeedUrl()).data
        assertEquals(listOf("Harbour Festival Live", "Derby Night Phone-in"), events.map { it.title })
        // one event is still to come and the other is over, so nothing is live
        assertEquals(false, read<LiveResponse>(Api.getLiveFeedUrl()).data.live)
    }

    @Test
    fun eachFreeListenCounts() {
        send("PATCH", Api.getUserFreeListens(), JSONObject())
        send("PATCH", Api.getUserFreeListens(), JSONObject())
        assertEquals(2, read<FreeListenResponse>(Api.getUserFreeListens()).data.single().currentListens)
    }

    @Test
    fun aClearedTokenIsRefused() {
        Api.clearUserAuthorizationToken()
        assertEquals(401, send("GET", Api.getQueueUrl()).first)
    }
}
