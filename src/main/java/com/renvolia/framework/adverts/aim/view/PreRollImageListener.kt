/*
 * Handles the pre-roll banner's image request result, completing the owner's load on success, or
 * logging and sending FAILED to its listeners on error.
 */
package com.renvolia.framework.adverts.aim.view

import android.graphics.drawable.Drawable

import com.renvolia.framework.base.advert.AIMAdEvent
import app.image2.ImageLoadListener
import app.log2.LogHelper

internal class PreRollImageListener(private val owner: AIMPreRollBannerAdView): ImageLoadListener {

    override fun onResourceReady(drawable: Drawable): Boolean {
        // The drawable is set before onAdvertLoaded so the image is showing when LOADED goes out.
        owner.imgVwAdvert?.let { it.setImageDrawable(drawable) }
        owner.onAdvertLoaded()
        return true
    }

    override fun onException(e: Exception): Boolean {
        LogHelper.w(this, e, "There was a problem loading the advert image")
        owner.listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.FAILED)) }

        return true
    }

}
