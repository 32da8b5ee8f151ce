/*
 * Publishes whether remote playback devices are present as LiveData that starts false. init stores
 * the player, seeds the flag, registers for player events and starts route discovery. Device
 * events then flip the flag, and onCleared unregisters and drops the player.
 */
package cast

import androidx.lifecycle.MutableLiveData
import app.base3.ListenerViewModel
import com.renvolia.framework.base.player.AIMPlayerEvent
import com.renvolia.framework.base.player.ServicePlayer
import app.media.PlayerEventListener

class CastViewModel : ListenerViewModel(), PlayerEventListener {

    var player: ServicePlayer? = null
    var mediaRouterVisible = MutableLiveData(false)

    fun init(player: ServicePlayer) {
        this.player = player
        // The flag is seeded from the current route state, so it is right even if no device event
        // ever arrives.
        mediaRouterVisible.value = player.isRemoteRouteAvailable()
        player.addPlayerEventListener(this)
        player.startRemoteRouteDiscovery()
    }

    override fun onCleared() {
        super.onCleared()
        player?.removePlayerEventListener(this)
        player = null
    }

    /**
     * Only the two device-presence events change the flag; every other event is ignored.
     */
    override fun playerEventReceived(evt: AIMPlayerEvent) {
        when (evt.event) {
            AIMPlayerEvent.PlayerEvent.CAST_DEVICES_PRESENT -> mediaRouterVisible.value = true
            AIMPlayerEvent.PlayerEvent.NO_CAST_DEVICES_PRESENT -> mediaRouterVisible.value = false
            else -> {}
        }
    }

}
