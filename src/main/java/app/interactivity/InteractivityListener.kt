package app.interactivity

import android.net.Uri
import app.ads2.AdDetails
import app.ads2.AdModule
import com.obleno.dalteren.InteractivityEvent

/**
 * The app's listener to an ad manager's interactive ads: told when an interaction skips or
 * extends an ad, and asked whether it presents a coupon itself.
 */
interface InteractivityListener {
    fun onReceiveInteractivityEvent(adManager: AdModule, adData: AdDetails, event: InteractivityEvent)

    fun shouldOverrideCouponPresenting(adManager: AdModule, couponUri: Uri): Boolean = false
}
