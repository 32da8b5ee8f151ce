/*
 * Turns Didomi SDK UI events into ConsentManager notifications. Button clicks on the notice or
 * preferences screen become ACCEPT_ALL, REJECT_ALL or CUSTOM click events. Hiding the notice
 * stores completion and notifies listeners. ConsentManager registers one instance once the SDK
 * reports ready.
 */
package consent

import com.renvolia.framework.base.consent.ConsentClickEvent
import io.didomi.sdk.events.EventListener
import io.didomi.sdk.events.HideNoticeEvent
import io.didomi.sdk.events.NoticeClickAgreeEvent
import io.didomi.sdk.events.NoticeClickDisagreeEvent
import io.didomi.sdk.events.PreferencesClickAgreeToAllEvent
import io.didomi.sdk.events.PreferencesClickDisagreeToAllEvent
import io.didomi.sdk.events.PreferencesClickSaveChoicesEvent

class DidomiEventListener : EventListener() {

    override fun hideNotice(event: HideNoticeEvent) {
        // Hiding the notice is the completion signal for the flow that showConsentManager starts,
        // whichever button led to it.
        ConsentManager.setConsentCompleteAndNotify()
    }

    override fun preferencesClickAgreeToAll(event: PreferencesClickAgreeToAllEvent) {
        ConsentManager.notifyConsentClickEvent(ConsentClickEvent.ACCEPT_ALL)
    }

    override fun preferencesClickDisagreeToAll(event: PreferencesClickDisagreeToAllEvent) {
        ConsentManager.notifyConsentClickEvent(ConsentClickEvent.REJECT_ALL)
    }

    override fun preferencesClickSaveChoices(event: PreferencesClickSaveChoicesEvent) {
        ConsentManager.notifyConsentClickEvent(ConsentClickEvent.CUSTOM)
    }

    override fun noticeClickAgree(event: NoticeClickAgreeEvent) {
        // The notice screen and the preferences screen map to the same click values.
        ConsentManager.notifyConsentClickEvent(ConsentClickEvent.ACCEPT_ALL)
    }

    override fun noticeClickDisagree(event: NoticeClickDisagreeEvent) {
        ConsentManager.notifyConsentClickEvent(ConsentClickEvent.REJECT_ALL)
    }
}
