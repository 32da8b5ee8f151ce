package com.ad.core.analytics

import app.ads2.AdDetails
import app.ads2.AdModule
import com.ad.core.macro.MacroContext

/**
 * The receiver form: the module's own default analytics params for an ad.
 */
fun AdModule?.defaultAnalyticsParams(ad: AdDetails? = null, context: MacroContext? = null): Map<String, Any> =
    AnalyticsEventKt.defaultAnalyticsParams(this, ad, context)
