/*
 * Wraps the RevenueCat Purchases SDK as a single app-wide holder of subscription state. init reads
 * the API key from AppConfig and configures the SDK. It then chains login and getInfo, so the user
 * identity is attached before offerings and customer info are fetched. getInfo caches the
 * offerings here, publishes customer info and a premium flag through LiveData, and marks the
 * manager initialised only once both have arrived. Package lookup, entitlement checks and purchase
 * all read that shared state, so they return empty or false answers until getInfo has completed,
 * and purchase does nothing before then.
 */
package ie.dalmetix.core.model.revenuecat

import android.app.Activity
import android.content.Context
import androidx.lifecycle.MutableLiveData
import co.AuthManager
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.Offering
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesAreCompletedBy
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.PurchasesErrorCode
import com.revenuecat.purchases.getOfferingsWith
import com.revenuecat.purchases.restorePurchasesWith
import com.revenuecat.purchases.interfaces.LogInCallback
import com.revenuecat.purchases.interfaces.PurchaseCallback
import com.revenuecat.purchases.interfaces.ReceiveCustomerInfoCallback
import com.revenuecat.purchases.models.StoreTransaction
import app.close.AppConfig
import ie.dalmetix.core.model.podcasts.PodcastItem
import ie.dalmetix.core.model.series.SeriesItem
import app.logging.AppLogger

object RevenueCatManager {

    /**
     * Set true only inside getInfo, once offerings and customer info are both loaded, and cleared
     * at the start of every getInfo call; purchase and getCurrentSubscriptions return early while
     * it is false.
     */
    internal var isInitialised = false
    /**
     * True only when the config has a revenuecat apiKey; when false, init completes with no error
     * and getInfo does no SDK work.
     */
    var enabled = false
    var hasTrials = false

    var customerInfo: MutableLiveData<CustomerInfo?> = MutableLiveData()
    /**
     * True when the customer has at least one active entitlement of any kind; getInfo and a
     * successful purchase update it, but getCurrentSubscriptions does not.
     */
    var isPremium: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * Last offerings received by getInfo; getPackages and getRevenueCatOfferingForOfferID read
     * only this cached value and never fetch.
     */
    internal var offerings: Offerings? = null

    class RevenueCatError(var message: String?)

    fun init(context: Context, config: AppConfig?, onComplete: (PurchasesError?) -> Unit) {

        AppLogger.d("RevenueCatManager init()")

        this.enabled = config?.hasValue("revenuecat", "apiKey") == true

        if (this.enabled) {
            val publicApiKey = config?.getValue("revenuecat", "apiKey") ?: ""

            if (config?.hasValue("revenuecat", "hasTrials") == true) {
                // String.toBoolean is true only for "true" in any letter case, so a value such as
                // "yes" or "1" leaves trials off.
                this.hasTrials = config.getValue("revenuecat", "hasTrials")?.toBoolean() == true
            }

            // Completion mode REVENUECAT makes the SDK itself acknowledge and finish the store
            // transactions.
            Purchases.configure(
                PurchasesConfiguration.Builder(context, publicApiKey)
                    .purchasesAreCompletedBy(PurchasesAreCompletedBy.REVENUECAT)
                    .diagnosticsEnabled(false)
                    .build()
            )

            // The lambda ignores login's result and runs getInfo again, so init's callback reports
            // the outcome of that second refresh and any error from the first pass is dropped.
            this.login { this.getInfo(onComplete) }
        }
        else {
            AppLogger.d("No Revenue cat api key set on config")
            onComplete(null)
        }
    }

    fun login(onComplete: (PurchasesError?) -> Unit) {

        if (!this.enabled) {
            // Callers other than init reach this path, and they get a configuration error when no
            // API key was set.
            onComplete(PurchasesError(PurchasesErrorCode.ConfigurationError, "Revenucat not enabled"))
            return
        }

        val user = AuthManager.getUser()
        // Without a signed-in uid the SDK logIn call is skipped and only offerings and customer
        // info are refreshed.
        if (user.uid.isNullOrEmpty()) {
            this.getInfo(onComplete)
            return
        }

        Purchases.sharedInstance.logIn(user.uid ?: "", object : LogInCallback {
            // A failed login is only logged; the flow still continues into getInfo, so the
            // caller's result comes from that fetch rather than from the login.
            override fun onError(error: PurchasesError) {
                AppLogger.d("Revenue cat user login error: " + error.message)
                getInfo(onComplete)
            }

            override fun onReceived(customerInfo: CustomerInfo, created: Boolean) {
                AppLogger.d("Revenue cat user logged in")
                // Email and display name are sent to the SDK as subscriber attributes only after a
                // successful login.
                Purchases.sharedInstance.setEmail(user.email)
                Purchases.sharedInstance.setDisplayName(user.name)
                getInfo(onComplete)
            }

        })
    }

    fun logout() {

        if (!this.enabled && !this.isInitialised) {
            return
        }

        // Both outcomes refresh state with an empty callback, so LiveData observers see the change
        // (customer info briefly goes to null) but no caller is notified.
        Purchases.sharedInstance.logOut(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                AppLogger.d("Revenue cat log out error: " + error.message)
                getInfo { }
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                AppLogger.d("Revenue cat logged out")
                getInfo { }
            }

        })

    }

    fun getCurrentSubscriptions(onComplete: (PurchasesError?) -> Unit) {

        // Returns without calling onComplete until getInfo has finished, so a caller waiting on
        // the callback gets no answer in that state.
        if (!this.isInitialised) {
            return
        }

        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onError(error: PurchasesError) {
                AppLogger.e(error.message)
                onComplete(error)
            }

            override fun onReceived(customerInfo: CustomerInfo) {
                AppLogger.d(customerInfo.toString())
                // Updates customerInfo only; isPremium keeps its previous value.
                this@RevenueCatManager.customerInfo.value = customerInfo
                onComplete(null)
            }
        })
    }

    // Offerings and customer info are fetched in parallel; whichever arrives last completes the call.
    fun getInfo(onComplete: (PurchasesError?) -> Unit) {

        // Returns without invoking onComplete, unlike login, which reports a configuration error
        // in the same situation.
        if (!this.enabled) {
            return
        }

        this.isInitialised = false
        // Clearing customer info first lets the offerings callback tell whether this round's
        // customer-info fetch has already landed.
        this.customerInfo.value = null

        Purchases.sharedInstance.getOfferingsWith(
            onError = { error ->
                AppLogger.e(error.message)
                onComplete(error)
            },
            onSuccess = { offerings ->
                AppLogger.d(offerings.toString())
                this.offerings = offerings

                if (customerInfo.value != null) {
                    // Reached only when customer info has already arrived, so this callback is the
                    // second of the pair and finishes the call.
                    this.isInitialised = true
                    onComplete(null)
                }
            }
        )


        Purchases.sharedInstance.getCustomerInfo(object : ReceiveCustomerInfoCallback {
            override fun onReceived(customerInfo: CustomerInfo) {
                AppLogger.d(customerInfo.toString())
                this@RevenueCatManager.customerInfo.value = customerInfo
                // Example: one active entitlement of any id gives true; none gives false.
                this@RevenueCatManager.isPremium.value = customerInfo.entitlements.active.isNotEmpty()

                if (offerings != null) {
                    isInitialised = true
                    onComplete(null)
                }
            }

            override fun onError(error: PurchasesError) {
                AppLogger.e(error.message)
                // A failure in either fetch is passed straight to the caller with the SDK error.
                onComplete(error)
            }
        })
    }


    fun restorePurchases(onComplete: (PurchasesError?) -> Unit) {

        // On success the state is refreshed through getInfo before onComplete runs; on failure the
        // SDK error is replaced by a generic customer-info error.
        Purchases.sharedInstance.restorePurchasesWith(
            onError = { onComplete(PurchasesError(PurchasesErrorCode.CustomerInfoError, "Could not restore purchase")) },
            onSuccess = { this.getInfo(onComplete) }
        )

        Purchases.sharedInstance.restorePurchasesWith(
            onSuccess = { this.getInfo(onComplete) }
        )
    }

    fun getPackages(item: SeriesItem?, withType: PackageType? = null): List<Package> {
        return this.getPackages(item?.offerId, withType)
    }

    /**
     * Example: with withType MONTHLY, an offering holding monthly and annual packages yields only
     * the monthly one. A null or unknown offerId, or offerings that are not loaded yet, yields an
     * empty list.
     */
    fun getPackages(offerId: String?, withType: PackageType? = null): List<Package> {

        var packages = mutableListOf<Package>()

        val offers = this.offerings?.all?.get(offerId)
        offers?.availablePackages?.forEach { p ->

            if (withType != null) {
                if (p.packageType == withType) { packages.add(p) }
            }
            else {
                packages.add(p)
            }
        }

        return packages
    }

    /**
     * Falls back to the current offering when offerId is null or not found, and returns null only
     * when neither offering exists.
     */
    fun getRevenueCatOfferingForOfferID(offerId: String?): Offering? {
        return if (this.offerings?.getOffering(offerId ?: "") != null) {
            this.offerings?.getOffering(offerId ?: "")
        } else {
            if (this.offerings?.current != null) {
                this.offerings?.current
            } else {
                null
            }
        }
    }

    fun isPurchased(item: SeriesItem?): Boolean {
        return this.isPurchased(item?.entitlement?.externalId)
    }

    fun isPurchased(item: PodcastItem?): Boolean {
        return this.isPurchased(item?.entitlement?.externalId)
    }

    /**
     * True only when customer info is loaded and holds an active entitlement with this id, so it
     * is always false before getInfo completes.
     */
    fun isPurchased(entitlementId: String?): Boolean {
        return this.customerInfo.value?.entitlements?.get(entitlementId ?: "")?.isActive == true
    }


    fun purchase(activity: Activity, purchasePackage: Package?, item: SeriesItem?, onComplete: (RevenueCatError?) -> Unit) {
        // A null item makes this a no-op, and onComplete is never called.
        item?.let {
            this.purchase(activity, purchasePackage, item.entitlement?.externalId, onComplete)
        }
    }

    fun purchase(activity: Activity, purchasePackage: Package?, entitlementId: String?, onComplete: (RevenueCatError?) -> Unit) {

        if (!this.isInitialised) {
            return
        }

        if (entitlementId == null) {
            AppLogger.e("RevenueCatManager", "No entitlement id on series when purchasing")
            onComplete(RevenueCatError("There was a problem with this purchase"))
            return
        }

        // A purchase is only attempted for users whose email is verified; an unverified user gets
        // an error, and the login process is started.
        AuthManager.isCurrentUserEmailVerified { result -> val (isVerified, error) = result as Pair<Boolean, Any?>
            if (!isVerified) {
                AppLogger.e("RevenueCatManager", "User has not verified their account for when purchasing")
                onComplete(RevenueCatError("Please verify your email before making a purchase"))
                AuthManager.startLoginProcess(true, null)

            }
            else {

                if (purchasePackage != null) {

                    Purchases.sharedInstance.purchasePackage(activity, purchasePackage, object : PurchaseCallback {
                        override fun onCompleted(
                            storeTransaction: StoreTransaction,
                            customerInfo: CustomerInfo
                        ) {
                            // Success requires this specific entitlement to be active in the
                            // returned info. A completed store transaction without it is reported
                            // as a failure, and the shared state is not updated.
                            val customerInfoEntitlementsGet =
                                customerInfo.entitlements.get(entitlementId)

                            if (customerInfoEntitlementsGet?.isActive == true) {
                                AppLogger.d("Purchase Successful")
                                this@RevenueCatManager.customerInfo.value = customerInfo
                                this@RevenueCatManager.isPremium.value = customerInfo.entitlements.active.isNotEmpty()
                                onComplete(null)
                            }
                            else {
                                AppLogger.e("RevenueCatManager", "Entitlement is not active after purchase")
                                onComplete(RevenueCatError("There was a problem with this purchase"))
                            }
                        }

                        override fun onError(error: PurchasesError, userCancelled: Boolean) {

                            AppLogger.e(error.message)
                            // A user cancellation reports null, the same as success, so the caller
                            // cannot tell the two apart from the callback alone.
                            if (userCancelled) {
                                onComplete(null)
                            } else {
                                onComplete(RevenueCatError("There was a problem with this purchase"))
                            }
                        }

                    })
                }
                else {
                    AppLogger.e("RevenueCatManager", "No package was selected on purchase")
                    onComplete(RevenueCatError("Please select a package you wish to purchase"))
                }
            }
        }

    }
}
