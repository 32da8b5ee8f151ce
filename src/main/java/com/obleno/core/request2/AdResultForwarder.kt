/*
 * Adapts an AdResponseCallback to a plain lambda, passing the first element of the node's payload
 * instead of the node itself. When ads are present any error is dropped, and when they are absent
 * adsByKey is dropped.
 */
package com.obleno.core.request2

import adtree.AdTreeNode
import app.ads2.AdDetails
import callback.AdResponseCallback

internal class AdResultForwarder(
    private val callback: (List<AdDetails>?, Map<Int, List<String>>?, Error?, String?) -> Unit
) : AdResponseCallback {
    override fun invoke(ads: List<AdDetails>?, adsByKey: Map<Int, List<String>>?, error: Error?, requestUrl: AdTreeNode?) {
        if (ads != null) {
            callback.invoke(ads, adsByKey, null, requestUrl?.payload?.first)
        } else {
            callback.invoke(null, null, error, requestUrl?.payload?.first)
        }
    }
}
