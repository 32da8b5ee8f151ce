package upload

/**
 * How many queued events one upload batch of a tracking URL takes.
 */
enum class EventBatchType(val maxEvents: Int) {
    DEFAULT(100)
}
