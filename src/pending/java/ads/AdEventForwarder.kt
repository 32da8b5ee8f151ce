/*
 * Turns IMA ad events into player events for the controller's callback. LOADED becomes AD_STARTED
 * and ALL_ADS_COMPLETED becomes AD_COMPLETE; other event types are only logged.
 */
package ads

import com.google.ads.interactivemedia.v3.api.AdEvent
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.AIMPlayerEvent.PlayerEvent
import app.log2.LogHelper

class AdEventForwarder(private val owner: AdsPlayerController) : AdEvent.AdEventListener {

    override fun onAdEvent(event: AdEvent) {
        LogHelper.d(owner, event.toString())
        when (event.type) {
            AdEvent.AdEventType.LOADED -> onEvent(AIMPlayerEvent(owner, PlayerEvent.AD_STARTED))
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> onEvent(AIMPlayerEvent(owner, PlayerEvent.AD_COMPLETE))
            else -> return
        }
    }

    /**
     * Does nothing while the controller's callback is null.
     */
    private fun onEvent(event: AIMPlayerEvent) = owner.eventCallback?.invoke(event)

}
