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
            // The coroutine resumes on the first successful send, or once every send has
            // completed without success, or right away when there are no nodes or no payload.
            suspendCoroutine<Unit> { continuation ->
                val byteArray =
                    messagePayload?.toByteArray()
                        ?: wearableMessage?.toByteArray() ?: return@suspendCoroutine continuation.resume(Unit)
                val messageClient = Wearable.getMessageClient(appContext)
                // The same payload is sent to every connected node on the given path.
                Wearable.getNodeClient(appContext).connectedNodes.addOnCompleteListener { nodes ->
                    // A failed node query (no Wear API on the device) counts as no nodes.
                    val nodeList = runCatching { nodes.result }.getOrDefault(emptyList())
                    if (nodeList.isEmpty()) continuation.resume(Unit)
                    var pending = nodeList.size
                    var resumed = false
                    nodeList.forEach { node ->
                        messageClient.sendMessage(node.id, pathNode, byteArray).addOnCompleteListener {
                            // Resume only once: on the first success, or after the last send.
                            pending--
                            if (!resumed && (it.isSuccessful || pending == 0)) {
                                resumed = true
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
            }
        }
}
