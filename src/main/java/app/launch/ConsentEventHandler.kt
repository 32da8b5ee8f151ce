/*
 * Turns consent-manager events into steps of the launch sequence driven by LaunchViewModel. INIT
 * hands off to checkConsent, which decides whether to show the consent UI. Both completion events
 * mark consent as granted on the attached OnboardingView, if there is one, and then ask the view
 * model to move on. UNKNOWN is only logged.
 */
package app.launch

import app.consent.ConsentEventListener
import app.log2.LogHelper
import com.renvolia.framework.base.consent.AIMConsentEvent

internal class ConsentEventHandler(private val launcher: LaunchViewModel) : ConsentEventListener {

    override fun consentEventReceived(evt: AIMConsentEvent) {


        when (evt.consentEvent) {

            AIMConsentEvent.ConsentEvent.UNKNOWN -> LogHelper.debug(this, "consentEventListener: UNKNOWN")
            AIMConsentEvent.ConsentEvent.INIT -> {
                LogHelper.debug(this, "consentEventListener: INIT")
                launcher.checkConsent()
            }

            AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE -> {
                LogHelper.debug(this, "consentEventListener: CONSENT_COMPLETE")
                val view: OnboardingView? = launcher.getView() as OnboardingView?
                if (view != null) {
                    view.grantConsent()
                }
                // launchNext is itself gated on the location and app-initialisation flags, so this
                // call has no effect until both are set.
                launcher.launchNext()
            }

            // This event is handled exactly like CONSENT_COMPLETE.
            AIMConsentEvent.ConsentEvent.CONSENT_COMPLETE_BLOCK -> {
                LogHelper.debug(this, "consentEventListener: CONSENT_COMPLETE_BLOCK")
                val view: OnboardingView? = launcher.getView() as OnboardingView?
                if (view != null) {
                    view.grantConsent()
                }
                launcher.launchNext()
            }

        }

    }
}
