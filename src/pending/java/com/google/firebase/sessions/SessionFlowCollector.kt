/*
 * Adapts one FlowCollector class to many consumers: the integer kind chosen at construction
 * selects which branch of emit runs, and target is cast to the receiver that branch expects. Each
 * emitted value is also cast to that branch's type, so a target or value of the wrong type fails
 * with a ClassCastException only when emit runs. Branches store session data, apply parsed advert
 * and analytics-mapping results, forward feed results, move from the station screen to login, show
 * notifications or alerts, add to a collection, or count emissions.
 */
package com.google.firebase.sessions

import android.content.Intent
import ads2.AdList
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.analytics.Analytics
import com.renvolia.framework.analytics.AnalyticsConfig
import com.renvolia.framework.analytics.model.AnalyticsMap
import com.renvolia.framework.feed.AIMMultiFeedChannelWrapper
import ie.dalmetix.base.model.notification.BellavexNotification
import ie.dalmetix.base.view.activity.choosespinstation.ChooseSpinStationActivity
import ie.dalmetix.base.view.activity.authentication.LoginActivity
import ie.dalmetix.base.view.compose.alert.AlertAction
import ie.dalmetix.base.view.compose.alert.AlertState
import ie.dalmetix.base.view.compose.notification.NotificationState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import logging.error
import logging.info
import app.feed2.ParseResult

class SessionFlowCollector(val target: Any, val kind: Int) : FlowCollector<Any?>
{

    /**
     * Builds a collector for the analytics-mapping branch, with config as target so its additional
     * global parameters reach initGlobalParameters.
     */
    constructor(scope: CoroutineScope, config: AnalyticsConfig) : this(config, 2)

    // Handles each emitted value according to kind, using target as the receiver
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (target as SessionDatastoreImpl).currentSessionFromDatastore.set(value as FirebaseSessionsData)
            }
            1 -> {
                val result = value as ParseResult<*>
                val scope = target as CoroutineScope

                if (result.success == true) {
                    scope.info("AIM Adverts loaded successfully")
                    // A successful result with null data leaves tcfAdUnits null.
                    AdProviderAIM.tcfAdUnits = result.data as AdList?
                } else {
                    result.error?.let { it.error(it, "Problem loading AIM Adverts") } ?: scope.error("Problem loading AIM Adverts")
                }
                // Listeners are notified after both success and failure, and they receive
                // adUnitConfig rather than the parsed list.
                AdProviderAIM.adProviderAIMListeners.forEach {
                    it.adUnitsAvailable(AdProviderAIM.adUnitConfig)
                }
            }
            2 -> {
                val result = value as ParseResult<*>

                // This is cleared before the result is checked, so initialisation ends whether or
                // not the mapping loaded.
                Analytics.initialising = false

                if (result.success == true) {
                    Analytics.info("Mapping file loaded successfully")
                    val mapping = result.data as AnalyticsMap?
                    Analytics.mapping = mapping
                    // Global parameters are set up only when the parsed mapping is non-null.
                    mapping?.let { Analytics.initGlobalParameters(it, (target as AnalyticsConfig).additionalGlobalParameters) } // Init global Params map

                    // Replays the events queued before the mapping arrived, in queue order, and
                    // stops once peek finds the queue empty.
                    while (Analytics.preInitialisationEventQueue.peek() != null) {
                        Analytics.preInitialisationEventQueue.poll()?.let { Analytics.sendAnalyticEvent(it) }
                    }

                    while (Analytics.preInitialisationUserPropertyQueue.peek() != null) {
                        Analytics.preInitialisationUserPropertyQueue.poll()?.let { Analytics.setUserProperty(it) }
                    }
                } else {
                    result.error?.let { Analytics.error(it, "Problem loading mapping file") } ?: Analytics.error("Problem loading mapping file")
                }
                // Clearing runs on both paths, so after a failed load the queued events and user
                // properties are dropped, not kept for a later attempt.
                Analytics.preInitialisationEventQueue.clear()
                Analytics.preInitialisationUserPropertyQueue.clear()
            }
            3 -> {
                (target as AIMMultiFeedChannelWrapper).send(value as ParseResult<*>)
            }
            4 -> {
                val activity = target as ChooseSpinStationActivity
                activity.viewModel.inProgress.value = false
                // The login screen is started before finish, so the station screen closes only
                // after the next screen has been requested.
                activity.startActivity(
                    Intent(
                        activity, LoginActivity::class.java
                    )
                )
                activity.finish()
            }
            5 -> {
                (target as NotificationState).show(value as BellavexNotification)
            }
            6 -> {
                (target as AlertState).show(value as AlertAction)
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                (target as MutableCollection<Any?>).add(value)
            }
            else -> {
                (target as Ref.IntRef).element++
            }
        }
    }
}
