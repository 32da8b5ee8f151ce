/*
 * Owns the shared polling state, meaning the per-module collector map and the outside collector,
 * which the module listener and the outside-state updater act on. startCollecting registers the
 * listener, initializes the transition manager and requests advertising settings; cleanup undoes
 * these and cleans every collector.
 */
package app.datacollector.internal

import app.activity.ActivityTransitionManager
import app.ads2.AdModule
import app.ads2.ModuleConnector
import app.ads2.ModuleListener
import com.ad.core.AdvertisementSettings
import com.obleno.core.zc.model.ZCConfigMotionActivity
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.endpoint.OutsidePollingStateUpdater
import com.obleno.datacollector.endpoint.PollingStateFactory

internal class PollingCollectorManager(val baseURL: String, val configPolling: ConfigPolling, val zcConfigMotionActivity: ZCConfigMotionActivity) {
    internal val pollingCollectorMap = mutableMapOf<AdModule, PollingCollector>()
    internal var outsidePollingCollector: PollingCollector? = null

    /**
     * Built on first access by PollingStateFactory. cleanup reads it, so calling cleanup without
     * startCollecting still builds it.
     */
    internal val transitionManager: ActivityTransitionManager by lazy(PollingStateFactory(this))

    internal val moduleConnector: ModuleListener = ModuleEventListener(this)

    fun cleanup() {
        this.outsidePollingCollector?.cleanup()
        this.outsidePollingCollector = null

        this.transitionManager.cleanup()

        ModuleConnector.remove(this.moduleConnector)

        synchronized(this.pollingCollectorMap) {
            this.pollingCollectorMap.forEach { (k, v) ->
                v.cleanup()
            }
        }
    }

    fun startCollecting() {
        ModuleConnector.add(this.moduleConnector)

        this.transitionManager.initialize()

        AdvertisementSettings.getAdvertisingSettings(OutsidePollingStateUpdater(this))
    }
}
