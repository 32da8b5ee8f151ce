// Stand-in for the Didomi consent SDK, which the registry does not serve. It is a consent notice
// service kept on the device: initialize reads the vendors from the local consent configuration
// (an asset, `didomi_config.json` unless the parameters name another; its `app.vendors.custom`
// list of {id, name}), the notice and the preferences are plain dialogs, and the user's choices are
// recorded in the app's shared preferences, from which the user status and consent string are
// made. Remote configurations are not fetched. Only the members the app calls are here.
package io.didomi.sdk

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.Event
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.ShowNoticeEvent
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.functionalinterfaces.DidomiCallable
import io.didomi.sdk.models.CurrentUserStatus
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

class Didomi private constructor() {

    companion object {
        private const val PREFS = "didomi_user_choices"
        private const val KEY_UPDATED = "updated"
        private const val KEY_ENABLED = "enabled_vendors"
        private const val KEY_DISABLED = "disabled_vendors"
        private const val DEFAULT_CONFIG = "didomi_config.json"

        private var instance: Didomi? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): Didomi = instance ?: Didomi().also { instance = it }
    }

    private val listeners = CopyOnWriteArrayList<EventListener>()
    private val readyCallbacks = ArrayList<DidomiCallable>()
    private val errorCallbacks = ArrayList<DidomiCallable>()
    private var preferences: SharedPreferences? = null
    private var vendors: List<Vendor> = emptyList()
    private var ready = false
    private var failed = false
    private var noticeShown = false

    /** Finishes after it returns, on the main thread, so callbacks set up after this call still hear it. */
    fun initialize(application: Application, parameters: DidomiInitializeParameters) {
        ready = false
        failed = false
        Handler(Looper.getMainLooper()).post {
            try {
                require(parameters.apiKey.isNotBlank()) { "No API key" }
                vendors = readVendors(application, parameters.localConfigurationPath ?: DEFAULT_CONFIG)
                preferences = application.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                ready = true
            } catch (e: Exception) {
                failed = true
            }
            runCallbacks(if (ready) readyCallbacks else errorCallbacks)
        }
    }

    private fun readVendors(context: Context, path: String): List<Vendor> {
        val text = try {
            context.assets.open(path).bufferedReader().use { it.readText() }
        } catch (e: java.io.IOException) {
            return emptyList()
        }
        val custom = JSONObject(text).optJSONObject("app")?.optJSONObject("vendors")?.optJSONArray("custom")
            ?: return emptyList()
        return (0 until custom.length()).map {
            val vendor = custom.getJSONObject(it)
            Vendor(vendor.getString("id"), vendor.optString("name", vendor.getString("id")))
        }
    }

    private fun runCallbacks(callbacks: MutableList<DidomiCallable>) {
        val pending = callbacks.toList()
        readyCallbacks.clear()
        errorCallbacks.clear()
        pending.forEach { it.call() }
    }

    fun isInitialized(): Boolean = ready

    /** Runs now if ready, else once initialize succeeds; dropped if it has failed. */
    fun onReady(callback: DidomiCallable) {
        if (ready) callback.call() else if (!failed) readyCallbacks.add(callback)
    }

    /** Runs now if initialize failed, else once it fails; dropped if it has succeeded. */
    fun onError(callback: DidomiCallable) {
        if (failed) callback.call() else if (!ready) errorCallbacks.add(callback)
    }

    fun addEventListener(listener: EventListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    private fun send(event: Event) {
        for (listener in listeners) {
            when (event) {
                is ConsentChangedEvent -> listener.consentChanged(event)
                is ShowNoticeEvent -> listener.showNotice(event)
                is HideNoticeEvent -> listener.hideNotice(event)
                is NoticeClickAgreeEvent -> listener.noticeClickAgree(event)
                is NoticeClickDisagreeEvent -> listener.noticeClickDisagree(event)
                is NoticeClickMoreInfoEvent -> listener.noticeClickMoreInfo(event)
                is PreferencesClickAgreeToAllEvent -> listener.preferencesClickAgreeToAll(event)
                is PreferencesClickDisagreeToAllEvent -> listener.preferencesClickDisagreeToAll(event)
                is PreferencesClickSaveChoicesEvent -> listener.preferencesClickSaveChoices(event)
                is PreferencesClickVendorAgreeEvent -> listener.preferencesClickVendorAgree(event)
                is PreferencesClickVendorDisagreeEvent -> listener.preferencesClickVendorDisagree(event)
            }
        }
    }

    private fun prefs(): SharedPreferences = preferences?.takeIf { ready } ?: throw DidomiNotReadyException()

    /** True until the user has made a choice on this device. */
    fun shouldUserStatusBeCollected(): Boolean = !prefs().contains(KEY_UPDATED)

    val currentUserStatus: CurrentUserStatus
        get() {
            val prefs = prefs()
            val enabled = prefs.getStringSet(KEY_ENABLED, emptySet())!!
            val disabled = prefs.getStringSet(KEY_DISABLED, emptySet())!!
            val statuses = LinkedHashMap<String, CurrentUserStatus.VendorStatus>()
            disabled.forEach { statuses[it] = CurrentUserStatus.VendorStatus(it, false) }
            enabled.forEach { statuses[it] = CurrentUserStatus.VendorStatus(it, true) }
            // The consent string is this stub's own Base64 text made from the recorded time and
            // the enabled vendor ids, where the Didomi SDK gives an IAB TCF consent string.
            val consentString = if (!prefs.contains(KEY_UPDATED)) "" else Base64.encodeToString(
                "1.${prefs.getLong(KEY_UPDATED, 0)}.${enabled.sorted().joinToString(",")}".toByteArray(),
                Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP
            )
            return CurrentUserStatus(statuses, consentString)
        }

    /** The configured vendor with this id, or null when there is none (or before initialize). */
    fun getVendor(vendorId: String): Vendor? = vendors.firstOrNull { it.id == vendorId }

    private fun record(enabled: Set<String>) {
        prefs().edit()
            .putLong(KEY_UPDATED, System.currentTimeMillis())
            .putStringSet(KEY_ENABLED, enabled)
            .putStringSet(KEY_DISABLED, vendors.map { it.id }.toSet() - enabled)
            .apply()
        send(ConsentChangedEvent())
    }

    /**
     * This and setUserDisagreeToAll return true every time, even when the recorded choices do not
     * change, while the SDK returns whether the user status was updated.
     */
    fun setUserAgreeToAll(): Boolean {
        record(vendors.map { it.id }.toSet())
        return true
    }

    fun setUserDisagreeToAll(): Boolean {
        record(emptySet())
        return true
    }

    /** Shows the notice if the user has not chosen yet. */
    fun setupUI(activity: FragmentActivity) {
        if (ready && shouldUserStatusBeCollected()) forceShowNotice(activity)
    }

    fun forceShowNotice(activity: FragmentActivity) {
        prefs()
        noticeShown = true
        // The notice is a plain AlertDialog with fixed English text, where the SDK draws its own
        // notice from the notice configuration.
        AlertDialog.Builder(activity)
            .setTitle("Your privacy")
            .setMessage("We and our partners use data on this device to run and improve the app. You can agree, disagree or choose per partner.")
            .setCancelable(false)
            .setPositiveButton("Agree") { _, _ ->
                send(NoticeClickAgreeEvent())
                setUserAgreeToAll()
                hideNotice()
            }
            .setNegativeButton("Disagree") { _, _ ->
                send(NoticeClickDisagreeEvent())
                setUserDisagreeToAll()
                hideNotice()
            }
            .setNeutralButton("Learn more") { _, _ ->
                send(NoticeClickMoreInfoEvent())
                showPreferences(activity)
            }
            .show()
        send(ShowNoticeEvent())
    }

    private fun hideNotice() {
        if (noticeShown) {
            noticeShown = false
            send(HideNoticeEvent())
        }
    }

    /** Shows the per-vendor choices; any choice closes an open notice. */
    fun showPreferences(activity: FragmentActivity) {
        val prefs = prefs()
        val enabled = prefs.getStringSet(KEY_ENABLED, emptySet())!!
        val checked = BooleanArray(vendors.size) { vendors[it].id in enabled }
        AlertDialog.Builder(activity)
            .setTitle("Privacy preferences")
            .setMultiChoiceItems(vendors.map { it.name }.toTypedArray(), checked) { _, which, isChecked ->
                checked[which] = isChecked
                val id = vendors[which].id
                send(if (isChecked) PreferencesClickVendorAgreeEvent(id) else PreferencesClickVendorDisagreeEvent(id))
            }
            .setCancelable(false)
            .setPositiveButton("Save") { _, _ ->
                send(PreferencesClickSaveChoicesEvent())
                record(vendors.filterIndexed { i, _ -> checked[i] }.map { it.id }.toSet())
                hideNotice()
            }
            .setNeutralButton("Agree to all") { _, _ ->
                send(PreferencesClickAgreeToAllEvent())
                setUserAgreeToAll()
                hideNotice()
            }
            .setNegativeButton("Disagree to all") { _, _ ->
                send(PreferencesClickDisagreeToAllEvent())
                setUserDisagreeToAll()
                hideNotice()
            }
            .show()
    }
}
