package app.ads2

import ad.player.events.AdEvent
import ad.player.events.AdManager
import app.moduleevent.ModuleEventImpl
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Hands every ad manager's events to the SDK's modules: each manager the SDK creates is joined
 * here, and its events reach every added [ModuleListener] as module events.
 */
object ModuleConnector : AdModuleListener {
    private val listeners = CopyOnWriteArrayList<ModuleListener>()

    fun add(listener: ModuleListener) {
        listeners.addIfAbsent(listener)
    }

    fun remove(listener: ModuleListener) {
        listeners.remove(listener)
    }

    fun adManagerCreatedWith(adModule: AdModule) {
        (adModule as? ad.manager.AdManager)?.addModuleListener(this)
        listeners.forEach { it.onReceivedAdBaseManagerForModules(adModule) }
    }

    override fun onEventReceived(adManager: AdManager, adEvent: AdEvent) {
        val module = adManager as? AdModule ?: return
        val event = adEvent as? ModuleEvent ?: ModuleEventImpl(adEvent.type, module, adEvent.ad as? AdDetails, adEvent.extraAdData)
        listeners.forEach { it.onEventReceived(event) }
    }

    override fun onEventErrorReceived(adManager: AdManager, adEvent: AdEvent, error: Error) {
        val module = adManager as? AdModule ?: return
        val event = ModuleEventImpl(adEvent.type, module, adEvent.ad as? AdDetails, adEvent.extraAdData, error)
        listeners.forEach { it.onEventReceived(event) }
    }

    override fun onModuleEventReceived(adModule: AdModule, event: ModuleEvent) {
        listeners.forEach { it.onEventReceived(event) }
    }
}
