/*
 * Routes named string events and their payloads to listeners kept in one shared map. Register,
 * unregister and send all lock that map, so sending blocks concurrent registration.
 */
package app.eventbus

import app.eventbus.EventListener2 as EventListener

object EventRouter {
    private val receivers = mutableMapOf<String, EventListener>()
    const val TARGET_NAME_ALL = "ALL"
    fun register(name: String, receiver: EventListener): Boolean {
        // ALL is reserved as the broadcast target, so it can never be a receiver name.
        if (name == TARGET_NAME_ALL) return false
        synchronized(receivers) {
            // A name that is already taken is not replaced, and register returns false.
            if (receivers[name] == null) {
                receivers[name] = receiver
                return true
            }
            return false
        }
    }

    fun unregister(name: String): Boolean {
        if (name == TARGET_NAME_ALL) return false
        synchronized(receivers) {
            return receivers.remove(name) != null
        }
    }

    fun sendEvent(
        targetName: List<String>, senderName: String, event: String, payload: Map<String, Any>
    ) {
        synchronized(receivers) {
            targetName.forEach {
                // ALL reaches every receiver, so with targets ["ALL", "a"], receiver a is called
                // twice.
                if (it == TARGET_NAME_ALL) {
                    receivers.forEach { (_, receiver) ->
                        receiver.onEventReceived(senderName, event, payload)
                    }
                } else {
                    receivers[it]?.onEventReceived(senderName, event, payload)
                }
            }
        }
    }
}
