/*
 * Fetches an on-demand pre-roll ad for a podcast item over HTTP and plays its audio, driven by
 * player events. init reads the triton settings and registers the object with PlayerAdMonitor.
 * When a service starts without a completed pre-roll, play calls request, which builds a
 * TritonFeed, stores the parsed ad on the item and hands the item to playPreRoll. When the ad
 * ends, adFinished marks it complete and later notifies the TritonListener, using the singleton's
 * shared fields.
 */
package ie.dalmetix.core.model.triton

import com.renvolia.framework.feed.startFeedsAsync
import com.renvolia.framework.player.Player
import app.close.AppConfig
import app.feed2.FeedConfig as FeedOptions
import app.http.FeedConfig
import app.http.HttpFeedProvider
import app.http.RequestHeaders
import ie.dalmetix.core.model.podcasts.PodcastItem
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log2.LogHelper
import app.logging.AppLogger
import app.media.MediaService

object TritonOnDemandManager : AdMonitorListener {
    var enabled = false
    private var player: Player? = null

    private var currentService: MediaService? = null

    /**
     * Set by insertAds and called only when a pre-roll ad finishes.
     */
    private var tritonListener: TritonListener? = null
    /** The on-demand ad server: the config's triton url, else Triton's own host. */
    private var adServerUrl = "https://od-spy.live.streamtheworld.com"
    /**
     * Replaced on every request, so only the latest request's feed is held.
     */
    var feed: TritonFeed? = null
        private set

    fun init(appConfig: AppConfig?, player: Player) {
        AppLogger.d("TritonOnDemandManager init()")
        // Only the exact strings "true" or "false" parse, so any other value, or a missing config,
        // leaves the manager disabled.
        enabled = appConfig?.getValue("triton", "enabled")?.toBooleanStrictOrNull()
            ?: false
        // Returning here leaves player null and no monitor listener registered, so later requests
        // and playback do nothing.
        if (!enabled) return
        appConfig?.getValue("triton", "url")?.let { adServerUrl = it }

        this.player = player
        PlayerAdMonitor.init(player)
        PlayerAdMonitor.addAdMonitorListener(this)
    }

    fun insertAds(tritonListener: TritonListener) {
        this.tritonListener = tritonListener
    }

    fun play(podcastItem: PodcastItem, type: AdvertType) {
        AppLogger.d("Triton Manager play: $podcastItem")
        currentService = podcastItem
        request(podcastItem, type) {
            playPreRoll(it)
        }
    }

    fun request(podcastItem: PodcastItem, type: AdvertType, onComplete: (PodcastItem?) -> Unit) {
        AppLogger.d("Triton ad requested")
        val url =
            "$adServerUrl/ondemand/ars?stid=920363&type=$type&scenario=vast-multiple-media"
        if (url.isEmpty()) return
        if (!enabled) return

        LogHelper.info(this, "url: $url")
        val headers = RequestHeaders(contentType = "application/json")

        val config = FeedConfig(
            feedName = "TritonFeed",
            url = url,
            headerBuilder = headers
        )
        feed = TritonFeed(podcastItem, type, FeedOptions(provider = HttpFeedProvider(config))) {}

        CoroutineScope(Dispatchers.Main).launch {
            val wrapper = startFeedsAsync(listOf(feed))
            feed?.openSubscription { result ->
                if (result.successful == true) {
                    LogHelper.info(wrapper, "Triton feed refreshed successfully")
                    (result.data as TritonOnDemand?)?.let {
                        if (type == AdvertType.PRE_ROLL) {
                            podcastItem.preRoll = it
                        }
                        onComplete(podcastItem)
                    }
                } else {
                    // Both failure paths pass null to onComplete, so playPreRoll then plays
                    // nothing.
                    result.exception
                        ?.also {
                            LogHelper.error(it, it, "Problem loading triton feed")
                            onComplete(null)
                        }
                        ?: run {
                            LogHelper.error(wrapper, "Problem loading triton feed")
                            onComplete(null)
                        }
                }
            }
        }
    }

    /**
     * Returns Unit once the ad audio is handed to the player from index 0, and null if the item,
     * pre-roll, audio or player is missing.
     */
    private fun playPreRoll(podcastItem: PodcastItem?): Unit? {
        podcastItem?.preRoll?.audio?.let { audio ->
            player?.let {
                it.play(listOf(audio), 0)
                return Unit
            }
        }
        return null
    }

    override fun adFinished(advert: TritonAudio) {
        AppLogger.d("Triton Manager finished: $advert")
        // Marking it complete stops serviceStarted from requesting the same pre-roll again.
        advert.isComplete = true
        // Waits 500 ms on a Timer thread, then switches to the main dispatcher before calling the
        // listener.
        Timer().schedule(object : TimerTask() {
            override fun run() {
                CoroutineScope(Dispatchers.Main).launch {
                    when (advert.type) {
                        // currentService is the item from the most recent play call, not
                        // necessarily the advert's own item.
                        AdvertType.PRE_ROLL -> tritonListener?.adFinished(currentService)
                        else -> {}
                    }
                }
            }
        }, 500)
    }

    override fun serviceFinished(podcastItem: PodcastItem) {
        AppLogger.d("Service finished: $podcastItem")
    }

    override fun serviceStarted(podcastItem: PodcastItem) {
        AppLogger.d("Serviced Started: $podcastItem")
        // An item with no pre-roll audio, or with audio not yet complete, gets a pre-roll request.
        // Only an item whose audio is already complete skips it.
        podcastItem.preRoll?.audio?.let {
            if (!it.isComplete) play(podcastItem, AdvertType.PRE_ROLL)
        } ?: run {
            play(podcastItem, AdvertType.PRE_ROLL)
        }
    }
}
