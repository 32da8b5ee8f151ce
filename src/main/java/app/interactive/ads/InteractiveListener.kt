/*
 * Connects detector callbacks to the shared maps and listeners kept by InteractivityManager.
 * Events are forwarded unchanged. Coupon decisions go to the listener stored for the controller's
 * ad manager, which is read through get() and may be absent. didFinish takes the finished
 * controller out of interactiveMatrix and drops any ad group or manager entry left empty.
 */
package app.interactive.ads

import android.net.Uri
import com.obleno.dalteren.InteractivityEvent
import interactive.detector.DetectorController
import interactive.detector.DalteRenListener
import app.interactivity.InteractivityManager

class InteractiveListener() : DalteRenListener {
    override fun didReceiveInteractivityEvent(
        interactive: DetectorController,
        interactivityEvent: InteractivityEvent
    ) {
        InteractivityManager.notifyInteractivityEvent(interactive.adBaseManagerForModules, interactive.adData, interactivityEvent)
    }

    override fun shouldOverrideCouponPresenting(
        interactive: DetectorController,
        couponUri: Uri
    ): Boolean {
        InteractivityManager.cleanupListenerMap()

        // The listener map is keyed by the controller's ad manager, so all controllers of one
        // manager share one listener.
        val listener = InteractivityManager.interactivityListener[interactive.adBaseManagerForModules]

        listener?.let { callback ->
            // a live listener is asked whether it presents the coupon itself
            callback.get()?.let {
                return it.shouldOverrideCouponPresenting(interactive.adBaseManagerForModules, couponUri)
            }
        }

        // Without a live listener, false keeps the default coupon presentation.
        return false
    }

    override fun didFinish(interactive: DetectorController) {
        interactive.listener = null

        val adBaseManager = interactive.adBaseManagerForModules
        // If the manager has no entry, nothing is done, not even interactive.cleanup().
        InteractivityManager.interactiveMatrix[adBaseManager]?.let { data ->
            interactive.cleanup()

            (data[interactive.adData])?.let { group ->
                group.remove(interactive)
            }

            (data[interactive.adData])?.let { group ->
                if (group.size == 0) {
                    // Pruning works in two levels. For example, a manager with one ad holding one
                    // controller loses both the ad group and its own entry here, so later lookups
                    // find nothing.
                    data.remove(interactive.adData)
                    if (data.size == 0) {
                        InteractivityManager.interactiveMatrix.remove(adBaseManager)
                    }
                }
            }
        }

    }
}
