package com.renvolia.framework.adverts.aim.view

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.VideoView
import app.ads.AdvertListener
import app.ads.AdvertView
import app.image2.ImageRequestFactory
import app.log2.LogHelper
import time.fromSeconds
import time.toMillis
import ads2.AdCampaign
import com.renvolia.framework.adverts.aim.AdProviderAIM
import com.renvolia.framework.adverts.aim.AimIds
import com.renvolia.framework.adverts.aim.AimLayoutIds
import com.renvolia.framework.base.advert.AIMAdEvent
import com.renvolia.framework.mvvvm.view.AIMImageView
import com.renvolia.framework.mvvvm.view.AimButton
import concurrency.CoroutineDispatchers
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker
import kotlinx.coroutines.launch

/**
 * AIM Splash advert (image or video)
 */
class AIMSplashAdView : AdvertView, View.OnClickListener {

    private var imageRequestFactory: ImageRequestFactory? = null // Image URL to load into the image view (as a factory to get the correct image loader instance)
    private var advert: AdCampaign? = null
    internal var imgVwAdvert: AIMImageView? = null
    private var videoView: VideoView? = null
    private var closeButton: AimButton? = null
    private var tickerChannel: ReceiveChannel<Unit>? = null
    private var clickListener: SplashAdCloseListener? = null
    /**
     * Copy-on-write lets listeners remove themselves while an event is being sent.
     */
    internal val listeners = CopyOnWriteArrayList<AdvertListener>(ArrayList())
    private var mediaPlayer: MediaPlayer? = null
    private var closed = false

    /**
     * Instantiate view
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Add an advert listener
     */
    override fun addAdvertListener(listener: AdvertListener) {
        // Duplicates are skipped so a listener never gets the same event twice.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }

    /**
     * Clear down the view
     */
    override fun clearDown() {

        // Listeners are detached before stopping playback so no callback reaches a view being
        // cleared.
        videoView?.setOnCompletionListener(null)
        videoView?.setOnPreparedListener(null)
        videoView?.setOnErrorListener(null)

        // Stop the close timer so it cannot fire after clear-down
        tickerChannel?.cancel()

        // A player that is already stopped or released can throw here; the error is logged so
        // clear-down still finishes.
        try {
            mediaPlayer?.stop()
            mediaPlayer?.release()
        } catch (e: Exception) {
            LogHelper.warn(this, e)
        }
        mediaPlayer = null

        closeButton?.setOnClickListener(null)

        // Breaks the close listener's link to this view so a late click cannot close a view that
        // was cleared down.
        clickListener?.view = null

        setOnClickListener(null)
        removeAllViews()

    }

    /**
     * Close the advert and stop any timer (and notify advertListeners)
     */
    internal fun closeAdvert() {

        // The ticker, the close button and clear-down can all call this, so the flag makes sure
        // CLOSED is sent only once.
        if (closed) return

        listeners.forEach { it.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLOSED)) }

        // Stop the close timer (it may already be stopped)
        tickerChannel?.cancel()
        mediaPlayer?.stop()
        closed = true
    }

    /**
     * Initialise the advert
     */
    fun init(advert: AdCampaign, imageRequestFactory: ImageRequestFactory?) {
        this.advert = advert
        this.imageRequestFactory = imageRequestFactory
    }

    /**
     * Load the advert (image if there is one, otherwise video)
     */
    override fun loadAdvert() {
        advert?.let { ad ->
            if (!AdProviderAIM.shouldLoadAdvert(ad)) { // Only load if the provider allows it
                listeners.forEach { it.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.FAILED)) }
                return
            }

            when {
                // The image takes priority; the video is used only when there is no image URL.
                // With neither, no layout is inflated but click handling is still attached.
                ad.imageUrl.isNullOrEmpty().not() -> { // If there is an advert image then load the image advert
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    inflater.inflate(AimLayoutIds.splash_image_ad_view, this)

                    closeButton = findViewById(AimIds.btnCloseAdvert)
                    val imageUrl = ad.imageUrl
                    val imgVwAdvert = findViewById<AIMImageView>(AimIds.imgVwAdvert)

                    if (imgVwAdvert != null && imageUrl != null) {
                        imageRequestFactory?.let { factory ->
                            val imageLoader = factory.newInstance()

                            imageLoader.imageUrl = imageUrl
                            imageLoader.load(imgVwAdvert.context, SplashImageListener(this))
                        }
                        // Resets the flag so an advert view reused after a close can be closed
                        // again.
                        closed = false // NOTE: the advert isn't loaded yet, DO NOT CLOSE THE ADVERT until its loaded
                    }

                    this.imgVwAdvert = imgVwAdvert
                }
                ad.videoUrl.isNullOrEmpty().not() -> { // If theres no image show the video
                    val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                    inflater.inflate(AimLayoutIds.splash_video_ad_view, this)

                    closeButton = findViewById(AimIds.btnCloseAdvert)

                    videoView = findViewById(AimIds.videoViewAdvert)

                    // Old callbacks are cleared before a new video path is set.
                    videoView?.setOnCompletionListener(null)
                    videoView?.setOnPreparedListener(null)
                    videoView?.setOnErrorListener(null)
                    videoView?.setVideoPath(ad.videoUrl) // TODO: Video cache
                    closed = false // NOTE: the advert isn't loaded yet, DO NOT CLOSE THE ADVERT until its loaded

                }
            }

            closeButton?.apply {
                // Any previous close listener is detached before a new one replaces it, so
                // repeated loads never leave two listeners tied to this view.
                clickListener?.view = null
                clickListener = SplashAdCloseListener(this@AIMSplashAdView)
                setOnClickListener(clickListener)
            }

            setOnClickListener(this)

        }
    }

    /**
     * Callback when the advert is loaded
     */
    internal fun onAdvertLoaded() {

        val adver = advert
        // With no advert set there is nothing to record and no timer is started.
        adver ?: return

        // Record advert load event
        AdProviderAIM.recordAdvertLoaded(adver)

        listeners.forEach { it.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.LOADED)) }

        // Start a timer to auto close the advert after specified time
        adver.displayTime?.let {
            // For example, a display time of 5 seconds gives a 5000 ms delay; the first tick comes
            // after 5000 ms, not at once.
            val delay = fromSeconds(it).toMillis()
            // The ticker keeps firing every delay until it is cancelled, but only the first tick
            // has an effect because closeAdvert returns early once closed is set.
            val channel = ticker(delayMillis = delay, initialDelayMillis = delay)
            tickerChannel = channel
            CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                for (e in channel) {
                    closeAdvert()
                }
            }
        }

    }

    /**
     * Handle advert click
     */
    override fun onClick(view: View?) {
        val ad = advert ?: return
        // Without a link URL a click does nothing and no CLICKED event is sent.
        if (ad.linkUrl.isNullOrEmpty()) return

        listeners.forEach { it.advertEvent(AIMAdEvent(AIMAdEvent.AdvertEventType.CLICKED)) }

        // Start a new activity (in order to load the web page)
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(ad.linkUrl)))
    }

    /**
     * Remove an advert listener
     */
    override fun removeAdvertListener(listener: AdvertListener) {
        listeners.remove(listener)
    }

    /**
     * Set the media player that is stopped when the advert closes or the view is cleared down
     */
    internal fun setMediaPlayer(mp: MediaPlayer) {
        mediaPlayer = mp
    }

}
