/*
 * Reports the combined outcome of an ad fetch. Any entry in either the ad list or the map counts
 * as success. Otherwise it reports the first error found among the fetch states, or NO_ADS if
 * there is none.
 */
package com.obleno.core.request2

import adtree.AdTreeNode
import com.ad.core.adFetcher.model.Ad
import com.obleno.common.SDKError
import com.obleno.common.SDKError.SDKErrorCode

internal class AdResultDispatcher(
    private val ads: List<Ad>,
    private val adsByKey: Map<String, Ad>,
    private val callback: (List<Ad>?, Map<String, Ad>?, Error?, Pair<String, Boolean>?) -> Unit,
    private val fetchState: AdTreeNode,
    private val fetchStates: ArrayList<AdTreeNode>
) {
    fun dispatch() {
        if (ads.size > 0 || adsByKey.size > 0) {
            callback.invoke(ads, adsByKey, null, fetchState.response)
            return
        }
        // Errors are searched in list order; for example, errors [null, E1, E2] yield E1.
        val error = fetchStates.mapNotNull { it.error }.firstOrNull()
            ?: SDKError.buildSdkError(SDKErrorCode.NO_ADS)
        callback.invoke(null, null, error, fetchState.response)
    }
}
