package manager

import ad.manager.AdManagerSettings
import ad.playback.Player
import ad.player.events.AdEvent
import ad.player.events.AdEventListener
import ad.player.events.DidStartPlaying
import adrequest.AdRequest
import adrequest.AdRequestHandler
import app.ads2.AdDetails
import app.podcast.download.AdTracker
import com.ad.core.macro.MacroContext
import com.ad.core.podcast.DurationLambda
import com.ad.core.podcast.ErrorMessageLambda
import com.ad.core.podcast.SourceErrorCheckOne
import com.ad.core.podcast.SourceErrorCheckTwo
import java.util.concurrent.CopyOnWriteArrayList
import ad.manager.AdManager as BreakManager
import ad.player.events.AdManager as AnyAdManager

/**
 * The podcast ad manager: requests a podcast episode's ad break through the SDK ([adRequest]'s
 * VAST tag), plays it on the host's [player] with the episode's URI in its macro context, and
 * tells its [items] when the break starts (with its length) or fails.
 */
class AdPodcastManager(
    private val adRequest: AdRequest,
    val podcastUri: String,
    private val player: Player
) : AdTracker {

    /** Hears the podcast's ad break start, with its length in seconds, and its errors. */
    interface Listener {
        fun onSessionStarted(duration: Double)
        fun onError(error: Error)
    }

    /** The ad break's length in seconds, set when its first ad starts. */
    class PlaybackInfo(var duration: Double = 0.0)

    val items = CopyOnWriteArrayList<Listener>()
    val playbackInfo = PlaybackInfo()

    /** Why the break could not be had or played; null while all goes well. */
    var error: Error? = null
        private set

    private var breakManager: BreakManager? = null
    private var started = false

    override val ads: List<AdDetails>
        get() = breakManager?.ads ?: emptyList()

    override val currentMacroContext: MacroContext
        get() = (breakManager?.currentMacroContext ?: MacroContext()).also { it.podcastUri = podcastUri }

    private val breakListener = object : AdEventListener {
        override fun onEventReceived(adManager: AnyAdManager, adEvent: AdEvent) {
            if (adEvent.type == DidStartPlaying && !started) {
                started = true
                playbackInfo.duration = ads.sumOf { it.duration ?: 0.0 }
                DurationLambda(this@AdPodcastManager, playbackInfo.duration)()
            }
        }

        override fun onEventErrorReceived(adManager: AnyAdManager, adEvent: AdEvent, error: Error) {
            this@AdPodcastManager.error = error
            ErrorMessageLambda(this@AdPodcastManager, error.message ?: "ad playback failed")()
        }
    }

    fun addListener(item: Listener) {
        items.addIfAbsent(item)
    }

    fun removeListener(item: Listener) {
        items.remove(item)
    }

    /** Requests the ad break and loads its first ad on the player; a break without ads is an error. */
    fun load() {
        AdRequestHandler(adRequest).requestAds { manager, requestError ->
            if (manager == null || manager.ads.isEmpty()) {
                error = requestError ?: Error("no ads for the podcast")
                SourceErrorCheckOne(this)()
                return@requestAds
            }
            breakManager = manager
            manager.adManagerSettings = AdManagerSettings(adPlayer = player)
            manager.setListener(breakListener)
            manager.macroContext = MacroContext(podcastUri = podcastUri)
            manager.prepare()
        }
    }

    /** Plays the ad break; when the break failed its items hear the error again instead. */
    fun play() {
        SourceErrorCheckTwo(this)() ?: breakManager?.play()
    }
}
