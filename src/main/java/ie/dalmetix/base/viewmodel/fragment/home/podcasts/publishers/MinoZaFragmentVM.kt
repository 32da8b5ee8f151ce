/*
 * Backs a publisher screen: init stores the publisher, then fills LiveData for the header image,
 * the offering description and the formatted monthly price, sets the premium flags, starts free
 * listens, may start a stacks feed, and finally binds the view. updatePremium reads monthlyPackage
 * and publisherItem, so its result depends on init having set them first. It can be called again
 * later to refresh the purchase state. The close, share and subscribe handlers forward to the view
 * cast as PublisherView, which is skipped when the view is null.
 */
package ie.dalmetix.base.viewmodel.fragment.home.podcasts.publishers

import androidx.lifecycle.MutableLiveData
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PackageType
import com.renvolia.framework.feed.startFeedsAsync
import dispatch.CoroutineDispatchers
import app.feed2.FeedConfig as FeedOptions
import app.home.viewmodel.FreeListenViewModel
import app.http.FeedConfig
import app.http.HttpFeedProvider
import ie.dalmetix.core.model.api.Api
import ie.dalmetix.core.model.feed.BellavexFeed
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.offering.OfferingRepo
import ie.dalmetix.core.model.publishers.PublisherItem
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.stacks.StackFeed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.base3.BaseViewModel

class MinoZaFragmentVM : BaseViewModel() {

    var freeListensViewModel = FreeListenViewModel()
    var hideEntitlement = MutableLiveData(false)
    var monthlyPrice = MutableLiveData<String>()
    var headerImage = MutableLiveData<String>()
    var offeringDescription = MutableLiveData<String>()
    var filterEnabled = MutableLiveData(false)
    var isPurchased = MutableLiveData(false)

    private var publisherItem: PublisherItem? = null
    private var monthlyPackage: Package? = null

    fun init(publisher: PublisherItem?, offeringRepo: OfferingRepo) {

        // set item's publisher
        publisherItem = publisher

        // setup header image
        headerImage.value = publisherItem?.imageUrl

        // setup monthly package
        monthlyPackage =
            RevenueCatManager.getPackages(publisherItem?.offer?.externalId, PackageType.MONTHLY)
                .firstOrNull()

        val entitlement = offeringRepo.getOffer(publisherItem?.offer?.externalId)

        // setup description
        offeringDescription.value = entitlement?.description

        // This is null when no monthly package was found, because firstOrNull returns null on an
        // empty package list.
        monthlyPrice.value = monthlyPackage?.product?.price?.formatted

        // This has to run after monthlyPackage is assigned, since hideEntitlement is computed from
        // it.
        updatePremium()

        // setup free listens
        freeListensViewModel.init(FreeListenRepo)

        val url = Api.getNetworkStacksFeedUrl(publisherItem?.networkId)
        LogHelper.info(this, "url: $url")
        // The feed starts only when a URL exists and the publisher has no stack items value yet.
        // For example, a null or empty URL skips the feed entirely, and so does a publisher whose
        // stack items are already set.
        if ((url.isNullOrEmpty().not()) && publisherItem?.stackItems?.value == null) {
            // setup StackFeed
            val feedConfig =
                FeedConfig(feedName = "StackFeed", url ?: "", headerBuilder = BellavexFeed.headerBuilder)
            val stackFeed = StackFeed(FeedOptions(provider = HttpFeedProvider(feedConfig)))
            CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                startFeedsAsync(listOf(stackFeed)).run {
                    // The subscription is opened only after startFeedsAsync returns, and the
                    // collector receives both the launched scope and this view model.
                    stackFeed.openSubscription(SubscriptionCollector(this, this@MinoZaFragmentVM))
                }
            }
        }

        (view as PublisherView?)?.bindData(this)
    }

    fun updatePremium() {
        isPurchased.value = RevenueCatManager.isPurchased(publisherItem?.entitlement?.externalId)
        // Example: if a monthly package exists and isPurchased is false, this gives false and the
        // entitlement stays visible. If there is no package, or the item is already purchased, it
        // gives true.
        hideEntitlement.value = monthlyPackage == null || isPurchased.value == true
    }

    fun onClose() {
        (view as PublisherView?)?.onClose()
    }

    fun onShare() {
        (view as PublisherView?)?.onShare()
    }

    fun onSubscribe() {
        (view as PublisherView?)?.onSubscribe()
    }

}
