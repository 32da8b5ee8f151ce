package location

import com.renvolia.framework.base.location.AIMLocationEvent

/**
 * Receives the events of a location request: started, updated, failed, permission granted or
 * denied.
 */
interface LocationListener {
    fun locationEventReceived(evt: AIMLocationEvent)
}
