/*
 * Exposes one alert's image URL, title and body as LiveData for a view, and on close marks that
 * alert as shown in preferences and re-posts the repository's alert list to its observers. init
 * must come before onClose, which otherwise only re-posts a private list holding null.
 */
package app.alert

import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import app.base3.BaseViewModel
import app.log2.LogHelper
import ie.dalmetix.core.model.alert.AlertItem
import ie.dalmetix.core.model.alert.AlertRepo

class AlertViewModel : BaseViewModel() {

    private var alertItem: AlertItem? = null
    private var alerts: MutableLiveData<List<AlertItem>?> = MutableLiveData(null)
    private var prefs: SharedPreferences? = null
    var imageUrl: MutableLiveData<String> = MutableLiveData(null)
    var title: MutableLiveData<String> = MutableLiveData(null)
    var body: MutableLiveData<String> = MutableLiveData(null)

    fun init(
        alertItem: AlertItem?,
        alertRepo: AlertRepo,
        prefs: SharedPreferences?
    ) {
        LogHelper.debug(this, "init()")
        this.alertItem = alertItem
        this.alerts = alertRepo.alerts
        this.prefs = prefs
        imageUrl.value = alertItem?.imageUrl
        title.value = alertItem?.title
        body.value = alertItem?.body
    }

    override fun onCleared() {
        LogHelper.debug(this, "onCleared()")
    }

    /**
     * With null prefs nothing is saved; a null item or id makes the key end in the text null.
     */
    fun onClose() {
        // mark this alert as shown
        prefs?.edit()?.putBoolean("settings_alert_shown${alertItem?.id}", true)?.apply()
        // re-emit the current alerts so observers refresh
        alerts.postValue(alerts.value)
    }
}
