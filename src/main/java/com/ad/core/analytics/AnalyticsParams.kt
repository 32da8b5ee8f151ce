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

/**
 * The default analytics params of an event about [adDetails] played by this module.
 */
@JvmName("moduleDefaultAnalyticsParams")
fun AdModule.defaultAnalyticsParams(adDetails: AdDetails?, macroContext: MacroContext?): Map<String, Any> =
    AnalyticsEventKt.defaultAnalyticsParams(this, adDetails, macroContext)
