/*
 * Runs RadEventStore's session and batch queue logic against a fresh database, reset before each
 * test on the IO dispatcher and closed and cleared after it. The session test feeds resolveSession
 * three times for one podcast URL. The batch test inserts events by tracking URL and follows them
 * through fetch, maintenance, removal and unlock.
 */
package com.obleno.core.rad

import app.upload.RadEventStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import upload.EventBatchType
import upload.EventData
import upload.SessionConfig
import kotlin.jvm.internal.Ref

@RunWith(RobolectricTestRunner::class)
class RadEventQueueTest {

    @Before
    fun open() = runBlocking(Dispatchers.IO) {
        resetRadDatabase(RuntimeEnvironment.getApplication())
    }

    @After
    fun close() {
        RadEventStore.database?.close()
        RadEventStore.database = null
    }

    @Test
    fun sessionIdIsKeptUntilTheTimeoutFromItsStart() = runBlocking(Dispatchers.IO) {
        val ids = mutableListOf<String>()
        val podcast = "http://localhost/episode.mp3"
        resolveSession(this, podcast, { ids.add(it) }, 1_000L)
        // The session starts at 1,000 ms. A call at 1,000 + timeout - 1 keeps the first id, and
        // one at exactly 1,000 + timeout gets a new id, so a session expires once its age equals
        // the timeout. The stored session then holds the new id.
        resolveSession(this, podcast, { ids.add(it) }, 1_000L + SessionConfig.SESSION_TIMEOUT - 1)
        resolveSession(this, podcast, { ids.add(it) }, 1_000L + SessionConfig.SESSION_TIMEOUT)

        assertEquals(ids[0], ids[1])
        assertNotEquals(ids[1], ids[2])
        assertEquals(ids[2], RadEventStore.getSession(podcast)?.sessionId)
    }

    @Test
    fun batchesClaimEventsPerTrackingUrlUntilUnlocked() = runBlocking(Dispatchers.IO) {
        val database = RadEventStore.database!!
        val event = EventData("listen", mapOf("k" to "v"), mapOf("episode" to "e1"))
        val now = System.currentTimeMillis()
        insertRadEvent(event, database, "s1", "http://localhost/a", Ref.LongRef().apply { element = now })
        insertRadEvent(event, database, "s1", "http://localhost/a", Ref.LongRef().apply { element = now })
        insertRadEvent(event, database, "s2", "http://localhost/b", Ref.LongRef().apply { element = now })

        // The batch maps each tracking URL to its claimed events: two for a and one for b.
        val batch = RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT)
        assertEquals(setOf("http://localhost/a", "http://localhost/b"), batch.keys)
        assertEquals(2, batch["http://localhost/a"]!!.size)
        assertEquals(mapOf("episode" to "e1"), batch["http://localhost/a"]!![0].topLevelParamsToMap())
        // claimed events are not handed out twice
        assertTrue(RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT).isEmpty())

        // an event older than the retention period is dropped by the maintenance, the others unlocked
        insertRadEvent(event, database, "s3", "http://localhost/c", Ref.LongRef().apply { element = now - RadEventStore.EVENT_MAX_AGE_MS - 1 })
        maintainRadEvents()
        val again = RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT)
        // Three events come back: the two for a and the one for b, unlocked by the maintenance.
        // The event for c, one millisecond past EVENT_MAX_AGE_MS, is gone.
        assertEquals(3, again.values.sumOf { it.size })

        RadEventStore.removeEventsList(again.getValue("http://localhost/a").map { it.id })
        RadEventStore.unlockEvents()
        // After a's events are removed by id and the store is unlocked, only b is left to claim.
        assertEquals(setOf("http://localhost/b"), RadEventStore.fetchBatchEvents(EventBatchType.DEFAULT).keys)
    }
}
