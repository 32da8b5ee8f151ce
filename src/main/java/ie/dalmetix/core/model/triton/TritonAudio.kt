/*
 * On-demand audio for a Triton ad, holding its high- and low-quality stream URLs and its advert
 * type.
 */
package ie.dalmetix.core.model.triton

import com.renvolia.framework.player.MediaService.OfflineSource
import ie.dalmetix.core.model.ondemand.OnDemandService

class TritonAudio : OnDemandService() {

  companion object {
    const val MPEG = "audio/mpeg"
    const val HIGH = "128"
    const val LOW = "64"
  }

  var hqStreamUrl: String? = null
  var lqStreamUrl: String? = null

  var isComplete = false
  var type: AdvertType? = null

  /**
   * The builder calls this once both URLs are set; it wraps them as MPEG streams, high quality
   * first, in one offline source.
   */
  fun addSources() {
    val hq = OfflineSource.OnDemandStream(hqStreamUrl, MPEG, false)
    val lq = OfflineSource.OnDemandStream(lqStreamUrl, MPEG, false)
    val offlineSource = OfflineSource(hq, lq)
    addSource(offlineSource)
  }
}
