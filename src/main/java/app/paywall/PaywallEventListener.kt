/*
 * Receives RevenueCat paywall callbacks and routes them to the owning subscription dialog. A
 * completed purchase or an error goes to the dialog's handlers, a restore asks the dialog's view
 * model to re-check the subscription, and a cancel shows a toast on the dialog's activity. Every
 * callback writes a debug log line.
 */
package app.paywall

import android.widget.Toast
import app.log2.LogHelper
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener

// listen to subscription events
class PaywallEventListener(private val dialog: PodcastSubscriptionDialog) : PaywallListener {

    override fun onPurchaseCancelled() {
        super.onPurchaseCancelled()
        LogHelper.debug(this, "onPurchaseCancelled")
        Toast.makeText(dialog.activity, "Purchase Cancelled", Toast.LENGTH_LONG).show()
    }

    override fun onPurchaseCompleted(
        customerInfo: CustomerInfo,
        storeTransaction: StoreTransaction
    ) {
        LogHelper.debug(this, "onPurchaseCompleted")
        dialog.handlePurchaseCompleted()
    }

    override fun onPurchaseError(error: PurchasesError) {
        super.onPurchaseError(error)
        LogHelper.debug(this, "onPurchaseError")
        dialog.handlePurchaseError(error)
    }

    override fun onPurchaseStarted(rcPackage: Package) {
        super.onPurchaseStarted(rcPackage)
        // Logs the ids the view model was initialised with, so a started purchase can be matched
        // to its offer.
        LogHelper.debug(this, "onPurchaseStarted entitlementId:${dialog.viewModel.entitlementId} offerId:${dialog.viewModel.offerId}")
    }

    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
        LogHelper.debug(this, "onRestoreCompleted")
        // A restore does not close the dialog here; the view model's subscription check decides
        // what follows.
        dialog.viewModel.onCheckSubscribe()
    }
}
