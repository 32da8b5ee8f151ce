/*
 * Uploads queued RAD event batches to a local HttpServer whose response status each test sets,
 * then checks the retry count and what is left in the store. queueBatch inserts one event for a
 * URL, claims it with fetchBatchEvents and registers a session for each tracking URL. Each
 * uploadSession call is expected to post one request.
 */
package com.obleno.core.rad

import app.upload.RadEventStore
import app.upload.UploadSessionManager
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import upload.EventBatchType
import upload.EventData
import java.net.InetSocketAddress
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class RadUploadTest {
    private lateinit var server: HttpServer
    private var status = 200
    /**
     * Request bodies in arrival order, appended from the server's handler thread.
     */
    private val received = mutableListOf<String>()

    @Before
    fun start() = runBlocking(Dispatchers.IO) {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            received.add(exchange.requestBody.bufferedReader().readText())
            // A response length of -1 sends no body.
            exchange.sendResponseHeaders(status, -1)
            exchange.close()
        }
        server.start()
        resetRadDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun stop() {
        server.stop(0)
        UploadSessionManager.uploadSessions.clear()
        RadEventStore.database?.close()
        RadEventStore.database = null
    }

    private suspend fun queueBatch(url: String) {
        val event = EventData("listen", mapOf("k" to "v"), mapOf("episode" to "e1"))
        insertRadEvent(event, RadEventStore.database!!, "s1", url, Ref.LongRef().apply { element = System.currentTimeMillis() })
        RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT).forEach { (key, events) -> UploadSessionManager.addSession(key, events) }
    }

    @Test
    fun serverErrorsAreRetriedUpToTheLimitThenTheBatchIsDropped() = runBlocking(Dispatchers.IO) {
        val url = "http://127.0.0.1:${server.address.port}/rad"
        queueBatch(url)
        status = 503
        val session = UploadSessionManager.uploadSessions.single()
        // Each 503 counts one retry and keeps the session queued, so after retryCount calls the
        // session holds retryCount retries.
        repeat(UploadSessionManager.retryCount) { uploadSession(session) }
        assertEquals(UploadSessionManager.retryCount, session.retryCount)
        assertEquals(listOf(session), UploadSessionManager.uploadSessions.toList())

        // The next failure, past the limit, drops the session. Its events are gone from the store
        // too, so unlocking brings none back.
        uploadSession(session)
        assertTrue(UploadSessionManager.uploadSessions.isEmpty())
        RadEventStore.unlockEvents()
        assertTrue(RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT).isEmpty())
        // One request per uploadSession call: retryCount failing ones plus the last. With a limit
        // of 3, the server would see 4.
        assertEquals(UploadSessionManager.retryCount + 1, received.size)
        assertTrue(received[0].contains("\"sessionId\":\"s1\""))
    }

    @Test
    fun anAcceptedBatchLeavesTheQueue() = runBlocking(Dispatchers.IO) {
        queueBatch("http://127.0.0.1:${server.address.port}/rad")
        status = 204
        uploadSession(UploadSessionManager.uploadSessions.single())
        assertTrue(UploadSessionManager.uploadSessions.isEmpty())
        RadEventStore.unlockEvents()
        assertTrue(RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT).isEmpty())
    }
}
