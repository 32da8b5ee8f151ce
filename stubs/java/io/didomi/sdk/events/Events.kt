// Stand-ins for the consent SDK's UI events (the SDK is not served by the registry): what the
// stand-in io.didomi.sdk.Didomi tells its EventListeners when its notice or preferences are shown,
// clicked or closed, and when the recorded choices change.
package io.didomi.sdk.events

open class Event

class ConsentChangedEvent : Event()
class ShowNoticeEvent : Event()
class HideNoticeEvent : Event()
class NoticeClickAgreeEvent : Event()
class NoticeClickDisagreeEvent : Event()
class NoticeClickMoreInfoEvent : Event()
class PreferencesClickAgreeToAllEvent : Event()
class PreferencesClickDisagreeToAllEvent : Event()
class PreferencesClickAgreeToAllVendorsEvent : Event()
class PreferencesClickDisagreeToAllVendorsEvent : Event()
class PreferencesClickSaveChoicesEvent : Event()
class PreferencesClickVendorSaveChoicesEvent : Event()
class PreferencesClickViewVendorsEvent : Event()
class PreferencesClickPurposeAgreeEvent(val purposeId: String) : Event()
class PreferencesClickPurposeDisagreeEvent(val purposeId: String) : Event()
class PreferencesClickVendorAgreeEvent(val vendorId: String) : Event()
class PreferencesClickVendorDisagreeEvent(val vendorId: String) : Event()
