package app.ads2

import ad.manager.AdManager
import ad.player.events.AdEvent
import app.moduleevent.ModuleEventImpl

/**
 * Joins the SDK's modules to the ad managers: each ad manager an ad request makes is handed to
 * every registered [ModuleListener], and its events (its playback states as module events of that
 * manager, and its module events) reach them from then on.
 */
object ModuleConnector : AdModuleListener {

    private val listeners = linkedSetOf<ModuleListener>()

    fun add(listener: ModuleListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    fun remove(listener: ModuleListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    private fun current(): List<ModuleListener> = synchronized(listeners) { listeners.toList() }

    fun adManagerCreatedWith(adManager: AdManager) {
        adManager.addModuleListener(this)
        current().forEach { it.onReceivedAdBaseManagerForModules(adManager) }
    }

    /** The same for the ad manager of a stream's ad break. */
    fun adManagerCreatedWith(adManager: ad.manager2.AdManager) {
        adManager.addModuleListener(this)
        current().forEach { it.onReceivedAdBaseManagerForModules(adManager) }
    }

    override fun onModuleEventReceived(adModule: AdModule, event: ModuleEvent) {
        current().forEach { it.onEventReceived(event) }
    }

    override fun onEventReceived(adManager: ad.player.events.AdManager, adEvent: AdEvent) {
        val module = adManager as? AdModule ?: return
        val event = adEvent as? ModuleEvent ?: ModuleEventImpl(adEvent.type, module, adEvent.ad as? AdDetails, adEvent.extraAdData)
        current().forEach { it.onEventReceived(event) }
    }

    override fun onEventErrorReceived(adManager: ad.player.events.AdManager, adEvent: AdEvent, error: Error) {
        val module = adManager as? AdModule ?: return
        val event = ModuleEventImpl(adEvent.type, module, adEvent.ad as? AdDetails, adEvent.extraAdData, error)
        current().forEach { it.onEventReceived(event) }
    }
}
