package app.ads3

import android.net.Uri

import com.ad.core.utils.common.extension.addUriParameter
import com.obleno.core.A.c_2
import com.obleno.core.streaming.OblenoAdStreamManager

import ad.player.events.AdAdded
import ad.player.events.AllAdsCompleted
import ad.player.events.DidSkip
import ad.player.events.NotUsed

import app.ads2.AdModule
import app.ads2.ModuleEvent
import app.ads2.ModuleListener

/**
 * AdEventListener class
 *
 * Class which implements ModuleListener.
 * When an ad event is received, resumes the content stream with the skipped ad appended
 *
 * @property adStreamManager to handle the ad stream
 */

class AdEventListener(private val adStreamManager: OblenoAdStreamManager): ModuleListener {
    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdModule) {

    }

    //------------------------------------------------------------------------------------------------
    // Mark: - Handle ModuleListener Callbacks
    //------------------------------------------------------------------------------------------------

    override fun onEventReceived(event: ModuleEvent){
        // guard for invalid adModule state
        if (!(adStreamManager.i == event.adBaseManagerForModules)) return
        when (event.type) {

            // When there is an ad skip || no ads
            DidSkip, NotUsed -> {
                // When the flag p is set, the ad break is torn down through k and adBreakFinished;
                // otherwise the stream is stopped directly.
                if (adStreamManager.p) {
                    adStreamManager.k.reset()

                    // Notify that the ad break is Finished
                    adStreamManager.adBreakFinished()

                    // Attempt to load the content url
                    adStreamManager.j?.let { contentUrl ->

                        // guard for adId
                        adStreamManager.r?.let {

                            // Append the id of the event's Ad to the content Url
                            var contentStreamUrl = contentUrl
                            // The skip parameter is appended only when the event carries an ad id;
                            // otherwise the content url plays unchanged, although r must still be
                            // non-null to get here.
                            event.ad?.id?.let { adId ->
                                contentStreamUrl = contentUrl.addUriParameter(c_2.SKIP_AD.a, adId)
                            }
                            // Clearing j and r before playing means a repeated skip or completion
                            // event finds nothing to resume and does nothing.
                            adStreamManager.j = null
                            adStreamManager.r = null

                            // Load Url
                            adStreamManager.playUri(contentStreamUrl,true)
                        }
                    }
                } else {
                    // Without both a content url and an ad id there is nothing to resume, so the
                    // stream is left as it is.
                    val contentUrl = adStreamManager.j ?: return
                    val adId = adStreamManager.r ?: return

                    // Unlike the branch above, this id comes from r rather than from the event's
                    // ad.
                    val contentStreamUrl = contentUrl.addUriParameter(c_2.SKIP_AD.a, adId)
                    // clear adStream
                    adStreamManager.stop()
                    adStreamManager.j = null
                    adStreamManager.r = null

                    // Load url
                    adStreamManager.playUri(contentStreamUrl,true)
                }
            }
            // When an Ad has loaded and is ready to load
            AdAdded -> {
                // An AdAdded event with no ad is ignored.
                val mediaUrl = event.ad ?: return
                // we were able to play a media file
                if (adStreamManager.playMediaFile(mediaUrl)) {
                }

                // We were unable to play a new media file
                else {

                    // If the media file fails to play, the break is ended and content resumes with
                    // the stored ad id as the skip parameter.
                    adStreamManager.k.reset()

                    // Notify that the ad break is Finished
                    adStreamManager.adBreakFinished()


                    // Attempt to create a stream url and append the ad
                    adStreamManager.j?.let {contentUrl ->
                        // Append Id to contentUrl
                        adStreamManager.r?.let { adId ->
                            val contentStreamUrl = contentUrl.addUriParameter(c_2.SKIP_AD.a, adId)
                            // Cleared before playback so that later events cannot resume the same
                            // content twice.
                            adStreamManager.j = null
                            adStreamManager.r = null

                            // Play Url
                            adStreamManager.playUri(contentStreamUrl,true)
                        }
                    }
                }
            }


            AllAdsCompleted -> {
                // Completion is handled only when p is set; otherwise the skip path is expected to
                // resume content.
                if (adStreamManager.p) {
                    adStreamManager.k.reset()

                    // attempt to create a stream url and append the ad
                    adStreamManager.j?.let {

                        // Without a stored ad id the content url is kept and nothing is played.
                        val adId = adStreamManager.r ?: return@let
                        var contentStreamUrl : Uri? = null
                        with(adStreamManager) {
                            // j is read again inside the manager scope, so playback happens only
                            // if it is still set.
                            j?.let {
                                contentStreamUrl = it.addUriParameter(c_2.SKIP_AD.a,adId)
                                j = null
                                r = null
                            }
                            contentStreamUrl?.let {
                                playUri(it, true)
                            }
                        }

                    }
                }
            }
            else -> {}
        }
    }
}
