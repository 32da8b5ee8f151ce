// Stand-in for the RevenueCat SDK (com.revenuecat:purchases): a billing service, which is not
// rebuilt here (no app store and no RevenueCat server). It answers as a store with no products
// and a customer with no purchases: configure takes any key, log in and out keep the user id,
// customer info has no active entitlement, offerings hold none, a purchase fails with a store
// error and a restore finds nothing. Callbacks run on the main thread, as the SDK's do (at once when
// asked from it). Only the members the app calls are here.
package com.revenuecat.purchases

import android.app.Activity
import android.os.Handler
import android.os.Looper
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback

class Purchases private constructor(val configuration: PurchasesConfiguration) {

    var appUserID: String = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        private set

    private val main = Handler(Looper.getMainLooper())

    private fun answer(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else main.post(block)
    }

    private fun customerInfo() = CustomerInfo(EntitlementInfos(emptyMap()), appUserID)

    fun logIn(newAppUserID: String, callback: LogInCallback) {
        val created = newAppUserID != appUserID
        appUserID = newAppUserID
        answer { callback.onReceived(customerInfo(), created) }
    }

    fun logOut(callback: ReceiveCustomerInfoCallback) {
        appUserID = "\$RCAnonymousID:" + java.util.UUID.randomUUID().toString().replace("-", "")
        answer { callback.onReceived(customerInfo()) }
    }

    fun setEmail(email: String?) {}

    fun setDisplayName(displayName: String?) {}

    fun getCustomerInfo(callback: ReceiveCustomerInfoCallback) {
        answer { callback.onReceived(customerInfo()) }
    }

    fun getOfferings(onError: (PurchasesError) -> Unit, onSuccess: (Offerings) -> Unit) {
        answer { onSuccess(Offerings(null, emptyMap())) }
    }

    fun restorePurchases(onError: (PurchasesError) -> Unit, onSuccess: (CustomerInfo) -> Unit) {
        answer { onSuccess(customerInfo()) }
    }

    fun purchasePackage(activity: Activity, packageToPurchase: Package, callback: PurchaseCallback) {
        answer {
            callback.onError(PurchasesError(PurchasesErrorCode.StoreProblemError, "No store on this device"), false)
        }
    }

    companion object {
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "There is no singleton instance. Make sure you configure Purchases before trying to get the default instance.")

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration).also { instance = it }
    }
}

fun Purchases.getOfferingsWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (Offerings) -> Unit) =
    getOfferings(onError, onSuccess)

fun Purchases.restorePurchasesWith(onError: (PurchasesError) -> Unit = {}, onSuccess: (CustomerInfo) -> Unit) =
    restorePurchases(onError, onSuccess)
