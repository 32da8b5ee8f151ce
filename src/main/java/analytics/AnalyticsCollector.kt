package analytics

import eventbus.EventListener2
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The SDK's event bus between its modules: a module registers its listener under its name, and an
 * event sent to a list of names reaches the listeners registered under each of them.
 */
object AnalyticsCollector {

    private val listeners = ConcurrentHashMap<String, CopyOnWriteArrayList<EventListener2>>()

    fun addListener(name: String, listener: EventListener2) {
        listeners.getOrPut(name) { CopyOnWriteArrayList() }.addIfAbsent(listener)
    }

    fun removeListener(name: String, listener: EventListener2) {
        listeners[name]?.remove(listener)
    }

    fun sendEvent(targets: List<String>, senderName: String, event: String, payload: Map<String, Any>) {
        targets.forEach { target ->
            listeners[target]?.forEach { it.onEventReceived(senderName, event, payload) }
        }
    }
}
