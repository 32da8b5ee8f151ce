package wear.messaging

import android.content.Context
import com.ad.core.wear.communication.WearableMessage
import com.google.android.gms.wearable.Wearable
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import wearable.WearableNode

class WearableMessenger(internal val appContext: Context) {

    /**
     * Suspends until the node query completes; null when mapping the result fails, empty list when
     * no node is connected.
     */
    suspend fun getConnectedWearables(): List<WearableNode>? {
        var connectedWearables: List<WearableNode>? = null
        // The callback resumes exactly once, so the captured list is set before this block
        // returns.
        withContext(Dispatchers.Default) {
            connectedWearables = suspendCoroutine<List<WearableNode>?> { continuation ->
                val connectedNodes = Wearable.getNodeClient(appContext).connectedNodes
                connectedNodes.addOnCompleteListener { task ->
                    continuation.resume(
                        runCatching {
                            // task.result throws on a failed task, so the failure is caught here
                            // and turned into null.
                            task.result.map { WearableNode(displayName = it.displayName, id = it.id) }
                        }.getOrNull())
                }
            }
        }
        return connectedWearables
    }

    @JvmOverloads
    suspend fun sendMessage(
        pathNode: String,
        messagePayload: String? = null,
        wearableMessage: WearableMessage? = null): Unit =
        withContext(Dispatchers.Default) {
            // The coroutine resumes on the first successful send only; with no nodes or no
            // successful send it never resumes.
            suspendCoroutine<Unit> { continuation ->
                val byteArray =
                    messagePayload?.toByteArray()
                        ?: wearableMessage?.toByteArray() ?: return@suspendCoroutine
                val messageClient = Wearable.getMessageClient(appContext)
                // The same payload is sent to every connected node on the given path.
                Wearable.getNodeClient(appContext).connectedNodes.addOnCompleteListener { nodes ->
                    // A failed node query (no Wear API on the device) counts as no nodes.
                    runCatching { nodes.result }.getOrDefault(emptyList()).forEach { node ->
                        messageClient.sendMessage(node.id, pathNode, byteArray).addOnCompleteListener {
                            // Later successes would resume a second time, which throws, so more
                            // than one success across nodes is not tolerated.
                            if (it.isSuccessful) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            }
        }
}
