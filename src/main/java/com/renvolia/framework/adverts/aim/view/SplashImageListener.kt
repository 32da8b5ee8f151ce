/*
 * Handles the splash advert's image request result, showing the image and calling the owner's
 * onAdvertLoaded on success, or logging and sending FAILED on error.
 */
package com.renvolia.framework.adverts.aim.view

import android.graphics.drawable.Drawable

import com.renvolia.framework.base.advert.AIMAdEvent
import app.image2.ImageLoadListener
import app.log2.LogHelper

internal class SplashImageListener(private val owner: AIMSplashAdView): ImageLoadListener {

    override fun onResourceReady(drawable: Drawable): Boolean {
        owner.imgVwAdvert?.let { it.setImageDrawable(drawable) }
        owner.onAdvertLoaded()
        return true
    }

    override fun onException(e: Exception): Boolean {
        LogHelper.w(this, e, "There was a problem loading the advert image")
        // Failure skips onAdvertLoaded and goes straight to the owner's listeners.
        owner.listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.FAILED)) }

        return true
    }

}
