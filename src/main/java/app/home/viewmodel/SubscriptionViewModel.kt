/*
 * Fills a subscription screen for one series. It takes the offer title and text from OfferingRepo,
 * builds a monthly-and-annual price line from RevenueCatManager, and shows a description that
 * readMore switches between collapsed and expanded. onSubscribe passes the stored series to the
 * view as a SubscribeListener.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import com.revenuecat.purchases.PackageType
import ie.dalmetix.core.model.offering.OfferingRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.series.SeriesItem

class SubscriptionViewModel: BaseViewModel() {

    var subscriptionPackageText = MutableLiveData<String>()
    var hidePackageText = MutableLiveData<Boolean>(false)

    var seriesItem = MutableLiveData<SeriesItem>()

    val description = MutableLiveData<String>()
    var descriptionLines = MutableLiveData<Int>()
    var descriptionExpanded = MutableLiveData<Boolean>()

    var offerTitle = MutableLiveData<String>()
    var offeringDescription = MutableLiveData<String>()


    fun init(seriesItem: SeriesItem) {
        this.seriesItem.value=seriesItem

        val offer = OfferingRepo.getOffer(seriesItem.offerId)
        // When no offer matches offerId, both offerTitle and offeringDescription become null.
        offerTitle.value = offer?.title
        offeringDescription.value = OfferingRepo.getOffer(seriesItem.offerId)?.description

        description.value = seriesItem.description
        descriptionLines.value = 2
        descriptionExpanded.value = false

        val packageM = RevenueCatManager.getPackages(seriesItem, PackageType.MONTHLY).firstOrNull()
        val packageY = RevenueCatManager.getPackages(seriesItem, PackageType.ANNUAL).firstOrNull()

        // Only the first package of each type is used. A missing one puts "null" into the string,
        // for example "null/mo or €4.99/yr after trial", and hidePackageText is true whenever
        // either package is absent.
        subscriptionPackageText.value = packageM?.product?.price?.formatted + "/mo" + " or " + packageY?.product?.price?.formatted + "/yr" + " after trial"
        hidePackageText.value = packageY == null || packageM == null
    }

    fun onSubscribe() {
        (view as SubscribeListener<*>?)?.showSubscribe(seriesItem.value)
    }

    fun readMore() {
        // Any value other than 2, including null before init, counts as expanded. So the first
        // call after init expands to 100 lines, and the next call collapses back to 2.
        if (descriptionLines.value!=2) {
            descriptionLines.value = 2
            descriptionExpanded.value = false
        } else {
            descriptionLines.value = 100
            descriptionExpanded.value = true
        }
    }
}
