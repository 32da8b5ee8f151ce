/*
 * Routes ad player module events into two InteractivityManager maps, each keyed by ad manager and
 * then by ad: interactiveMatrix holds interactive items and extendedAdMatrix holds extended ads.
 * Initialized fills both maps from extractInteractivesAndExtendedAds, and later playback events
 * reach the interactives stored for that ad. DidStartPlaying also adds the ad's extended ads to
 * the manager once. AllAdsCompleted drops the manager's entries. Initialized must come first for
 * an ad; before it, lookups find nothing and events are ignored.
 */
package app.interactive.ads

import com.obleno.dalteren.InteractivityEvent
import ad.player.events.AdEvent2
import ad.player.events.AdUpdated
import ad.player.events.AllAdsCompleted
import ad.player.events.Completed
import ad.player.events.DidFinishBuffering
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.Initialized
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering
import app.interactivity.InteractivityManager
import app.ads2.AdModule
import app.ads2.ModuleEvent
import app.ads2.ModuleListener

class InteractivityEventHandler : ModuleListener {

    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdModule) {
    }

    override fun onEventReceived(event: ModuleEvent) {
        when (event.type) {
            FirstAdWillInitialize -> {
            }

            AllAdsCompleted -> {
                // Removing both maps means later events for this manager reach no interactives and
                // add no extended ads.
                InteractivityManager.extendedAdMatrix.remove(event.adBaseManagerForModules)
                InteractivityManager.interactiveMatrix.remove(event.adBaseManagerForModules)
            }

            Initialized -> {
                // An event without an ad stores nothing.
                event.ad?.let { ad ->
                    val pair = InteractivityManager.extractInteractivesAndExtendedAds(event.adBaseManagerForModules, ad)
                    if (pair.first.isNotEmpty()) {
                        // Nested containers are created on demand. addAll appends, so a repeated
                        // Initialized for the same ad adds its items a second time.
                        if (InteractivityManager.interactiveMatrix[event.adBaseManagerForModules] == null) {
                            InteractivityManager.interactiveMatrix[event.adBaseManagerForModules] = mutableMapOf()
                        }
                        if (InteractivityManager.interactiveMatrix[event.adBaseManagerForModules]?.get(ad) == null) {
                            InteractivityManager.interactiveMatrix[event.adBaseManagerForModules]?.put(ad, mutableListOf())
                        }
                        InteractivityManager.interactiveMatrix[event.adBaseManagerForModules]?.get(ad)?.addAll(pair.first)

                        // A missing macroContext counts as tracking limited. Then the advertising
                        // ID is null: limitAdTracking false gives each item the ifa, and true
                        // gives it null.
                        val limitAdTracking = event.adBaseManagerForModules.macroContext?.limitAdTracking ?: true
                        val ifa = if (!limitAdTracking) event.adBaseManagerForModules.macroContext?.ifa else null

                        // The loop runs over a copy, so a callback that removes items from the
                        // stored list, as didFinish does, does not disturb it.
                        for (item in pair.first.toList()) {
                            item.advertisingID = ifa
                            item.isLimitAdTrackingEnabled = limitAdTracking

                            item.adBaseManagerStateChanged(event.type as AdEvent2.PlaybackEvent)
                        }
                    }

                    if (pair.second.isNotEmpty()) {
                        if (InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules] == null) {
                            InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules] = mutableMapOf()
                        }
                        if (InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules]?.get(ad) == null) {
                            InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules]?.put(ad, mutableListOf())
                        }

                        InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules]?.get(ad)?.addAll(pair.second)
                    }
                }
            }

            DidStartPlaying -> {
                InteractivityManager.interactiveMatrix[event.adBaseManagerForModules]?.get(event.ad)?.let { list ->
                    for (item in list.toList()) {
                        item.adBaseManagerStateChanged(event.type as AdEvent2.PlaybackEvent)
                    }
                }

                event.ad?.let { ad ->
                  InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules]?.get(ad)?.let { list ->
                        for (extended in list) {
                            // Each extended ad is added and announced on its own. With two
                            // extended ads, addAd and the EXTEND_AD notification each run twice,
                            // both times naming the original ad.
                            event.adBaseManagerForModules.addAd(extended)

                            InteractivityManager.notifyInteractivityEvent(event.adBaseManagerForModules, ad, InteractivityEvent.EXTEND_AD)
                        }
                    }

                    // Removing the list afterwards keeps a later DidStartPlaying for the same ad
                    // from adding the extended ads again.
                    InteractivityManager.extendedAdMatrix[event.adBaseManagerForModules]?.remove(ad)
                }
            }

            // These events only forward the playback state to the ad's interactives, without the
            // extension step of DidStartPlaying.
            PreparingForPlay,
            ReadyForPlay,
            WillStartBuffering,
            DidFinishBuffering,
            DidResumePlaying,
            DidPausePlaying,
            DidFinishPlaying,
            Completed,
            DidSkip,
            NotUsed,
            AdUpdated,
            UnknownEvent -> {
                InteractivityManager.interactiveMatrix[event.adBaseManagerForModules]?.get(event.ad)?.let { list ->
                    for (item in list.toList()) {
                        item.adBaseManagerStateChanged(event.type as AdEvent2.PlaybackEvent)
                    }
                }
            }

            // Errors, progress and lifecycle events change no interactivity state.
            PlaybackError -> { }


            is AdEvent2.ProgressEvent,
            is AdEvent2.AdLifecycleEvent -> { }
        }
    }
}
