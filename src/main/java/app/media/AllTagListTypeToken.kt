package app.media

import com.renvolia.framework.base.player.Player

/**
 * A player that plays on a cast device; it plays only while connected to one.
 */
interface AllTagListTypeToken : Player {

    fun isConnected(): Boolean
}
