/*
 * Stores events in a local database and hands their upload to a background sync worker once enough
 * have piled up. insertEvents writes a batch and adds its size to an in-memory counter. When the
 * counter reaches batchSize, it calls scheduleSync, which resets the counter and enqueues a
 * unique, network-constrained job carrying the endpoint.
 */
package mercury.events

import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.multiprocess.RemoteWorkManager

import com.obleno.mercury.plugin.internal.db.MercuryEvent
import com.obleno.mercury.plugin.internal.db.MercuryEventDatabase
import com.obleno.mercury.plugin.internal.work.MercuryEventSyncWorker

import java.util.concurrent.atomic.AtomicInteger

class MercuryEventBatcher(
    private val mercuryEndpoint: String,
    private val database: MercuryEventDatabase,
    private val workManager: RemoteWorkManager?,
    private val batchSize: Int
) {

    /**
     * Counts events inserted since the last scheduleSync and is atomic so concurrent inserts keep
     * every increment.
     */
    private val pendingCount = AtomicInteger(0)

    fun insertEvents(events: ArrayList<MercuryEvent>) {
        // With no work manager the events are dropped without being stored.
        if (workManager == null) {
            return
        }

        database.eventDao().insert(*events.toTypedArray())

        // Example: with batchSize 10 and 7 pending, inserting 4 gives 11 and triggers a sync.
        val currentPending = pendingCount.addAndGet(events.size)

        if (currentPending >= batchSize) {
            scheduleSync()
        }
    }

    fun scheduleSync() {
        pendingCount.set(0)

        val constraints = Constraints
            .Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val data = Data
            .Builder()
            .putString("mercury_endpoint", mercuryEndpoint)
            .build()

        val request = OneTimeWorkRequest
            .Builder(MercuryEventSyncWorker::class.java)
            .addTag("mercury")
            .setInputData(data)
            .setConstraints(constraints)
            .build()

        // Because of KEEP, a sync already enqueued or running under this name stays in place and
        // this request is dropped, though the counter was still reset.
        workManager?.beginUniqueWork("obleno_mercury_sync", ExistingWorkPolicy.KEEP, request)?.enqueue()
    }

}
