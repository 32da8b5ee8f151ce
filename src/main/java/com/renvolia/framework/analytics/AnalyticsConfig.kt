/*
 * Holds the settings the analytics layer is set up with: the feed config, the providers events are
 * sent to, optional extra global parameters for each provider, placeholder types with their static
 * values, a class-to-string pages map, the lifecycle controller, an optional global value hook and
 * an optional location manager. Most fields are vars, so they can be replaced after construction.
 */
package com.renvolia.framework.analytics

import app.analytics4.ActivityLifecycleHook
import app.analytics4.AnalyticPlaceHolder
import app.analytics4.AnalyticsConfigBase
import app.analytics4.AnalyticsEventFilter
import app.analytics4.AnalyticsProvider
import app.callbacks.AppController2
import app.feed2.FeedConfig
import location.LocationManager

class AnalyticsConfig(
    var analyticsFeedConfig: FeedConfig,
    var analyticsProviders: List<AnalyticsProvider>,
    val additionalGlobalParameters: HashMap<AnalyticsProvider, HashMap<String, String>>? = null,
    var lifecycleManager: AppController2,
    var placeholderTypes: Array<AnalyticPlaceHolder> = emptyArray(),
    var globalStaticValues: HashMap<AnalyticPlaceHolder, String> = HashMap(),
    var pages: HashMap<Class<*>, String> = HashMap(),
    eventInterceptor: AnalyticsEventFilter? = null,
    override var globalEventValueProducer: ActivityLifecycleHook? = null,
    val locationManager: LocationManager? = null
) : AnalyticsConfigBase() {
    // The interceptor passed in is not kept; it always reads as null.
    var eventInterceptor: AnalyticsEventFilter?
        get() = null
        set(value) {}
}
