package com.renvolia.framework.adverts.aim.view

import android.graphics.drawable.Drawable
import app.image2.ImageLoadListener
import app.log2.LogHelper
import com.renvolia.framework.base.advert.AIMAdEvent

internal class BannerImageListener(val banner: AIMBannerAdView) : ImageLoadListener {
    /**
     * Returning true marks the failure as handled; listeners get FAILED and no image is set.
     */
    override fun onException(e: Exception): Boolean {
        LogHelper.warn(this@BannerImageListener, e, "There was a problem loading the advert image")
        banner.listeners.forEach { it.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.FAILED)) }
        return true
    }

    /**
     * The drawable is set before onAdvertLoaded so the image is visible when LOADED is sent.
     */
    override fun onResourceReady(drawable: Drawable): Boolean {
        banner.imgVwAdvert?.setImageDrawable(drawable)
        banner.onAdvertLoaded()
        return true
    }
}
