/*
 * Appends advertising identity, topics and watch capability parameters to an ad request URI
 * builder, then passes it to completeUriBuild with the callback.
 */
package com.obleno.core.watch

import ads.request.AdRequestBuilder
import android.net.Uri
import com.ad.core.AdvertisementSettings
import kotlinx.coroutines.Deferred

internal suspend fun buildAdUri(
    adRequestBuilder: AdRequestBuilder,
    anUri: Uri.Builder,
    advertisingId: String,
    limitAdTracking: Boolean,
    ifaType: AdvertisementSettings.IfaType,
    topicsDeferredObject: Deferred<Pair<String?, Int?>>,
    numberOfTaps: Int,
    watchTiming: Boolean?,
    callback: ((Any) -> Unit)?
) {
    anUri.appendQueryParameter(QueryKeys.LISTENER_ID.key, advertisingId)
    // For example, a limited-tracking user gets "1" and everyone else gets "0".
    anUri.appendQueryParameter(
        QueryKeys.LIMIT_AD_TRACKING.key,
        if (limitAdTracking) "1" else "0"
    )
    anUri.appendQueryParameter(QueryKeys.IFA_TYPE.key, ifaType.rawValue)
    // Suspends here until the topics lookup finishes, after the identity parameters are already on
    // the builder.
    adRequestBuilder.appendTopics(anUri, topicsDeferredObject.await())
    adRequestBuilder.addWatchCapabilityInfo(anUri, numberOfTaps, watchTiming)
    // The advertising id is added a second time under the IFA key only for AMAZON_DEVICE, which is
    // matched by reference.
    if (ifaType === AdvertisementSettings.IfaType.AMAZON_DEVICE) {
        anUri.appendQueryParameter(QueryKeys.IFA.key, advertisingId)
    }
    adRequestBuilder.completeUriBuild(
        anUri,
        limitAdTracking,
        advertisingId,
        callback
    )
}
