package adstreaming

/**
 * An ad stream manager as its listeners see it: it plays a stream URL on its player and can be
 * listened to.
 */
interface AdPlaybackController {
    fun play(url: String)

    fun addListener(listener: AdPlayerListener)

    fun removeListener(listener: AdPlayerListener)
}
