package com.obleno.core.watch

import com.ad.core.AdvertisementSettings

/** Retrieves the advertisement info from AdvertisementSettings
 * @return the advertising id, the limit-ad-tracking flag and the IFA type
 */
internal suspend fun fetchAdvertisingSettings(): AdvertisementSettings.AdvertisingInfo {
    // Suspends until the settings are available.
    return AdvertisementSettings.getAdvertisingSettingsSuspendable()
}
