/*
 * Sends a marshalled message over the Wearable message client, after awaiting the connected-node
 * list, to one named node or to all of them; each Tasks.await blocks the calling thread.
 */
package com.obleno.core.wear

import com.ad.core.wear.communication.WearableMessage
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import marshalling.WearableMarshaller
import wear.messaging.WearableMessenger

/**
 * Sends a WearableMessage to the given node if it is connected,
 * otherwise to every connected node. Errors are ignored.
 */
suspend fun WearableMessageSender(
    messageClientFactory: WearableMessenger,
    wearableMessage: WearableMessage?,
    nodeId: String?,
    path: String
) {
    val connectedNodes = mutableSetOf<String>()
    val capabilitiesTask: Task<List<Node>> = Wearable.getNodeClient(messageClientFactory.appContext).connectedNodes
    // A null message is still sent, as an empty payload, rather than skipped.
    val messageBytes = if (wearableMessage != null) WearableMarshaller.marshall(wearableMessage) else ByteArray(0)
    try {
        Tasks.await(capabilitiesTask).forEach { node -> connectedNodes.add(node.getId()) }
        if (connectedNodes.isEmpty()) {
            // No nodes connected, do nothing
        } else if (nodeId != null && connectedNodes.contains(nodeId)) {
            Tasks.await(Wearable.getMessageClient(messageClientFactory.appContext)
                .sendMessage(nodeId, path, messageBytes))
        } else {
            // Reached when nodeId is null or not among the connected nodes; a failure on one node
            // stops the loop, since the single catch ends the whole send.
            connectedNodes.forEach { it ->
                Tasks.await(Wearable.getMessageClient(messageClientFactory.appContext)
                    .sendMessage(it, path, messageBytes))
            }
        }
    } catch (e: Exception) {
        // Do nothing on error
    }
}
