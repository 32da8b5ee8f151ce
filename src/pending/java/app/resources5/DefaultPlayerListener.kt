package app.resources5

import android.content.Context
import app.media.MediaService
import app.media.MediaSource
import com.renvolia.framework.base.player.ServicePlayer
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.utils.connectivity.isWifiOrEthernet

// Default listener: ignores adapter changes and selects the HQ stream only on Wi-Fi or Ethernet
open class DefaultPlayerListener : StreamSelectionListener {

    /**
     * Network adapter changes are ignored, and being final, subclasses cannot change this.
     */
    final override fun onNetworkAdapterChange(connectionType: NetworkType,
        player: ServicePlayer) {
    }

    /**
     * HQ is chosen from the current connection alone; the service, source and player are not
     * consulted.
     */
    final override fun shouldSelectHQStream(context: Context, service: MediaService,
        source: MediaSource, player: ServicePlayer): Boolean {
        return context.isWifiOrEthernet()
    }

}
