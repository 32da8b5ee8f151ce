/*
 * Backs an account settings screen and runs only after init has supplied the user and preferences.
 * init loads live data from the user and stored preferences: the user's decoded name and email,
 * three toggles, a device and display summary, app version data and a per-user marketing opt-in
 * flag. It then marks the session logged in and asks the view to bind. Action methods log a debug
 * line and most forward to the view cast as AccountSettingsView; management actions and most
 * toggles return early when isLoggedIn is false. Toggle handlers write to SharedPreferences under
 * the same keys init reads from.
 */
package app.settings2

import account.AccountSettingsView
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.DisplayMetrics
import androidx.core.content.edit
import androidx.lifecycle.MutableLiveData
import app.analytics4.newEvent
import app.base3.BaseViewModel
import app.buildconfig.AppVersionInfo
import app.log2.debug
import com.renvolia.framework.analytics.Analytics
import ie.dalmetix.core.model.analytics.BellaVexAnalytics
import ie.dalmetix.core.model.download.PodcastDownloadRepo
import ie.dalmetix.core.model.user.BellavexUser
import ie.dalmetix.core.model.user.ReportingManager
import ie.dalmetix.core.model.user.User
import java.net.URLDecoder

class AccountSettingsViewModel : BaseViewModel() {

    val userName = MutableLiveData<String?>()
    val email = MutableLiveData<String?>()
    val wifiOnly = MutableLiveData<Boolean?>()
    val autoDeleteDownloads = MutableLiveData<Boolean?>()
    val hdStreams = MutableLiveData<Boolean?>()
    val deviceInfo = MutableLiveData<String>()
    /**
     * Starts false, so the guarded actions do nothing until init sets it to true.
     */
    val isLoggedIn = MutableLiveData<Boolean?>(false)
    val marketingOptIn = MutableLiveData<Boolean?>()
    var premiumEnabled = MutableLiveData(false)
    @JvmField val accountSettingsVersionData = MutableLiveData<String?>()
    @JvmField val accountSettingsBuildData = MutableLiveData<String?>()

    /**
     * Set in init; onMarketingOptIn builds its key from this uid, and if user is null the template
     * inserts the text "null".
     */
    var user: BellavexUser? = null
    /**
     * May be null; every read and write goes through ?., so without preferences the toggles load
     * as null and writes are skipped.
     */
    private var preferences: SharedPreferences? = null

    fun init(
        user: BellavexUser,
        preferences: SharedPreferences?,
        displayMetrics: DisplayMetrics
    ) {
        this.user = user
        // URLDecoder turns '+' into a space and decodes %xx sequences; a malformed % sequence
        // throws IllegalArgumentException out of init.
        this.userName.value = URLDecoder.decode(
            user.getName(), "UTF-8")
        this.email.value = user.theEmail
        this.preferences = preferences
        // Null when preferences is null, false when the key was never stored.
        this.wifiOnly.value =
            preferences?.getBoolean("SettingsWifiOnly", false)
        this.autoDeleteDownloads.value =
            preferences?.getBoolean("SettingsAutoDeleteDownloads", false)
        this.hdStreams.value =
            preferences?.getBoolean("SettingsHDStreams", false)
        // On failure, whatever was collected so far is still shown
        val deviceInfoBuilder = StringBuilder()
        try {
            deviceInfoBuilder.apply {
                append("Device:\n")
                append(Build.MANUFACTURER)
                append(" ")
                append(Build.MODEL)
                append("\n")
                // Dp size is pixels divided by density, truncated by toInt: 1080x2340 px at
                // density 2.625 gives 411x891 dp.
                val wPX = displayMetrics.widthPixels
                val d = displayMetrics.density
                val hDP = displayMetrics.heightPixels / d
                val wDP = wPX / d
                append(wPX)
                append("x")
                append(displayMetrics.heightPixels)
                append("px (")
                append(wDP.toInt())
                append("x")
                append(hDP.toInt())
                append("dp)")
            }
        } catch (error: Error) {
        } catch (exception: java.lang.Exception) {
        }
        this.deviceInfo.value = deviceInfoBuilder.toString()
        // The app's version name and build number, read through the screen (a Context) set as view.
        (view as? Context)?.let {
            accountSettingsVersionData.value = AppVersionInfo.getVersionName(it)
            accountSettingsBuildData.value = AppVersionInfo.getVersionCode(it).toString()
        }
        // The key carries the user's uid, so each user on the device keeps a separate opt-in flag;
        // onMarketingOptIn writes the same key shape.
        this.marketingOptIn.value =
            preferences?.getBoolean(
                "SettingMarketingOptIn${user.uid}", false)
        // Set before bindData runs, so binding happens with the logged-in state already in place.
        isLoggedIn.value = true
        (view as AccountSettingsView?)?.bindData(this)
    }

    fun close() {
        debug(this, "close()")
        (view as AccountSettingsView?)?.finish()
    }

    /**
     * Deletes through the download repository directly, whereas deleteAllDownloads only hands the
     * request to the view.
     */
    fun deleteAll() {
        debug(this, "deleteAll()")
        PodcastDownloadRepo.deleteAll()
    }

    fun deleteAllDownloads() {
        debug(this, "deleteAllDownloads()")
        (view as AccountSettingsView?)?.deleteAllDownloads()
    }

    fun help() {
        debug(this, "help()")
        (view as AccountSettingsView?)?.help()
    }

    fun manageFavouriteStations() {
        debug(this, "manageFavouriteStations()")
        // Compares with false rather than testing for true, so a null value does not block the
        // action.
        if (isLoggedIn.value == false) return
        (view as AccountSettingsView?)?.manageFavouriteStations()
    }

    fun manageInterests() {
        debug(this, "manageInterests()")
        if (isLoggedIn.value == false) return
        (view as AccountSettingsView?)?.manageInterests()
    }

    fun manageNotifications() {
        debug(this, "manageNotifications()")
        if (isLoggedIn.value == false) return
        (view as AccountSettingsView?)?.manageNotifications()
    }

    fun managePrivacy() {
        debug(this, "managePrivacy()")
        if (isLoggedIn.value == false) return
        (view as AccountSettingsView?)?.managePrivacy()
    }

    /**
     * Only the stored preference changes; the autoDeleteDownloads live data keeps its earlier
     * value.
     */
    fun onAutoDeleteDownloads(on: Boolean) {
        if (isLoggedIn.value == false) return
        debug(this, "onAutoDeleteDownloads($on)")
        // commit = true writes synchronously, so the caller waits until the preference is on disk.
        preferences?.edit(commit = true) {
            putBoolean("SettingsAutoDeleteDownloads", on)
        }
    }

    fun onHDStreams(on: Boolean) {
        if (isLoggedIn.value == false) return
        debug(this, "onHDStreams($on)")
        preferences?.edit(commit = true) {
            putBoolean("SettingsHDStreams", on)
        }
    }

    /**
     * Unlike the other toggles this has no isLoggedIn check: it updates live data, reports to
     * ReportingManager, then stores the value under the per-user key.
     */
    fun onMarketingOptIn(on: Boolean) {
        marketingOptIn.value = on
        ReportingManager.reportMarketingOptIn(on)
        preferences?.edit(commit = true) {
            putBoolean(
                "SettingMarketingOptIn${user?.uid}", on)
        }
    }

    /**
     * Takes no argument and flips the stored value. Stored false becomes true, analytics receives
     * "ON" and true is written.
     */
    fun onWifiOnly() {
        if (isLoggedIn.value == false) return
        val current =
            preferences?.getBoolean("SettingsWifiOnly", false) ?: false
        val wifiOnly = !current
        debug(this, "onWifiOnly($wifiOnly)")
        // The analytics event is sent before the preference write.
        val event = Analytics.newEvent(
            BellaVexAnalytics.Event.DATA_USAGE_SWITCHED_STATUS)
        event.putValue(
            BellaVexAnalytics.PlaceHolder.DATA_USAGE_STATUS,
            if (!current) "ON" else "OFF")
        Analytics.sendAnalyticEvent(event)
        preferences?.edit(commit = true) {
            putBoolean("SettingsWifiOnly", wifiOnly)
        }
    }

    fun privacy() {
        debug(this, "privacy()")
        (view as AccountSettingsView?)?.privacy()
    }

    fun rate() {
        debug(this, "rate()")
        (view as AccountSettingsView?)?.rate()
    }

    fun share() {
        debug(this, "share()")
        (view as AccountSettingsView?)?.share()
    }

    fun signIn() {
        debug(this, "signIn()")
        (view as AccountSettingsView?)?.signIn()
    }

    fun signOut() {
        debug(this, "signOut()")
        // The stored user is cleared before the view's signOut runs.
        User.clearUser()
        (view as AccountSettingsView?)?.signOut()
    }

    fun terms() {
        debug(this, "terms()")
        (view as AccountSettingsView?)?.terms()
    }

}
