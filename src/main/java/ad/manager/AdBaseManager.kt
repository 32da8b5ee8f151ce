package ad.manager

import ad.player.events.AdEventListener
import app.ads2.AdModule

/**
 * The in-stream ad manager as the host app drives it: settings, listeners, prepare, play, pause,
 * resume, skip and reset.
 */
interface AdBaseManager : AdModule {
    var adManagerSettings: AdManagerSettings?

    fun setListener(listener: AdManagerListener)

    fun removeAdManagerListener()

    override fun setListener(listener: AdEventListener)

    fun skipAd(error: Error)

    fun prepare()

    fun play()

    fun pause()

    fun resume()

    fun reset()
}
