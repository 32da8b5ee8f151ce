package wearable

/**
 * A connected wearable device: its display name and node id.
 */
data class WearableNode(val displayName: String, val id: String)
