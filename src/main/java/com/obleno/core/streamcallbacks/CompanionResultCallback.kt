/*
 * Sends a non-empty HTML body, taken from the first element of a success pair, to the stream
 * manager under the item's ad id; any other result is dropped.
 */
package com.obleno.core.streamcallbacks

import ads.AdItem
import com.ad.core.utils.phone.RequestResult
import com.obleno.core.streaming.OblenoAdStreamManager

class CompanionResultCallback(
    private val adItem: AdItem,
    private val streamManager: OblenoAdStreamManager
): (RequestResult) -> Unit {
    override fun invoke(result: RequestResult) {
        val html = (result.success as? Pair<*, *>)?.first as? String
        if (!html.isNullOrEmpty()) {
            adItem.adId?.let { streamManager.companionDetected(it, html) }
        }
    }
}
