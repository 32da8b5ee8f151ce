/*
 * Listens to Didomi consent-notice and preference-screen events, and mostly just logs them. The
 * consentGranted flag records the user's last overall choice: the notice agree and agree-to-all
 * buttons set it, while a newly shown notice and disagree-to-all clear it. Clicks on a single
 * purpose or vendor leave the flag alone. Hiding the notice is the only event that moves the
 * launch forward, by calling the view model's launchNext whatever the flag holds. LaunchViewModel
 * creates one instance of this listener and keeps it in its didomiListener field.
 */
package app.launch

import app.log2.LogHelper
import io.didomi.sdk.events.ConsentChangedEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickMoreInfoEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllVendorsEvent
import io.didomi.sdk.events.PreferencesClickPurposeAgreeEvent
import io.didomi.sdk.events.PreferencesClickPurposeDisagreeEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickVendorAgreeEvent
import io.didomi.sdk.events.PreferencesClickVendorDisagreeEvent
import io.didomi.sdk.events.PreferencesClickVendorSaveChoicesEvent
import io.didomi.sdk.events.PreferencesClickViewVendorsEvent
import io.didomi.sdk.events.ShowNoticeEvent

internal class DidomiEventListener(private val launcher: LaunchViewModel) : EventListener() {
    /**
     * The value is only read for logging in hideNotice. It never decides whether the launch
     * continues.
     */
    private var consentGranted = false

    override fun consentChanged(event: ConsentChangedEvent) {
        LogHelper.debug(this, "consentChanged($event)")
    }

    override fun hideNotice(event: HideNoticeEvent) {
        LogHelper.debug(this, "hideNotice($event)")
        LogHelper.debug(this, "consentGranted: $consentGranted")
        // Launching continues regardless of what the user chose, because launchNext checks only
        // the location, initialisation and onboarding flags, not consent.
        launcher.launchNext()
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        LogHelper.debug(this, "noticeClickAgree($event)")
        consentGranted = true
    }

    override fun noticeClickMoreInfo(event: NoticeClickMoreInfoEvent) {
        LogHelper.debug(this, "noticeClickMoreInfo($event)")
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        LogHelper.debug(this, "preferencesClickAgreeToAll($event)")
        consentGranted = true
    }

    /**
     * Agreeing to all vendors does not touch consentGranted; only agree-to-all on purposes sets
     * it.
     */
    override fun preferencesClickAgreeToAllVendors(event: PreferencesClickAgreeToAllVendorsEvent) {
        LogHelper.debug(this, "preferencesClickAgreeToAllVendors($event)")
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        LogHelper.debug(this, "preferencesClickDisagreeToAll($event)")
        consentGranted = false
    }

    override fun preferencesClickDisagreeToAllVendors(event: PreferencesClickDisagreeToAllVendorsEvent) {
        LogHelper.debug(this, "preferencesClickDisagreeToAllVendors($event)")
    }

    override fun preferencesClickPurposeAgree(event: PreferencesClickPurposeAgreeEvent) {
        LogHelper.debug(this, "preferencesClickPurposeAgree($event)")
        LogHelper.debug(this, "vendorId: ${event.purposeId}")
    }

    override fun preferencesClickPurposeDisagree(event: PreferencesClickPurposeDisagreeEvent) {
        LogHelper.debug(this, "preferencesClickPurposeDisagree($event)")
        LogHelper.debug(this, "vendorId: ${event.purposeId}")
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        LogHelper.debug(this, "preferencesClickSaveChoices($event)")
    }

    override fun preferencesClickVendorAgree(event: PreferencesClickVendorAgreeEvent) {
        LogHelper.debug(this, "preferencesClickVendorAgree($event)")
        LogHelper.debug(this, "vendorId: ${event.vendorId}")
    }

    override fun preferencesClickVendorDisagree(event: PreferencesClickVendorDisagreeEvent) {
        LogHelper.debug(this, "preferencesClickVendorDisagree($event)")
        LogHelper.debug(this, "vendorId: ${event.vendorId}")
    }

    override fun preferencesClickVendorSaveChoices(event: PreferencesClickVendorSaveChoicesEvent) {
        LogHelper.debug(this, "preferencesClickVendorSaveChoices($event)")
    }

    override fun preferencesClickViewVendors(event: PreferencesClickViewVendorsEvent) {
        LogHelper.debug(this, "preferencesClickViewVendors($event)")
    }

    /**
     * The flag is reset on every display, so an agreement given on an earlier notice does not
     * carry over into a new one.
     */
    override fun showNotice(event: ShowNoticeEvent) {
        LogHelper.debug(this, "showNotice($event)")
        consentGranted = false
    }
}
