// Stand-in for the consent SDK's start-up settings (the SDK is not served by the registry), read by
// io.didomi.sdk.Didomi.initialize.
package io.didomi.sdk

class DidomiInitializeParameters(
    val apiKey: String,
    val localConfigurationPath: String? = null,
    val remoteConfigurationUrl: String? = null,
    val providerId: String? = null,
    val disableRemoteConfig: Boolean = true,
    val languageCode: String? = null,
    val noticeId: String? = null,
    val tvNoticeId: String? = null,
    val androidTVEnabled: Boolean = false,
)
