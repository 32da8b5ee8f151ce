package ad.player.events

/**
 * Receives the events of an ad manager, and its errors together with the event they belong to.
 */
interface AdEventListener {
    fun onEventReceived(adManager: AdManager, adEvent: AdEvent)

    fun onEventErrorReceived(adManager: AdManager, adEvent: AdEvent, error: Error)
}
