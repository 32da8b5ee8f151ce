package app.ads

import com.renvolia.framework.base.advert.AIMAdEvent

/**
 * Listens to one advert view: told when its advert loads, fails, closes or is clicked.
 */
interface AdvertListener {
    fun advertEvent(event: AIMAdEvent)
}
