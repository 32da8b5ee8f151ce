package com.ad.core.analytics

import app.ads2.AdDetails
import app.ads2.AdModule
import com.ad.core.macro.MacroContext

/**
 * The default analytics params of an event about [adDetails] played by this module (see
 * [AnalyticsEventKt.defaultAnalyticsParams]).
 */
fun AdModule.defaultAnalyticsParams(adDetails: AdDetails?, macroContext: MacroContext?): Map<String, Any> =
    AnalyticsEventKt.defaultAnalyticsParams(this, adDetails, macroContext)
