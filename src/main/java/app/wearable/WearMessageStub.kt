package app.wearable

/**
 * The wearable node messaging the player's router listens to: whether this is a watch, whether a
 * node is connected, and node changes.
 */
interface WearMessageStub {

    fun isWearDevice(): Boolean

    fun isNodeConnected(): Boolean

    fun addListener(listener: ConnectedNodesListener)

    fun removeListener(listener: ConnectedNodesListener)
}
