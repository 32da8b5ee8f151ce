package app.upload

import com.obleno.core.podcast.internal.rad.db.EventModel
import com.obleno.core.podcast.internal.rad.db.RadEventDatabase
import com.obleno.core.podcast.internal.rad.db.SessionModel
import upload.EventBatchType

/**
 * Access to the queued listening events and sessions; every call does nothing (or finds nothing)
 * while no database is open.
 */
object RadEventStore {
    /** Events and sessions older than this (ms) are dropped. */
    const val EVENT_MAX_AGE_MS: Long = 7L * 24 * 60 * 60 * 1000

    @Volatile
    var database: RadEventDatabase? = null

    /**
     * Claims up to the batch size of unclaimed events for each tracking URL and returns them by
     * tracking URL; claimed events are skipped by later batches until unlocked or removed.
     */
    fun fetchBatchEvents(type: EventBatchType): Map<String, List<EventModel>> {
        val dao = database?.radEventDao() ?: return emptyMap()
        val now = System.currentTimeMillis()
        val batches = LinkedHashMap<String, List<EventModel>>()
        for (url in dao.trackingUrls) {
            val events = dao.fetchEventsByTrackingUrl(url, type.maxEvents)
            if (events.isEmpty()) continue
            events.forEach {
                it.lockedTimestamp = now
                dao.update(it)
            }
            batches[url] = events
        }
        return batches
    }

    fun removeEventsList(ids: List<Int>) {
        database?.radEventDao()?.deleteEventsFromList(ids)
    }

    fun unlockEvents() {
        database?.radEventDao()?.unlockEvents()
    }

    fun deleteExpiredEvents() {
        val dao = database?.radEventDao() ?: return
        val now = System.currentTimeMillis()
        dao.deleteOlderEvents(EVENT_MAX_AGE_MS, now)
        dao.deleteOlderSessions(EVENT_MAX_AGE_MS, now)
    }

    fun getSession(podcastUrl: String): SessionModel? = database?.radEventDao()?.findSession(podcastUrl)

    fun insertSession(session: SessionModel) {
        database?.radEventDao()?.insert(session)
    }

    fun updateSession(session: SessionModel) {
        database?.radEventDao()?.update(session)
    }
}
