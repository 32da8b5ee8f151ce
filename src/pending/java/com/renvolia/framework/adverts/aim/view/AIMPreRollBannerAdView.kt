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
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.mvvvm.view.AIMImageView
import concurrency.CoroutineDispatchers
import app.image2.ImageRequestFactory
import app.media.PlayerEventListener
import time.fromSeconds
import time.toMillis

import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * Banner shown during a player pre-roll; its image loads only when the player reports
 * PRE_ROLL_STARTED.
 */
class AIMPreRollBannerAdView : AdvertView,
        View.OnClickListener,
        PlayerEventListener {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    var player: ServicePlayer? = null
    var advert: AdCampaign? = null
    var imageLoaderFactory: ImageRequestFactory? = null

    var tickerChannel: ReceiveChannel<Unit>? = null

    internal var imgVwAdvert: AIMImageView? = null

    internal val listeners = CopyOnWriteArrayList<AdvertListener>()


    // LIFECYCLE


    fun init(advert: AdCampaign, imageLoaderFactory: ImageRequestFactory?, player: ServicePlayer) {
        this.advert = advert
        this.player = player
        this.imageLoaderFactory = imageLoaderFactory
    }


    // CLEARDOWN


    override fun clearDown() {
        // Removes the inflated layout and unregisters from the player so no later pre-roll event
        // reaches this view.
        removeAllViews()
        listeners.clear()
        player?.removePlayerEventListener(this)
        player = null
    }


    // LISTENERS


    override fun addAdvertListener(listener: AdvertListener) {
        // Ignores a listener that is already registered, so each listener gets every event once.
        listeners.let { if (it.contains(listener)) return }.also { listeners.add(listener) }
    }

    override fun removeAdvertListener(listener: AdvertListener) {
        listeners.remove(listener)
    }

    // LOAD ADVERT

    override fun loadAdvert() {
        // Unlike the plain banner, there is no shouldLoadAdvert check and no FAILED event here.
        advert ?: return

        val view = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view.inflate(R.layout.banner_image_ad_view, this)

        // The image waits for PRE_ROLL_STARTED; with no player set, nothing is ever loaded.
        player?.addPlayerEventListener(this)

        setOnClickListener(this@AIMPreRollBannerAdView)
    }

    internal fun onAdvertLoaded() {
        val aAdvert = advert ?: return

        AdProviderAIM.recordAdvertLoaded(aAdvert)

        listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.LOADED)) }

        // start advert ticker
        aAdvert.displayTime?.let {
            // displayTime is in seconds; for example 15 gives a 15000 ms interval.
            val interval = it.fromSeconds().toMillis()
            ticker(interval, interval).also { aTicker ->
                tickerChannel = aTicker
                CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                    // close the advert once its display time has elapsed
                    aTicker.consumeEach { closeAdvert() }
                }
            }
        }
    }

    /**
     * Called by the ticker or on PRE_ROLL_COMPLETE, whichever comes first; both send CLOSED, so
     * listeners may receive it twice.
     */
    fun closeAdvert() {
        listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLOSED)) }
        tickerChannel?.cancel()
    }


    // CLICK LISTENER


    override fun onClick(v: View?) {
        val aAdvert = advert ?: return
        if (aAdvert.linkUrl.isNullOrEmpty()) return

        // Registered listeners take over click handling; the browser intent is only started when
        // the list is empty.
        if (listeners.isNotEmpty()) {
            listeners.forEach { it?.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLICKED)) }
            return
        }

        val aIntent = Intent(Intent.ACTION_VIEW, Uri.parse(aAdvert.linkUrl))
        context.startActivity(aIntent)
    }


    // PLAYER EVENT RECEIVED


    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.event) {
            AIMPlayerEvent.PlayerEvent.PRE_ROLL_STARTED -> {
                val aAdvert = advert ?: return

                // A missing or empty image URL ignores the pre-roll start without sending any
                // event.
                if (aAdvert.imageUrl.isNullOrEmpty()) return

                val url = aAdvert.imageUrl
                // Relies on loadAdvert having inflated the layout; before that the lookup finds
                // nothing.
                imgVwAdvert = (findViewById<View>(R.id.imgVwAdvert) as AIMImageView?)?.also { view ->
                    if (url != null) {
                        (imageLoaderFactory?.newInstance()).let {
                            it?.imageUrl = url
                            it?.load(view.context, PreRollImageListener(this@AIMPreRollBannerAdView))
                        }
                    }
                }

            }
            AIMPlayerEvent.PlayerEvent.PRE_ROLL_COMPLETE -> {
                closeAdvert()
            }
            else -> {}
        }
    }

}
