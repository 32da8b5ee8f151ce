package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import ie.dalmetix.core.model.revenuecat.RevenueCatManager

/**
 * The app bar's profile and search actions: whether the listener is premium (the store's active
 * entitlements), which swaps the profile icon for the premium one.
 */
class ActionViewModel : ViewModel() {
    val premium: LiveData<Boolean> = RevenueCatManager.isPremium
}
