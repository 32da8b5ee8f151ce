// Stand-in for RevenueCat's paywall UI (com.revenuecat:purchases-ui), a part of the billing
// service (see ../../Purchases.kt): a plain paywall that lists the offering's packages (the
// current offering when none is given), each a button that buys it, with "Restore purchases" and
// "Close"; it shows only while the customer lacks the required entitlement. Purchases and
// restores go through Purchases and are told to the listener.
package com.revenuecat.purchases.ui.revenuecatui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.restorePurchasesWith

interface PaywallListener {
    fun onPurchaseStarted(rcPackage: Package) {}
    fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {}
    fun onPurchaseError(error: PurchasesError) {}
    fun onPurchaseCancelled() {}
    fun onRestoreStarted() {}
    fun onRestoreCompleted(customerInfo: CustomerInfo) {}
    fun onRestoreError(error: PurchasesError) {}
}

class PaywallDialogOptions(
    val requiredEntitlementIdentifier: String?,
    val offering: Offering?,
    val dismissRequest: () -> Unit,
    val listener: PaywallListener?,
) {
    class Builder {
        private var requiredEntitlementIdentifier: String? = null
        private var offering: Offering? = null
        private var dismissRequest: () -> Unit = {}
        private var listener: PaywallListener? = null

        fun setRequiredEntitlementIdentifier(requiredEntitlementIdentifier: String?) = apply { this.requiredEntitlementIdentifier = requiredEntitlementIdentifier }
        fun setOffering(offering: Offering?) = apply { this.offering = offering }
        fun setDismissRequest(dismissRequest: () -> Unit) = apply { this.dismissRequest = dismissRequest }
        fun setListener(listener: PaywallListener?) = apply { this.listener = listener }
        fun build() = PaywallDialogOptions(requiredEntitlementIdentifier, offering, dismissRequest, listener)
    }
}

@Composable
fun PaywallDialog(paywallDialogOptions: PaywallDialogOptions) {
    val options = paywallDialogOptions
    val context = LocalContext.current
    var offering by remember { mutableStateOf(options.offering) }
    var entitled by remember { mutableStateOf(false) }
    LaunchedEffect(options) {
        val purchases = Purchases.sharedInstance
        if (offering == null) purchases.getOfferingsWith { offering = it.current }
        options.requiredEntitlementIdentifier?.let { id ->
            purchases.getCustomerInfo(object : ReceiveCustomerInfoCallback {
                override fun onReceived(customerInfo: CustomerInfo) {
                    entitled = customerInfo.entitlements[id]?.isActive == true
                    if (entitled) options.dismissRequest()
                }
                override fun onError(error: PurchasesError) {}
            })
        }
    }
    if (entitled) return

    // The paywall is laid out in place as a plain column of price buttons, with no dialog window
    // and no paywall design; the library's PaywallDialog shows the offering's configured paywall
    // in a dialog.
    Column(Modifier.background(Color.White).padding(16.dp)) {
        offering?.availablePackages?.forEach { rcPackage ->
            TextButton(onClick = {
                options.listener?.onPurchaseStarted(rcPackage)
                Purchases.sharedInstance.purchasePackage(context.activity(), rcPackage, object : PurchaseCallback {
                    override fun onCompleted(storeTransaction: StoreTransaction, customerInfo: CustomerInfo) {
                        options.listener?.onPurchaseCompleted(customerInfo, storeTransaction)
                    }
                    override fun onError(error: PurchasesError, userCancelled: Boolean) {
                        if (userCancelled) options.listener?.onPurchaseCancelled() else options.listener?.onPurchaseError(error)
                    }
                })
            }) { Text(rcPackage.product.price.formatted, color = Color.Black) }
        }
        TextButton(onClick = {
            options.listener?.onRestoreStarted()
            Purchases.sharedInstance.restorePurchasesWith(
                onError = { options.listener?.onRestoreError(it) },
                onSuccess = { options.listener?.onRestoreCompleted(it) },
            )
        }) { Text("Restore purchases", color = Color.Black) }
        TextButton(onClick = options.dismissRequest) { Text("Close", color = Color.Black) }
    }
}

private tailrec fun Context.activity(): Activity = if (this is Activity) this else (this as ContextWrapper).baseContext.activity()
