package app.wearable

/**
 * A channel to one connected wearable node.
 */
interface NodeChannel
