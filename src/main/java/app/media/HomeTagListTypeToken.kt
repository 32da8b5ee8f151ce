package app.media

import com.renvolia.framework.base.player.Player

/**
 * A player the router can route streams to: the IP, local file or wearable player.
 */
interface HomeTagListTypeToken : Player
