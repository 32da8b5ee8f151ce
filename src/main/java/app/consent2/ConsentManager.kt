/*
 * Singleton that forwards consent queries and actions to the provider in the current ConsentConfig
 * and relays that provider's events to registered listeners. setConfig swaps the config and
 * subscribes this object to the new provider's events; consentEventReceived and
 * consentClickEventReceived then pass each event to every listener in turn. With no provider,
 * queries fall back to false, UNKNOWN or a fixed default string, and actions do nothing.
 */
package app.consent2

import android.content.Context

import app.consent.ConsentEventListener

import com.renvolia.framework.base.consent.AIMConsentEvent
import com.renvolia.framework.base.consent.ConsentClickEvent

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

object ConsentManager : app.consent.ConsentManager<ConsentConfig>(), ConsentEventListener {

    private const val sharedPrefName = "consent_setting_prefs"

    /**
     * Captured from defaultConfig when this object is first initialised; later reassignments of
     * defaultConfig are not seen here.
     */
    private var config = ConsentConfig.defaultConfig
    override fun getConfig() = config

    /**
     * Copy-on-write list, so listeners can be added or removed while an event is being relayed
     * without disturbing the loop in progress.
     */
    private val consentEventListeners: CopyOnWriteArrayList<ConsentEventListener> =
        CopyOnWriteArrayList(ArrayList())

    override fun setConfig(config: ConsentConfig) {
        this.config = config
        config.provider?.addConsentEventListener(this)
    }

    internal fun init(context: Context) {
        WeakReference(context)
        context.getSharedPreferences(
            sharedPrefName,
            Context.MODE_PRIVATE
        )
    }

    override fun init() {
        config.provider?.init()
    }

    override fun addConsentEventListener(listener: ConsentEventListener) {
        // Skips duplicates so a listener receives each event only once.
        if (consentEventListeners.contains(listener)) return
        consentEventListeners.add(listener)
    }

    override fun removeConsentEventListener(listener: ConsentEventListener) {
        consentEventListeners.remove(listener)
    }

    override fun consentEventReceived(evt: AIMConsentEvent) {
        for (l in consentEventListeners) l.consentEventReceived(evt)
    }

    override fun consentClickEventReceived(evt: ConsentClickEvent) {
        for (l in consentEventListeners) l.consentClickEventReceived(evt)
    }

    override fun updateConsentPreferences() {
        config.provider?.updateConsentPreferences()
    }

    override fun isConsentRequired(): Boolean {
        return config.provider?.isConsentRequired() ?: false
    }

    override fun isConsentComplete(): Boolean {
        return config.provider?.isConsentComplete() ?: false
    }

    override fun vendorHasConsent(vendorId: String): Boolean {
        return config.provider?.vendorHasConsent(vendorId) ?: false
    }

    override fun showConsentManager() {
        config.provider?.showConsentManager()
    }

    override fun getConsentInitState(): AIMConsentEvent.ConsentInitState {
        return config.provider?.getConsentInitState() ?: AIMConsentEvent.ConsentInitState.UNKNOWN
    }

    override fun getConsentString(): String {
        return config.provider?.getConsentString() ?: ""
    }

    override fun clearDown() {
        consentEventListeners.clear()
        config.provider?.clearDown()
    }

}
