/*
 * Wraps the Didomi consent SDK in a process-wide singleton that tracks initialization state and
 * passes consent events on to registered listeners. Callers set a ConsentConfig, call
 * init(context) to open the preferences store, then call init() to start the SDK. The SDK's
 * onReady or onError callback, or an exception thrown during setup, moves the state and notifies
 * listeners. Until the state is INITIALISED, the query methods return an empty string or false,
 * and the UI methods report completion at once. DidomiEventListener routes SDK UI events back
 * through notifyConsentClickEvent and setConsentCompleteAndNotify, and the stored consent_complete
 * flag answers isConsentComplete.
 */
package consent

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.edit
import app.consent.ConsentEventListener
import app.consent.LegacyConsentManager
import app.consent.PlayerDefaults
import app.device.isTVDevice
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentEvent
import com.renvolia.framework.base.consent.AIMConsentEvent.ConsentInitState
import com.renvolia.framework.base.consent.ConsentClickEvent
import io.didomi.sdk.Didomi
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.Vendor
import io.didomi.sdk.exceptions.DidomiNotReadyException
import io.didomi.sdk.models.CurrentUserStatus
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

object ConsentManager : LegacyConsentManager() {

    /**
     * Null until init(context) runs. Until then the completion flag is never written, and
     * isConsentComplete returns false.
     */
    private var preferences: SharedPreferences? = null

    /**
     * Starts as the placeholder config, so calling init() before setConfig uses the placeholder's
     * values.
     */
    private var config: ConsentConfig = ConsentConfig.defaultConfig

    /**
     * A thread-safe list of [ConsentEventListener] objects
     */
    private val listeners: CopyOnWriteArrayList<ConsentEventListener> = CopyOnWriteArrayList()

    /**
     * The initialisation state; defaults to unknown
     */
    private var initState = ConsentInitState.UNKNOWN

    /**
     * Forward a consent click event to all listeners
     */
    internal fun notifyConsentClickEvent(event: ConsentClickEvent) {
        // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
        // during delivery without a ConcurrentModificationException.
        listeners.forEach { it.consentClickEventReceived(event) }
    }

    /**
     * Notify all listeners that consent is complete
     */
    private fun notifyConsentComplete() {
        val event =
            AIMConsentEvent(this, ConsentEvent.CONSENT_COMPLETE)
        listeners.forEach { it.consentEventReceived(event) }
    }

    /**
     * Set consent as being complete in shared preferences and notify listeners
     */
    internal fun setConsentCompleteAndNotify() {
        // The flag is written before notifying, so a listener that calls isConsentComplete sees
        // true. The write is skipped when preferences is unset.
        preferences?.edit {
            putBoolean("consent_complete", true)
        }
        notifyConsentComplete()
    }

    override fun addConsentEventListener(listener: ConsentEventListener) {
        // A listener that is registered twice still receives each event only once.
        if (listeners.contains(listener)) {
            return
        }

        listeners.add(listener)
    }

    override fun clearDown() {
        listeners.clear()
    }

    override fun getConsentInitState(): ConsentInitState = initState

    override fun getConsentString(): String {
        var cs = ""

        // Before the SDK is ready, this returns an empty string without touching Didomi.
        if (initState != ConsentInitState.INITIALISED) {
            return cs
        } else {
            cs = Didomi.getInstance().currentUserStatus.consentString
        }

        return cs
    }

    override fun init() {
        try {
            LogHelper.i(this, "initialising Didomi SDK...")

            // If the provider returns null, initialize is skipped, but the callbacks below are
            // still registered.
            val application = config.applicationProvider()

            if (application != null) {

                Didomi.getInstance().initialize(
                    application,
                    DidomiInitializeParameters(
                        config.apiKey,
                        config.localConfigurationPath,
                        config.remoteConfigurationUrl,
                        config.providerId,
                        config.disableRemoteConfig,
                        config.languageCode,
                        config.noticeId,
                        config.tvNoticeId,
                        application.isTVDevice(),
                    )
                )
            }

            // Failure path: sets the state to ERROR and sends an INIT event that carries that
            // state.
            Didomi.getInstance().onError {
                LogHelper.e(this, "Error initialising the Didomi SDK")
                initState = ConsentInitState.ERROR
                val event = AIMConsentEvent(this, ConsentEvent.INIT, initState)
                listeners.forEach { it.consentEventReceived(event) }
            }

            // initState changes only in these callbacks or in the catch below. Listeners added after this event
            // must read getConsentInitState() instead.
            Didomi.getInstance().onReady {
                // The UI event listener is attached only after the SDK reports ready.
                Didomi.getInstance().addEventListener(eventListener)
                initState = ConsentInitState.INITIALISED

                val event = AIMConsentEvent(this, ConsentEvent.INIT, initState)

                listeners.forEach { it.consentEventReceived(event) }
            }
        } catch (e: Exception) {
            // Any exception during setup is reported the same way as the SDK's onError callback.
            LogHelper.e(this, e, "Error while initializing the Didomi SDK")
            initState = ConsentInitState.ERROR

            val event = AIMConsentEvent(this, ConsentEvent.INIT, initState)

            listeners.forEach { it.consentEventReceived(event) }
        }
    }

    /**
     * Sets up the shared preferences that remember whether consent is complete
     */
    internal fun init(context: Context) {
        WeakReference(context)

        // The stored flag lives in this file, so renaming it would lose any completion that was
        // already recorded.
        preferences = context.getSharedPreferences("didomi_consent_setting_prefs", Context.MODE_PRIVATE)
    }

    override fun isConsentComplete(): Boolean {

        // Returns false when init(context) has not run.
        return preferences?.getBoolean("consent_complete", false) ?: false
    }

    override fun isConsentRequired(): Boolean {
        // When the SDK is not ready, consent is reported as not required, and this is logged as an
        // error.
        if (initState != ConsentInitState.INITIALISED) {
            LogHelper.e(this, "Didomi SDK not initialised, state = ${initState.name}")

            return false
        }
        try {
            // A DidomiNotReadyException falls through to the false below.
            return Didomi.getInstance().shouldUserStatusBeCollected()
        } catch (e: DidomiNotReadyException) {
            LogHelper.e(this, e, "Error determining if consent is required")
        }

        return false
    }

    override fun removeConsentEventListener(listener: ConsentEventListener) {
        listeners.remove(listener)
    }

    override fun setConfig(config: PlayerDefaults) {
        // Only a ConsentConfig passes this cast, which then delegates to the overload below. Any
        // other PlayerDefaults throws ClassCastException.
        setConfig(config as ConsentConfig)
    }

    override fun showConsentManager() {
        // Every early exit in this method stores completion and notifies, so a CONSENT_COMPLETE
        // event follows each call that shows no UI.
        if (initState != ConsentInitState.INITIALISED) {
            LogHelper.e(this, "Didomi SDK not initialised, state = ${initState.name}")
            setConsentCompleteAndNotify()
            return
        }

        // A null lifecycle manager gives a null activity. The consent UI needs an
        // AppCompatActivity.
        val activity = (config.appLifecycleManager as ActivityLifecycleTracker?)?.getCurrentActivity()

        if (activity == null || activity !is AppCompatActivity) {
            LogHelper.e(this, "No compatible activity found")
            setConsentCompleteAndNotify()
            return
        }
        try {
            if (!Didomi.getInstance().shouldUserStatusBeCollected()) {
                LogHelper.i(this, "shouldConsentBeCollected() == false")

                setConsentCompleteAndNotify()
                return
            }

            LogHelper.i(this, "Starting consent UI...")

            // When the UI is shown, completion arrives later through
            // DidomiEventListener.hideNotice.
            Didomi.getInstance().setupUI(activity)
        } catch (e: DidomiNotReadyException) {
            LogHelper.e(this, e, "Error starting UI")
            setConsentCompleteAndNotify()
        }
    }

    override fun updateConsentPreferences() {
        // Unlike showConsentManager, the failure paths here only notify listeners and leave the
        // stored flag unchanged.
        if (initState != ConsentInitState.INITIALISED) {
            LogHelper.e(this, "Didomi SDK not initialised, state = ${initState.name}")
            notifyConsentComplete()
            return
        }

        val activity = (config.appLifecycleManager as ActivityLifecycleTracker?)?.getCurrentActivity()

        if (activity == null || activity !is AppCompatActivity) {
            LogHelper.e(this, "No compatible activity found")
            notifyConsentComplete()
            return
        }
        try {
            Didomi.getInstance().showPreferences(activity)
        } catch (e: DidomiNotReadyException) {
            LogHelper.e(this, e, "Error starting UI")
            notifyConsentComplete()
        }
    }

    override fun vendorHasConsent(vendorId: String): Boolean {
        try {
            val didomi: Didomi = Didomi.getInstance()
            // Resolves the id through Didomi's vendor list, then looks up the status under the
            // SDK's own id. An unknown vendor or a missing status yields false.
            val vendor: Vendor? = didomi.getVendor(vendorId)
            val vendorIdDidomi: String? = vendor?.id

            if (vendorIdDidomi !== null) {
                val status: CurrentUserStatus = didomi.currentUserStatus
                val vendorStatus: CurrentUserStatus.VendorStatus? = status.vendors[vendorIdDidomi]
                return vendorStatus !== null && vendorStatus.enabled
            }
        } catch (e: DidomiNotReadyException) {
            LogHelper.e(this, e, "Error determining vendor consent")
        }

        return false
    }

    override fun getConfig(): ConsentConfig = config

    fun setConfig(config: ConsentConfig) {
        this.config = config
    }

    /**
     * Didomi event listener
     */
    private val eventListener = DidomiEventListener()
}
