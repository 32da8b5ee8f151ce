package app.omsdk.events

import ad.player.events.AdAdded
import ad.player.events.AdError
import ad.player.events.AdRemoved
import ad.player.events.AdUpdated
import ad.player.events.AllAdsCompleted
import ad.player.events.CompleteProgress
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.FirstQuartile
import ad.player.events.Initialized
import ad.player.events.Midpoint
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PrepareAd
import ad.player.events.ReadyForPlay
import ad.player.events.ThirdQuartile
import ad.player.events.UnknownEvent
import ad.player.events.VolumeChanged
import app.ads.player.AdPlayerWrapper
import app.ads2.AdModule
import app.ads2.ModuleEvent
import app.ads2.ModuleListener
import com.obleno.common.log.DefaultLogger as log
import com.obleno.omsdk.plugin.OmsdkPlugin

private const val TAG = "CylalixPlugin"

/**
 * Bridges player module events to the OMSDK model. Every call goes through the nullable
 * OmsdkPlugin.omsdkModel, so while it is null each event is only logged and never forwarded.
 */
class OmsdkEventHandler : ModuleListener {

    /**
     * Set on FirstAdWillInitialize and cleared on AllAdsCompleted. Outside that window volume
     * reads return null: volume changes are dropped and tracking starts at volume 1.
     */
    private var adPlayer: AdPlayerWrapper? = null

    override fun onEventReceived(event: ModuleEvent) {
        when (event.type) {

            /********************** Life Cycle of Player **************************/

            FirstAdWillInitialize -> {
                log.d(TAG, "Event.State.FirstAdWillInitialize --> Saving adPlayer instance")
                // Must arrive before DidStartPlaying, or setUpAndStartTracking passes the fallback
                // volume instead of the player's.
                adPlayer = event.adBaseManagerForModules.player
                log.d(TAG, "AdBaseManager created")
            }

            PrepareAd -> {
                log.d(TAG, "Event.Other.Prepare")
            }

            AdAdded -> {
                log.d(TAG, "Event.Other.AdAdded")
            }

            AdRemoved -> {
                log.d(TAG, "Event.Other.AdRemoved")
            }

            VolumeChanged -> {
                // A null volume, with no player held, skips the notification rather than reporting
                // a guessed level.
                val volume = adPlayer?.volume
                volume?.let {
                    OmsdkPlugin.omsdkModel?.onPlayerVolumeChange(it)
                }
            }

            /********************** Error Handling **************************/

            PlaybackError -> {
                log.d(TAG, "Event.State.PlaybackError - ${event.error?.message}")
                // A missing error message is replaced with a fixed placeholder, so onError is
                // always called with a non-null string.
                OmsdkPlugin.omsdkModel?.onError(event.error?.message ?: "(null message)")
                // A playback error ends tracking for the ad. AdError only reports the error and
                // leaves tracking running.
                OmsdkPlugin.omsdkModel?.finishOmsdkTracking()
            }
            AdError -> {
                log.d(TAG, "Event.Other.Error - ${event.error?.message}")
                OmsdkPlugin.omsdkModel?.onError(event.error?.message ?: "(null message)")
            }


            /********************** Notification of AdMediaState **************************/

            NotUsed -> {
                log.d(TAG, "Event.State.NotUsed")

            }

            Initialized -> {
                log.d(TAG, "Event.State.Initialized - Ad Initialized")
            }

            ReadyForPlay -> {
                log.d(TAG, "Event.State.ReadyForPlay - Ad ${event.ad?.id} - did finish loading")
            }

            DidStartPlaying -> {
                log.d(TAG, "Event.State.DidStartPlaying - Ad ${event.ad?.id} - did start playing")

                setUpAndStartTracking(event)
            }

            DidResumePlaying -> {
                log.d(TAG, "Event.State.DidResumePlaying: Ad ${event.ad?.id} - did resume playing")

                OmsdkPlugin.omsdkModel?.onResume()
            }

            DidPausePlaying -> {
                log.d(TAG, "Event.State.DidPausePlaying - Ad ${event.ad?.id} - did pause playing")

                OmsdkPlugin.omsdkModel?.onPause()
            }

            DidFinishPlaying -> {
                log.d(TAG, "Event.State.DidFinishPlaying - Ad ${event.ad?.id} - did finish playing")

                // Tracking ends per ad here. AllAdsCompleted below only drops the player reference
                // and does not call finishOmsdkTracking.
                OmsdkPlugin.omsdkModel?.finishOmsdkTracking()
            }

            AllAdsCompleted -> {
                log.d(
                    TAG,
                    "Event.State.AllAdsCompleted - Ad - all ads did finish playing (trigger Cylalix ad session end)"
                )
                // Clearing the player lets a later FirstAdWillInitialize bind a fresh instance.
                // Events in between see no player.
                adPlayer = null
            }

            DidSkip -> {
                log.d(TAG, "Event.State.DidSkip - Ad DidSkip")

                OmsdkPlugin.omsdkModel?.onSkip()
            }

            AdUpdated -> {
                log.d(TAG, "Event.State.AdUpdated: - AdUpdated")
            }

            /********************** Notification of AdItemState  (media streaming events) **************************/

            FirstQuartile -> {
                log.d(TAG, "Event.Position.FirstQuartile: Ad ${event.ad?.id} - first quartile")
                OmsdkPlugin.omsdkModel?.onFirstQuartile()
            }

            Midpoint -> {
                log.d(TAG, "Event.Position.Midpoint: Ad ${event.ad?.id} - midpoint")
                OmsdkPlugin.omsdkModel?.onMidpoint()
            }

            ThirdQuartile -> {
                log.d(TAG, "Event.Position.ThirdQuartile: Ad ${event.ad?.id} - third quartile")
                OmsdkPlugin.omsdkModel?.onThirdQuartile()
            }

            CompleteProgress -> {
                log.d(TAG, "Event.Position.Complete: Ad ${event.ad?.id} - complete")

                OmsdkPlugin.omsdkModel?.onComplete()
            }

            UnknownEvent -> {
                log.d(TAG, "Event.State.Unknown")
            }

            else -> {}
        }
    }

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdModule) {
        log.d(TAG, "AdBaseManager created - Setting up CYLALIX Factories")
        // Factories are set up once the manager is available, before any DidStartPlaying event can
        // start tracking.
        OmsdkPlugin.omsdkModel?.setupOmsdkFactories()
    }

    /**
     * Does nothing when the event carries no ad or the model is absent, so no session is opened
     * without an ad id.
     */
    fun setUpAndStartTracking(event: ModuleEvent) {
        val ad = event.ad

        // The duration fallback of 86400 seconds (24 × 60 × 60) keeps a positive length for ads
        // with no duration. A volume of 1f is used when no player is held.
        if (ad != null) {
            OmsdkPlugin.omsdkModel?.let { omsdkModel ->
                omsdkModel.setupAndStartOmsdkTracking(
                    ad.allVastVerifications,
                    ad.apparentAdType(),
                    ad.id,
                    ad.skipOffset,
                    // one day in seconds when the ad has no duration
                    ad.duration?.toDouble() ?: 86400.toDouble(),
                    adPlayer?.volume ?: 1f,
                    event.adBaseManagerForModules.videoViewId
                )
            }
        }
    }
}
