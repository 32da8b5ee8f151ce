/*
 * Backs the help screen: init stores the user, sets isDigicel to false, copies RevenueCat's
 * enabled flag into premiumEnabled and binds to the view. Each action is forwarded to the view
 * cast to HelpActivityViewModel, and does nothing while view is null.
 */
package ie.dalmetix.base.viewmodel.activity.help

import android.view.View

import androidx.lifecycle.MutableLiveData

import app.base3.BaseViewModel
import app.log2.LogHelper

import ie.dalmetix.core.model.revenuecat.RevenueCatManager
import ie.dalmetix.core.model.user.User

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HelpActivityVM : BaseViewModel() {

    var user: User? = null
    var isDigicel: MutableLiveData<Boolean> = MutableLiveData(false)
    var premiumEnabled: MutableLiveData<Boolean> = MutableLiveData(false)

    /**
     * bindData runs only if a view is already attached when init is called.
     */
    fun init(revenueCat: RevenueCatManager, user: User) {
        this.user = user
        isDigicel.value = false
        premiumEnabled.value = revenueCat.enabled

        (view as HelpActivityViewModel?)?.bindData(this)
    }

    /**
     * Does nothing without a stored user. On completion, MainScope runs the user clearing and
     * sign-out on the main thread.
     */
    fun deleteAccount() {
        this.user?.deleteAccount(
            onComplete = {
                MainScope().launch {
                    User.clearUser()
                    (view as HelpActivityViewModel?)?.signOut()
                }
            }
        )
    }

    fun contactSupport() {
        (view as HelpActivityViewModel?)?.contactSupport()
    }

    fun cancelSubscription() {
        LogHelper.debug(this, "cancelSubscription")
        (view as HelpActivityViewModel?)?.cancelSubscription()
    }

    fun close() {
        (view as HelpActivityViewModel?)?.close()
    }

    fun showDeleteAccountAlert() {
        (view as HelpActivityViewModel?)?.showDeleteAccountAlert()
    }

    fun onInfo(v: View) {
        (view as HelpActivityViewModel?)?.onInfo(v)
    }
}
