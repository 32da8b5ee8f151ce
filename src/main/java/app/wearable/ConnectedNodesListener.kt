package app.wearable

/**
 * Told when the set of connected wearable nodes changes, with the data each node's channel holds.
 */
interface ConnectedNodesListener {

    fun onConnectedNodesChanged(nodes: Map<NodeChannel, List<@JvmSuppressWildcards Any>>)
}
