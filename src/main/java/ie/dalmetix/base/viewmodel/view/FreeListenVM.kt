/*
 * Backs a free-listen view: init copies the repository's listens, enabled flag, offer and
 * entitlement; onClick then either raises an already-subscribed alert or opens the subscribe
 * screen with them. Set navigator and call init first.
 */
package ie.dalmetix.base.viewmodel.view

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel

import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.freelisten.FreeListenRepo
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

class FreeListenVM : BaseViewModel() {
    var listens: MutableLiveData<*> = MutableLiveData<Any?>()
    var enabled: MutableLiveData<Boolean> = MutableLiveData(false)
    var showAlreadySubscribedAlert: MutableLiveData<Boolean> = MutableLiveData(false)
    lateinit var navigator: Navigator
    private var rootOffer: String? = null
    private var rootEntitlement: String? = null


    fun init(repo: FreeListenRepo){
        listens = repo.listens
        enabled.value = repo.enabled
        rootOffer = repo.rootOffer
        rootEntitlement = repo.rootEntitlement
    }

    fun onClick(){

        if(RevenueCatManager.isPurchased(rootEntitlement)){
            // postValue may be called off the main thread and applies the value on a later
            // main-thread pass.
            showAlreadySubscribedAlert.postValue(true)
        }else {
            navigator.showSubscribe(rootOffer, rootEntitlement)
        }

    }
}
