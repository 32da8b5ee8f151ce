/*
 * Collects the inputs for an ad request URI and builds it on the main thread, starting the
 * advertising settings and topics lookups concurrently in the caller's scope.
 */
package com.obleno.core.watch

import ads.request.AdRequestBuilder
import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

private suspend fun watchOpportunity(
    coroutineScope: CoroutineScope,
    adRequestBuilder: AdRequestBuilder,
    anUri: Uri.Builder,
    callback: ((Any) -> Unit)?
) {
    val advertisingDeferred = coroutineScope.async { fetchAdvertisingSettings() }
    val topicsDeferredObject = coroutineScope.async { fetchCurrentTopics() }
    // Runs while both lookups proceed; its first value is the tap count and its second is the
    // timing flag.
    val pair = adRequestBuilder.watchOpportunityInfo()
    val numberOfTaps = pair.first
    val watchTiming = pair.second
    val advertisingSettings = advertisingDeferred.await()
    // Only the settings are awaited before the switch; the topics Deferred is awaited later inside
    // buildAdUri.
    withContext(Dispatchers.Main) {
        buildAdUri(
            adRequestBuilder,
            anUri,
            advertisingSettings.advertisingId,
            advertisingSettings.limitAdTracking,
            advertisingSettings.ifaType,
            topicsDeferredObject,
            numberOfTaps,
            watchTiming,
            callback
        )
    }
}
