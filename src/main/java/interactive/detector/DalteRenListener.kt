package interactive.detector

import android.net.Uri
import com.obleno.dalteren.InteractivityEvent

/**
 * The owner of an interactive ad's detector controller: told what the ad's actions ask of the
 * ad, asked about coupons, and told when the controller's detector finished.
 */
interface DalteRenListener {
    fun didReceiveInteractivityEvent(interactive: DetectorController, interactivityEvent: InteractivityEvent)

    fun shouldOverrideCouponPresenting(interactive: DetectorController, couponUri: Uri): Boolean

    fun didFinish(interactive: DetectorController)
}
