/*
 * Backs one alert view: init stores the alert, its position and two callbacks, and onClick either
 * runs the action callback or opens the alert's URL as a deep link through navigator, then
 * dismisses.
 */
package ie.dalmetix.base.viewmodel.compose.alert

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import ie.dalmetix.base.model.navigator.Navigator
import ie.dalmetix.core.model.alert.AlertItem
import ie.dalmetix.core.model.deeplink.DeepLinkManager
import app.base3.BaseViewModel

class AlertVM : BaseViewModel() {
    /**
     * Must be assigned before onClick meets an alert with a non-empty actionUrl, or the lateinit
     * access throws.
     */
    lateinit var navigator: Navigator

    var alert = MutableLiveData<AlertItem?>()
    var index= MutableLiveData<Int?>()
    var size= MutableLiveData<Int?>()
    private var onAction: () -> Unit = {}
    private var onDismiss: () -> Unit = {}

    fun init(alert: AlertItem, onAction: () -> Unit, onDismiss: () -> Unit = {}, index: Int? = null, size: Int = 0) {
        this.alert.value = alert
        this.index.value = index
        this.size.value = size
        this.onAction = onAction
        this.onDismiss = onDismiss
    }

    fun onClick() {
        if (alert.value?.actionUrl.isNullOrEmpty())
            onAction.invoke()
        else
            navigator.handleDeepLink(DeepLinkManager.parseLink(Uri.parse(alert.value?.actionUrl)))
        onDismiss.invoke()
    }
}
