package com.obleno.core.wear

import com.google.android.gms.tasks.Tasks
import com.google.android.gms.wearable.Node
import com.google.android.gms.wearable.Wearable
import kotlin.jvm.internal.Ref
import wear.messaging.WearableMessenger

/**
 * Fetches the currently connected wearable nodes into listOfNodes,
 * leaving null there when the lookup fails.
 */
suspend fun ConnectedNodesFetcher(
    listOfNodes: Ref.ObjectRef<List<Node>?>,
    messageClientFactory: WearableMessenger
) {
    try {
        // Tasks.await blocks the calling thread until the node lookup finishes.
        val list = Tasks.await(Wearable.getNodeClient(messageClientFactory.appContext).connectedNodes)
        listOfNodes.element = list
    } catch (e: Exception) {
        // Any failure gives null rather than an empty list, so callers can tell "lookup failed"
        // from "no nodes".
        listOfNodes.element = null
    }
}
