// Stand-in for the consent SDK's user status model (the SDK is not served by the registry): the
// choices the stand-in io.didomi.sdk.Didomi has recorded on the device, per vendor, and the consent
// string made from them.
package io.didomi.sdk.models

class CurrentUserStatus(
    val vendors: Map<String, VendorStatus>,
    val consentString: String,
) {
    class VendorStatus(val id: String, val enabled: Boolean)
}
