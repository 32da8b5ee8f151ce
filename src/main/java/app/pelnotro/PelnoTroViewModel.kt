/*
 * Per-series settings screen. init reads the series' notification and auto-download flags from
 * SharedPreferences into LiveData, using keys made of a fixed prefix plus the series id. The on*
 * methods write each flag back with commit, and unsubscribe unfollows the series for the current
 * user, removes its notification preference, re-posts the shared series list and closes the view.
 * Notifications default to false and auto-download to true.
 */
package app.pelnotro

import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import co.AuthManager
import app.base3.BaseViewModel
import app.log2.LogHelper.debug
import ie.dalmetix.core.model.notification.NotificationManager
import ie.dalmetix.core.model.series.SeriesItem
import ie.dalmetix.core.model.series.SeriesRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import ie.dalmetix.core.model.user.User

class PelnoTroViewModel : BaseViewModel() {

    var seriesItem = MutableLiveData<SeriesItem?>()
    private var preferences : SharedPreferences? = null
    var notifications = MutableLiveData<Boolean?>(false)
    var autoDownload = MutableLiveData<Boolean?>(false)

    fun init(pref : SharedPreferences?, series : SeriesItem?) {
        preferences = pref
        seriesItem.value = series
        // With a null pref the LiveData becomes null, not false. A null series makes the key end
        // in "null".
        notifications.value =  pref?.getBoolean("SettingsNotificationSeries" + series?.id.toString(), false)

        // Plain concatenation gives the same key text as toString above, so this key matches the
        // one written in onAutoDownload.
        autoDownload.value =  pref?.getBoolean("SettingsAutoDownloadSeries" + series?.id, true)

        view?.bindData(this)
    }

    fun onNotifications(on : Boolean) {
        debug(this, "onNewsAndUpdates(${on})")
        // commit = true writes synchronously on the calling thread instead of in the background.
        preferences?.edit(commit = true) { putBoolean("SettingsNotificationSeries" + seriesItem.value?.id.toString(), on) }

        seriesItem.value?.let {
            ReportingManager.reportNotificationPreference(it, on)
        }
    }

    fun unsubscribe() {
        seriesItem.value?.let {
            // Needs AuthManager.user to be a BellavexUser; the cast throws otherwise. The success
            // lambda only logs.
            User.unfollowUserSeries(AuthManager.user as BellavexUser, it, {
                debug(this, "Unfollow() success")
            })
            NotificationManager.removePreference(it)

            // re-post the series list so its observers refresh
            val items = SeriesRepo.seriesItems.value
            // Observers first see an empty list, then the original. If the list was null, null is
            // posted again.
            SeriesRepo.seriesItems.value = ArrayList()
            SeriesRepo.seriesItems.value = items
        }
        (view as? PelnoTroView)?.close()
    }

    fun onAutoDownload(on : Boolean) {
        debug(this, "onNewsAndUpdates(${on})")
        // Same key as the auto-download read in init.
        preferences?.edit(commit = true) { putBoolean("SettingsAutoDownloadSeries" + seriesItem.value?.id, on) }
    }

    fun close() {
        (view as? PelnoTroView)?.close()
    }

}
