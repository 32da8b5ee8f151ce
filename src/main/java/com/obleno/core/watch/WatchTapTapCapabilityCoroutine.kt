/*
 * Queries the ad request builder's watch capability for a wearable node, returning null instead of
 * propagating any Exception the query throws.
 */
package com.obleno.core.watch

import ads.request.AdRequestBuilder
import android.content.Context
import com.google.android.gms.wearable.Node

private suspend fun watchTapTapCapability(
    adRequestBuilder: AdRequestBuilder,
    context: Context,
    node: Node
): Boolean? {
    return try {
        adRequestBuilder.queryWatchTapTapCapability(context, node)
    } catch (e: Exception) {
        null
    }
}
