/*
 * Backs a free-listen tile: init takes the listen count, enabled flag and offer and entitlement
 * ids from the repo. A tap raises the already-subscribed alert when the entitlement is already
 * purchased, and otherwise asks the navigator to open the subscribe screen for that offer.
 */
package app.home.viewmodel

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import java.math.BigDecimal

class FreeListenViewModel : ComposedViewModel() {

    var listens: MutableLiveData<String> = MutableLiveData()
    var enabled: MutableLiveData<Boolean> = MutableLiveData(false)
    private var rootOffer: String? = null
    private var rootEntitlement: String? = null
    var showAlreadySubscribedAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    lateinit var navigator: Navigator

    fun init(repo: FreeListenRepo) {
        // The field is replaced with the repo's own LiveData instance, so init must run before
        // observers are bound, or they keep watching the discarded one.
        listens = repo.listens
        enabled.value = repo.enabled
        rootOffer = repo.rootOffer
        rootEntitlement = repo.rootEntitlement
    }

    fun onClick() {
        if (RevenueCatManager.isPurchased(rootEntitlement)) {
            showAlreadySubscribedAlert.postValue(true)
        } else {
            navigator.showSubscribe(rootOffer, rootEntitlement)
        }
    }

    /**
     * The already-subscribed alert was dismissed: it is hidden until the next tap.
     */
    fun onAlreadySubscribedAlertDismissed() {
        showAlreadySubscribedAlert.value = false
    }
}
