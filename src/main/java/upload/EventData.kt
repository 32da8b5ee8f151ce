package upload

/**
 * A listening event to queue: its type, its custom parameters and its top-level data.
 */
data class EventData(
    val type: String,
    val params: Map<String, String>,
    val data: Map<String, Any?>
)
