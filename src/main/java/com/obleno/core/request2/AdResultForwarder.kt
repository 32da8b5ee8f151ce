package com.obleno.core.request2

import com.ad.core.adFetcher.model.Ad

internal class AdResultForwarder(
    private val callback: (List<Ad>?, Map<String, Ad>?, Error?, String?) -> Unit
) : (List<Ad>?, Map<String, Ad>?, Error?, Pair<String, Boolean>?) -> Unit {
    /**
     * A non-null ads list means success and the error is dropped; the URL pair is reduced to its
     * first element.
     */
    override fun invoke(ads: List<Ad>?, adsByKey: Map<String, Ad>?, error: Error?, requestUrl: Pair<String, Boolean>?) {
        if (ads != null) {
            callback.invoke(ads, adsByKey, null, requestUrl?.first)
        } else {
            callback.invoke(null, null, error, requestUrl?.first)
        }
    }
}
