package app.media

import androidx.mediarouter.app.MediaRouteButton
import androidx.mediarouter.media.MediaRouteSelector
import com.renvolia.framework.base.player.Player

/**
 * A player that plays on a cast device; it plays only while connected to one.
 */
interface AllTagListTypeToken : Player {

    fun isConnected(): Boolean

    fun disconnect()

    fun getRouteControlCategories(): List<String>

    fun setMediaRouteSelector(selector: MediaRouteSelector)

    fun addMediaRouterButton(button: MediaRouteButton)
}
