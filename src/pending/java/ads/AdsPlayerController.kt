/*
 * Builds an ads loader for each request from the context in AppContextHolder, routes its ad events
 * to this controller and attaches the loader to player.
 */
package ads

import com.google.android.exoplayer2.e1_2
import com.google.android.exoplayer2.m2_2
import com.renvolia.framework.base.player.AIMPlayerEvent
import ef.q_2
import ff.a_2

class AdsPlayerController(val player: m2_2, var eventCallback: ((AIMPlayerEvent) -> Unit)? = null): q_2 {

    override fun getAdsLoader(adsConfiguration: e1_2): a_2? {
        // Returns null once the held context has been collected.
        val adsLoaderBuilder = AppContextHolder.getContext()?.let { fe.e_2(it) } ?: return null
        adsLoaderBuilder.d = AdEventForwarder(this)
        return adsLoaderBuilder.build().also { it.setPlayer(player) }
    }

}
