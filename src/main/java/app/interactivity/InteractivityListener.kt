package app.interactivity

import app.ads2.AdDetails
import app.ads2.AdModule
import com.obleno.dalteren.InteractivityEvent

/**
 * The app's listener to an ad manager's interactive ads: told when an interaction skips or
 * extends an ad.
 */
interface InteractivityListener {
    fun onReceiveInteractivityEvent(adManager: AdModule, adData: AdDetails, event: InteractivityEvent)
}
