/*
 * Runs HttpRequest against a JDK HttpServer bound to a free loopback port. The server logs each
 * request as "method uri user-agent" in hits and always answers with the body "ok". The status is
 * taken from a /status/<code> path and is 200 otherwise. The callback form of execute is awaited
 * by turning the main looper, and the suspending form with runBlocking.
 */
package app.core

import android.os.Looper
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HttpRequestTest {

    private lateinit var server: HttpServer
    /**
     * Synchronized, because the server's handler adds to it on the server's own thread.
     */
    private val hits = Collections.synchronizedList(mutableListOf<String>())

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, and a backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            hits.add("${exchange.requestMethod} ${exchange.requestURI} ${exchange.requestHeaders.getFirst("User-Agent")}")
            // For example, "/status/403" gives 403. For "/imp", removePrefix leaves the path
            // unchanged, toIntOrNull gives null, and the status is 200.
            val status = path.removePrefix("/status/").toIntOrNull() ?: 200
            val body = "ok".toByteArray()
            // The content length is the body's 2 bytes.
            exchange.sendResponseHeaders(status, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
    }

    /**
     * Built from the port the server actually bound.
     */
    private fun url(path: String) = "http://127.0.0.1:${server.address.port}$path"

    /** Runs execute and turns the main looper until the callback has the result. */
    private fun fire(request: HttpRequest): RequestResult {
        var result: RequestResult? = null
        // The result may arrive through a post to the main thread, so the loop below idles the
        // looper while it waits.
        request.execute { _, r -> result = r }
        val deadline = System.currentTimeMillis() + 30_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // After 30 seconds without a result, the test fails and names the URL.
        return result ?: throw AssertionError("no result for ${request.urlString}")
    }

    @Test
    fun executeFiresTheTrackingUrlWithItsHeadersAndReportsTheBody() {
        val request = HttpRequest(url("/imp?ad=1"), headers = mapOf("User-Agent" to "agent/1"))

        val result = fire(request)

        // Exactly one request arrived, with its query string intact and the given User-Agent
        // header.
        assertEquals(listOf("GET /imp?ad=1 agent/1"), hits)
        assertTrue(result is RequestResult.Success)
        assertEquals("ok", (result.success as Pair<*, *>).first)
    }

    @Test
    fun failedRequestsMapToTheirErrorCodes() {
        // 403 has its own error code, while 500 falls to the code for statuses that aren't
        // handled.
        val codes = listOf("/status/403", "/status/500").map { path ->
            (fire(HttpRequest(url(path))).failure as SDKError).sdkErrorCode
        }
        assertEquals(
            listOf(SDKError.SDKErrorCode.RESPONSE_403_FORBIDDEN, SDKError.SDKErrorCode.RESPONSE_HTTP_STATUS_CODE_NOT_HANDLED),
            codes
        )

        // nothing listens on the port: the connection error is reported, not thrown
        val closedPort = ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1")).use { it.localPort }
        // The port comes from a socket that was opened and then closed, so the connection is
        // refused. That comes back as a failure result with REQUEST_INTERRUPTED.
        val refused = fire(HttpRequest("http://127.0.0.1:$closedPort/q1")).failure as SDKError
        assertEquals(SDKError.SDKErrorCode.REQUEST_INTERRUPTED, refused.sdkErrorCode)
    }

    @Test
    fun suspendingCallReturnsTheBodyAndHeaders() {
        val result = runBlocking { HttpRequest(url("/q1")).executeSuspendingCall() }

        val pair = result.success as Pair<*, *>
        assertEquals("ok", pair.first)
        // The header key is looked up with the spelling the response carries.
        assertTrue((pair.second as Map<*, *>).containsKey("Content-length"))
    }
}
