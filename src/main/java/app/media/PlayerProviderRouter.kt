/*
 * Declares only the contract, with no bodies, so all behaviour lives in implementations; it
 * resolves a Bearer to a Player route, fans events out to PlayerEventListener and PreRollCapable
 * callbacks, and receives its player providers through the setters below.
 */
package app.media

import android.content.Context
import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouter
import com.renvolia.framework.base.player.Player
import com.renvolia.framework.base.wearable.player.AIMWearablePlaybackRoute
import media.Bearer

/**
 * Chooses the route (local, cast or wearable player) each stream plays on, hands playback
 * commands to the current route and tells its callbacks when the route changes.
 */
interface PlayerProviderRouter {

    fun init(context: Context)

    fun getRouteControlCategories(): List<String>

    fun addMediaRouterButton(mediaRouterButton: MediaRouteButton)

    fun addPlayerEventCallback(callback: PlayerEventListener)

    /**
     * Removes callbacks of the same PlayerEventListener type that addPlayerEventCallback
     * registers.
     */
    fun removeAudioEvenCallback(callback: PlayerEventListener)

    /**
     * PreRollCapable extends PlayerEventListener, so a callback registered here can receive player
     * events as well as route changes.
     */
    fun addRouterEventCallback(callback: PreRollCapable)

    fun removeRouterCallback(callback: PreRollCapable)

    fun isCurrentProviderRemoteConnection(): Boolean

    fun isRemoteProviderConnected(): Boolean

    fun isWearableProviderConnected(): Boolean

    fun isRemoteRouteAvailable(): Boolean

    fun disconnectRemote()

    fun getRemoteRouteInfo(): MediaRouter.RouteInfo?

    fun getRemoteConnectionName(): String

    fun getNotificationSubTextForCurrentProvider(context: Context): String

    fun getCurrentRoute(): Player

    /**
     * The bearer may be null, yet a non-null Player must still be returned.
     */
    fun getRouteForStream(bearer: Bearer?): Player

    /**
     * May return null while play requires a non-null Bearer, so callers must check the result
     * before playing.
     */
    fun getBearerForSource(context: Context, service: MediaService, source: MediaPlayer2): Bearer?

    fun play(bearer: Bearer, source: MediaPlayer2, service: MediaService, playWhenReadyPosition: Long)

    fun pause()

    fun stop()

    fun getPlaybackSpeed(): Float

    fun setPlaybackSpeed(speed: Float)

    fun setCastStreamingPlayerProviders(list: List<AllTagListTypeToken>?)

    fun setIpStreamingPlayerProvider(player: HomeTagListTypeToken?)

    fun setLocalStreamingPlayerProvider(player: HomeTagListTypeToken?)

    fun startCastDiscovery()

    fun setPlaybackRouteForWearable(route: AIMWearablePlaybackRoute)

    fun setPreferedPlaybackRouteForWearable(route: AIMWearablePlaybackRoute)

    fun cleanUp()
}
