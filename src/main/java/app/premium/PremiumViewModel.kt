/*
 * Exposes whether the user is premium as LiveData, false until init adopts RevenueCatManager's own
 * object.
 */
package app.premium

import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.base.viewmodel.ComposedViewModel
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

class PremiumViewModel : ComposedViewModel() {

    lateinit var navigator: Navigator


    var isPremium:MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Swaps the field itself, so observers attached earlier keep the old object.
     */
    fun init(revenueCatManager:RevenueCatManager) {
        isPremium = revenueCatManager.isPremium
    }

}
