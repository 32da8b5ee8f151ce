package com.obleno.sdk.lifecycle

import com.ad.core.AdvertisementSettings
import com.obleno.common.log.LogType
import logging.Logger

/**
 * SDK initialization step: reads the advertising settings, suspending, and logs
 * the cached advertising identifier.
 */
class AdvertisingIdLookup {

    /**
     * This suspends until the advertising settings are available, so it belongs in its own
     * coroutine.
     */
    suspend operator fun invoke() {
        // Reads and logs the cached advertising identifier.
        Logger.log(
            LogType.i, "OblenoSDK",
            "cached advertising id: ${AdvertisementSettings.getAdvertisingSettingsSuspendable().advertisingId}"
        )
    }
}
