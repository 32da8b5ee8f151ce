package com.ad.core.analytics

import app.ads2.AdDetails
import app.ads2.AdModule
import com.ad.core.macro.MacroContext

/**
 * The Kotlin call forms of [AnalyticsEventKt.defaultAnalyticsParams]: named, defaulted arguments.
 */
fun defaultAnalyticsParams(
    adModule: AdModule? = null,
    ad: AdDetails? = null,
    context: MacroContext? = null
): Map<String, Any> = AnalyticsEventKt.defaultAnalyticsParams(adModule, ad, context)
