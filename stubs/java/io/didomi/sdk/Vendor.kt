// Stand-in for the consent SDK's vendor model (the SDK is not served by the registry): one vendor
// from the consent configuration read by io.didomi.sdk.Didomi.
package io.didomi.sdk

class Vendor(val id: String, val name: String)
