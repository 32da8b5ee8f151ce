/*
 * Shows a single image banner for an AdCampaign and reports its life to registered AdvertListeners
 * as AIMAdEvent values. init must store the campaign and image factory before loadAdvert, which
 * inflates the banner layout into this view and starts an image request with BannerImageListener
 * as its callback. onAdvertLoaded records the load, sends LOADED and, when the campaign has a
 * display time, starts a ticker whose first tick calls closeAdvert. Clicks go to listeners as
 * CLICKED events, or open the advert link directly when no listener is registered.
 */
package com.renvolia.framework.adverts.aim.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import app.ads.AdvertListener
import app.ads.AdvertView
import ads2.AdCampaign
import com.renvolia.framework.adverts.aim.AdProviderAIM
import ie.dalmetix.base.R
import com.renvolia.framework.base.advert.AIMAdEvent
import com.renvolia.framework.mvvvm.view.AIMImageView
import concurrency.CoroutineDispatchers
import app.image2.ImageRequestFactory
import time.fromSeconds
import time.toMillis

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

class AIMBannerAdView : AdvertView, View.OnClickListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var advert: AdCampaign? = null
    var imageLoaderFactory: ImageRequestFactory? = null

    var tickerChannel: ReceiveChannel<Unit>? = null

    internal var imgVwAdvert: AIMImageView? = null

    /**
     * Copy-on-write, so a loop sending events is not disturbed by listeners being added or removed
     * while it runs.
     */
    internal val listeners = CopyOnWriteArrayList<AdvertListener>()


    // LIFECYCLE


    fun init(advert: AdCampaign, imageLoaderFactory: ImageRequestFactory?) {
        this.advert = advert
        this.imageLoaderFactory = imageLoaderFactory

    }


    // CLEARDOWN


    override fun clearDown() {
        // Only the listener list is emptied; a running ticker is left alone, and its later close
        // reaches no one.
        listeners.clear()
    }


    // LISTENERS


    override fun addAdvertListener(listener: AdvertListener) {
        // The let block returns from the method when the listener is already present, so a
        // repeated add is ignored.
        listeners.let { if (it.contains(listener)) return }.also { listeners.add(listener) }
    }

    override fun removeAdvertListener(listener: AdvertListener) {
        listeners.remove(listener)
    }

    // LOAD ADVERT

    override fun loadAdvert() {
        val aAdvert = advert ?: return

        // When the provider declines the campaign, nothing is inflated and listeners get FAILED;
        // an empty image URL below instead returns with no event at all.
        if (AdProviderAIM.shouldLoadAdvert(aAdvert)) {

            val imageUrl = aAdvert.imageUrl
            if (imageUrl.isNullOrEmpty()) return

            val view = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            view.inflate(R.layout.banner_image_ad_view, this)

            val url = aAdvert.imageUrl
            // The nullable cast leaves imgVwAdvert null if the layout lacks that view, and a null
            // factory means no request is made; in either case nothing here sends LOADED or
            // FAILED.
            imgVwAdvert = (findViewById<View>(R.id.imgVwAdvert) as AIMImageView?)?.also { view ->
                if (url != null) {
                    (imageLoaderFactory?.newInstance()).let {
                        it?.imageUrl = url
                        it?.load(view.context, BannerImageListener(this@AIMBannerAdView))
                    }
                }
            }

            setOnClickListener(this@AIMBannerAdView)

        } else {
            listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.FAILED)) }
        }
    }

    internal fun onAdvertLoaded() {
        val aAdvert = advert ?: return

        AdProviderAIM.recordAdvertLoaded(aAdvert)

        listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.LOADED)) }

        // start advert ticker
        aAdvert.displayTime?.let {
            val interval = it.fromSeconds().toMillis()
            // The interval is both the initial delay and the period, so the first tick arrives one
            // full display time after loading.
            ticker(interval, interval).also { aTicker ->
                tickerChannel = aTicker
                // closeAdvert cancels this same channel, so the loop ends after the first tick
                // instead of closing the advert again on every period.
                CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                    // close the advert once its display time has elapsed
                    aTicker.consumeEach { closeAdvert() }
                }
            }
        }
    }

    internal fun closeAdvert() {
        listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLOSED)) }
        tickerChannel?.cancel()
    }


    // CLICK LISTENER


    override fun onClick(v: View?) {
        val aAdvert = advert ?: return
        if (aAdvert.linkUrl.isNullOrEmpty()) return

        // Registered listeners take over click handling; the link is opened here only when nobody
        // is listening.
        if (listeners.isNotEmpty()) {
            listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLICKED)) }
            return
        }

        val aIntent = Intent(Intent.ACTION_VIEW, Uri.parse(aAdvert.linkUrl))
        context.startActivity(aIntent)
    }

}
