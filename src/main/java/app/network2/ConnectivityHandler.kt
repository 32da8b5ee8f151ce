/*
 * Reacts to network changes during playback. After init registers it with NetworkMonitor, each
 * connection event clears a connection-error state from the media session and republishes the
 * player's current playback state. It then tells the stream-selection listener about the new
 * network type. clearDown removes the registration and should be paired with init. Disconnects are
 * ignored.
 */
package app.network2

import app.analytics3.ConnectivityCallback
import app.resources5.StreamSelectionListener
import com.renvolia.framework.base.player.ErrorCode
import com.renvolia.framework.base.util.connectivity.NetworkType
import com.renvolia.framework.player.Player
import com.renvolia.framework.player.common.mediasession.MediaSessionHandler
import com.renvolia.framework.utils.connectivity.NetworkMonitor

class ConnectivityHandler(private val ipStreamSelectBehaviour: StreamSelectionListener) : ConnectivityCallback {

    override fun onConnected(connectionType: NetworkType) {
        // on a connection error, clear it and restore the media session playback state
        if (ErrorCode.fromInt(MediaSessionHandler.getPlaybackState().errorCode) == ErrorCode.CONNECTION_ERROR) {
            // Other error codes are left alone. Only a connection error is cleared here.
            MediaSessionHandler.clearFatalError()
            // The state is republished only when the player has a current source. Without one, the
            // error is cleared but no state is set.
            Player.currentSource?.let {
                MediaSessionHandler.setMediaSessionPlaybackState(
                        Player.playbackState,
                        Player.positionMs,
                        Player.playbackSpeed,
                        Player.hasNext(),
                        Player.hasPrevious(),
                        Player.config.skipBehaviour.shouldSkipForward(Player.currentService, Player.serviceList, false),
                        it)
            }
        }

        // Runs on every connection, whether or not an error was cleared.
        ipStreamSelectBehaviour.onNetworkAdapterChange(connectionType, Player)
    }

    override fun onDisconnected() {
        // nothing to do on disconnect
    }

    fun init() {
        // register to receive network callbacks from the network monitor
        NetworkMonitor.addConnectivityCallback(this)
    }

    fun clearDown() {
        NetworkMonitor.removeConnectivityCallback(this)
    }
}
