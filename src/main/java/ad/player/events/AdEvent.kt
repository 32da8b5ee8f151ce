package ad.player.events

/**
 * An event of an ad manager: its type, the ad it is about and extra data keyed by name.
 */
interface AdEvent {
    val type: AdEvent2

    val ad: Ad2?

    val extraAdData: Map<String, Any?>?
}
