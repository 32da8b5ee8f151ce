/*
 * Backs a subscription dialog. init loads the offering for an offer id and picks the title and
 * description text. It then takes the first monthly and annual RevenueCat packages and their
 * formatted prices, and binds itself to the dialog view. The loading flag is shared by the
 * handlers. While it is true, package selection, closing and repeated subscribe or restore taps
 * are ignored. The select handlers read the packages that init sets, so init should run first.
 */
package app.subscribe

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.home.viewmodel.FreeListenViewModel
import app.log2.LogHelper
import app.resources.AppInitializer
import app.resources.StringResourceIds
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.offering.OfferingItem
import ie.dalmetix.core.model.offering.OfferingRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class SubscribeViewModel : BaseViewModel() {

    var offerId: String? = null
    var entitlementId: String? = null
    var monthly: Package? = null
    var annual: Package? = null

    val freeListensViewModel = FreeListenViewModel()

    var monthlyPrice: MutableLiveData<String> = MutableLiveData()
    var annualPrice: MutableLiveData<String> = MutableLiveData()
    var selectedPackage: MutableLiveData<Package> = MutableLiveData()
    var loading: MutableLiveData<Boolean> = MutableLiveData(false)
    var offeringItem: MutableLiveData<OfferingItem> = MutableLiveData()
    var hasTrials: MutableLiveData<Boolean> = MutableLiveData()
    var isRoot: MutableLiveData<Boolean> = MutableLiveData(false)

    var title: MutableLiveData<String> = MutableLiveData()
    var description: MutableLiveData<String> = MutableLiveData()

    /**
     * True only when init found both a monthly and an annual package for the offer.
     */
    fun hasPackages(): Boolean = monthly != null && annual != null

    fun onSubscribe() {
        if (loading.value == true) return
        loading.value = true
    }

    fun onCheckSubscribe() {
        if (loading.value == true) return
        loading.value = true
        // The callback clears loading whether or not an error is passed, which re-enables the
        // other handlers.
        RevenueCatManager.restorePurchases { error ->
            loading.value = false
        }
    }

    fun onSelectMonthly() {
        if (loading.value == true) return
        // Sets null if init found no monthly package for the offer.
        selectedPackage.value = monthly
    }

    fun onSelectAnnual() {
        if (loading.value == true) return
        selectedPackage.value = annual
    }

    fun onClose() {
        // Closing does nothing while a request is in flight.
        if (loading.value != true) (view as? DialogBindable<*>)?.onClose()
    }

    fun init(offerId: String?, entitlementId: String?) {
        LogHelper.debug(this, "int viewmodel with  entitlementId:$entitlementId offerId:$offerId")
        this.offerId = offerId
        this.entitlementId = entitlementId

        offeringItem.value = OfferingRepo.getOffer(offerId)

        hasTrials.value = FreeListenRepo.enabled

        // Root mode needs both ids to match the repo's root values. If only one matches, the else
        // branch uses the offering's own title and description.
        isRoot.value = offerId == FreeListenRepo.rootOffer && entitlementId == FreeListenRepo.rootEntitlement

        if (isRoot.value == true) {
            if (FreeListenRepo.hasListens()) {
                // #LISTENS# is replaced by the listens value, or by an empty string when that
                // value is null. The title stays null if no AppInitializer instance exists.
                title.value = AppInitializer.instance?.getString(
                    StringResourceIds.subscribe_dialog_root_title
                )?.replace("#LISTENS#", FreeListenRepo.listens.value ?: "")
                description.value = AppInitializer.instance?.getString(StringResourceIds.subscribe_dialog_root_description)
            } else {
                // Builds the first day of next month from the current year and month + 1. In
                // December, month index 11 + 1 = 12, and the lenient Calendar rolls it to January
                // of the next year. The title then reads like "Jan 1st", with the month
                // abbreviation in the default locale.
                val format = SimpleDateFormat("MMM")
                val cal = Calendar.getInstance()
                val cal2 = Calendar.getInstance()
                cal2.clear()
                cal2.set(Calendar.YEAR, cal[Calendar.YEAR])
                cal2.set(Calendar.MONTH, cal[Calendar.MONTH] + 1) // add one month
                cal2.set(Calendar.DAY_OF_MONTH, 1)
                val date: Date = cal2.time // and get that as a Date
                val nextMonth = format.format(date)

                title.value = AppInitializer.instance?.getString(StringResourceIds.subscribe_dialog_root_title_0_listens)?.replace("#DATE#", "$nextMonth 1st")
                description.value = AppInitializer.instance?.getString(StringResourceIds.subscribe_dialog_root_description_0_listens)
            }
        } else {
            title.value = offeringItem.value?.title
            description.value = offeringItem.value?.description
        }


        // Only the first package of each type is kept. An empty list leaves the field null, so its
        // price LiveData is null too.
        monthly = RevenueCatManager.getPackages(offerId, PackageType.MONTHLY).firstOrNull()
        annual = RevenueCatManager.getPackages(offerId, PackageType.ANNUAL).firstOrNull()

        monthlyPrice.value = monthly?.product?.price?.formatted
        annualPrice.value  = annual?.product?.price?.formatted

        // Hands the same FreeListenRepo used above to the nested free-listen model. The view is
        // bound after this line, so it sees every value set in init.
        freeListensViewModel.init(FreeListenRepo)

        (view as? DialogBindable<SubscribeViewModel>)?.bindData(this)
    }
}
