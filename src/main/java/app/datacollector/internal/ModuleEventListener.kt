/*
 * Keeps one polling collector per playing ad module, and keeps a separate outside collector
 * running only while no module collector is active. A start event creates and stores a collector,
 * a finish event removes and cleans it up, pause and resume flip its active flag, and every other
 * event type is ignored. Each handled branch locks the manager's map, which is the same monitor
 * the manager's cleanup uses, and ends by recomputing the outside collector's flag from the map.
 */
package app.datacollector.internal

import ad.player.events.AdUpdated
import ad.player.events.Completed
import ad.player.events.DidFinishBuffering
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.Initialized
import ad.player.events.NotUsed
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering
import app.ads2.AdModule
import app.ads2.ModuleEvent
import app.ads2.ModuleListener
import com.obleno.datacollector.endpoint.BreakState
import com.obleno.datacollector.endpoint.PollingDataGetter

internal class ModuleEventListener(private val manager: PollingCollectorManager): ModuleListener {
    override fun onEventReceived(event: ModuleEvent) {
        when(event.type) {
            DidStartPlaying -> {
                synchronized(this.manager.pollingCollectorMap) {
                    val macroContext = event.adBaseManagerForModules.macroContext
                    // With no macro context, tracking is treated as limited, so the collector is
                    // built without an advertising id; ifa is read only when the flag is
                    // explicitly false.
                    val limitAdTrackingEnabled = macroContext?.limitAdTracking ?: true
                    val ifa = if (!limitAdTrackingEnabled) event.adBaseManagerForModules.macroContext?.ifa else null
                    val pollingCollector = PollingCollector(event.ad, ifa, limitAdTrackingEnabled, BreakState.INSIDE_AD_BREAK, this.manager.configPolling, this.manager.baseURL, PollingDataGetter(this.manager))
                    // The map is keyed by the module instance, so a later start from the same
                    // module replaces the stored entry instead of adding a second one.
                    this.manager.pollingCollectorMap[event.adBaseManagerForModules] = pollingCollector
                    pollingCollector.isActive = true
                    // This must run after the new collector is marked active, because the new
                    // entry makes none() false and the outside collector stops while the ad plays;
                    // an empty map gives true.
                    this.manager.outsidePollingCollector?.isActive = this.manager.pollingCollectorMap.none { it.value.isActive }
                }
            }

            DidFinishPlaying -> {
                synchronized(this.manager.pollingCollectorMap) {
                    // A finish for a module with no entry returns null and skips cleanup, but the
                    // outside flag is still recomputed.
                    val finishedCollector = this.manager.pollingCollectorMap.remove(event.adBaseManagerForModules)
                    finishedCollector?.cleanup()
                    this.manager.outsidePollingCollector?.isActive = this.manager.pollingCollectorMap.none { it.value.isActive }
                }
            }

            DidPausePlaying -> {
                synchronized(this.manager.pollingCollectorMap) {
                    // The ?. makes pause or resume a no-op for an unknown module. Example: with
                    // modules A and B both active, pausing A leaves outside off; pausing B as well
                    // leaves none active and turns outside on.
                    this.manager.pollingCollectorMap[event.adBaseManagerForModules]?.isActive = false
                    this.manager.outsidePollingCollector?.isActive = this.manager.pollingCollectorMap.none { it.value.isActive }
                }
            }

            DidResumePlaying -> {
                synchronized(this.manager.pollingCollectorMap) {
                    this.manager.pollingCollectorMap[event.adBaseManagerForModules]?.isActive = true
                    this.manager.outsidePollingCollector?.isActive = this.manager.pollingCollectorMap.none { it.value.isActive }
                }
            }

            Initialized -> {
                // early return
            }

            UnknownEvent -> {
                // early return
            }

            PreparingForPlay -> {
                // early return
            }

            ReadyForPlay -> {
                // early return
            }

            WillStartBuffering -> {
                // early return
            }

            DidFinishBuffering -> {
                // early return
            }

            Completed -> {
                // early return
            }

            DidSkip -> {
                // early return
            }

            NotUsed -> {
                // early return
            }

            AdUpdated -> {
            }

            else -> {}
        }
    }

    /**
     * Does nothing, because collectors are created from DidStartPlaying events instead.
     */
    override fun onReceivedAdBaseManagerForModules(adBaseManagerForModules: AdModule) {}
}
