package com.obleno.core.streaming

import ad.manager2.AdManager
import ad.playback.MetadataItem
import adstreaming.AdPlaybackController
import adstreaming.AdPlayerListener
import adstreaming.AdStreamConfig
import ad.companion.VastAd
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import app.ads.player.AdPlayerWrapper
import app.ads2.ModuleConnector
import app.ads3.AdMetadataDecoder
import app.core.HttpRequest
import app.manager.CoreManager
import app.streaming.PlaybackListenerAdapter
import ads.request.AdRequestBuilder
import com.ad.core.adFetcher.model.Ad
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import com.obleno.core.request.RequestAdsAction
import com.obleno.core.streamcallbacks.AdBreakCallback
import com.obleno.core.streamcallbacks.PlayUriCallback
import com.obleno.core.streaming.internal.model.DvrSession
import com.obleno.core.watch.QueryKeys
import java.util.concurrent.CopyOnWriteArrayList
import logging.Logger

/**
 * Plays a live stream on the configured player and tells its listeners what the stream does:
 * the URL about to play, pause, resume and end, its metadata and player errors. The stream's
 * metadata announces the ads the server inserts (`adwData=`): the first one opens an ad break on
 * a stream ad manager ([adManager]), each one is added to it, and the break ends when the last ad
 * announced has run its length (time spent paused while the player keeps buffering is not
 * counted) or the stream ends.
 */
class OblenoAdStreamManager(private val config: AdStreamConfig) : AdPlaybackController {

    val listeners = CopyOnWriteArrayList<AdPlayerListener>()

    /** The URL playing, or last played; null before the first [play]. */
    var currentUrl: Uri? = null
        private set

    /** The live stream's URL as asked for (its consent and listener id are read from it). */
    var streamUri: Uri? = null
        private set

    /** Set while the host has paused the stream. */
    var paused = false

    /** Whether the player keeps buffering the live stream while it is paused. */
    val bufferingMonitor = BufferingMonitor()

    inner class BufferingMonitor {
        fun isBufferingWhilePaused(): Boolean = config.listener?.isBufferingWhilePaused() ?: false
    }

    val handler = Handler(Looper.getMainLooper())

    /** Ends the ad break in progress; posted on [handler] for the time the break has left. */
    var timeoutRunnable: Runnable? = null
    var timeoutRemainingMillis: Long = 0
    var pauseStartMillis: Long = 0

    /** The same wait under the names the play and pause lambdas read (`com.ad.core.streaming`). */
    val bufferingPolicy get() = bufferingMonitor
    var pendingRunnable: Runnable? by this::timeoutRunnable
    var remainingDelayMillis: Long by this::timeoutRemainingMillis
    var pausedAtMillis: Long by this::pauseStartMillis

    var awaitingFirstChunk = false
    var metadataSuppressed = false

    /** The `adwData=` value of a cue that arrives in several metadata frames, put together. */
    val partialMetadataContent = StringBuilder()
    var currentCueTimeInit: Long? = null
    private var quotedCueOpen = false

    /** The ad manager of the ad break in progress, or of the last one. */
    var adManager: AdManager? = null
        private set
    var adBreakInProgress = false
        private set
    var currentAdId: String? = null

    private val playerWrapper = config.listener?.let { AdPlayerWrapper(it) }
    private val metadataDecoder = AdMetadataDecoder(automaticallySecureConnectionForAdURL = true)

    init {
        playerWrapper?.addListener(PlaybackListenerAdapter(this))
    }

    /**
     * Plays the live stream [url] once the ad request builder has decorated it with the listener's
     * and the app's ad parameters (which it also hands the data collector); an empty URL plays
     * nothing, and without the SDK's player id the builder refuses and the listeners hear why.
     */
    override fun play(url: String) {
        if (url.isEmpty()) {
            listeners.forEach { it.onError(this, Error("no stream URL to play")) }
            return
        }
        streamUri = Uri.parse(url)
        val playDecorated = PlayUriCallback(this)
        try {
            AdRequestBuilder(server = url, isPlayingLive = true).buildUri { decorated ->
                decorated?.let { handler.post { playDecorated(it) } }
            }
        } catch (e: SDKError) {
            listeners.forEach { it.onError(this, e) }
        }
    }

    /** Hands the decorated stream [uri] to the player ([dvr]: a DVR session's URL, which no caller plays yet). */
    fun playUri(uri: Uri, dvr: Boolean) {
        currentUrl = uri
        listeners.forEach { it.willStartPlayingUrl(this, uri) }
        config.listener?.load(uri.toString())
    }

    /** The DVR sessions the stream server opened (`DvrSessionPlayCallback`), by the key their play named. */
    val dvrSessions = HashMap<String, DvrSession>()

    /** Plays a DVR session's [url], its session's query parameters added. */
    fun playDvrUrl(url: String) = playUri(Uri.parse(url), true)

    override fun addListener(listener: AdPlayerListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    override fun removeListener(listener: AdPlayerListener) {
        listeners.remove(listener)
    }

    /** Playback starts again after the stream ended: a cue left unfinished before is dropped. */
    fun onFirstChunkPlay() {
        partialMetadataContent.setLength(0)
        currentCueTimeInit = null
        quotedCueOpen = false
    }

    /**
     * Whether [item] ends its cue: a value in quotes may come in several frames, the first opening
     * the quote and the last closing it; a value without quotes comes whole.
     */
    fun isMetadataComplete(item: MetadataItem): Boolean {
        val body = item.value.substring(8)
        if (body.startsWith("'")) quotedCueOpen = true
        val complete = !quotedCueOpen || (body.length > 1 && body.endsWith("'"))
        if (complete) quotedCueOpen = false
        return complete
    }

    /** A whole cue from the player, first seen at [cueTimeInit] (uptime): its ad, if any. */
    fun onMetadataFromPlayer(metadata: List<MetadataItem>, cueTimeInit: Long) {
        metadataDecoder.decode(metadata, AdBreakCallback(this, SystemClock.uptimeMillis() - cueTimeInit))
    }

    /**
     * An ad of [duration] seconds announced [timeOffsetMs] ago: opens the ad break if none is in
     * progress, adds the ad to it and runs the break's end for the ad's remaining length. When the
     * cue names the ad's VAST ([adContextUrl]), that is requested and added when it comes, or the
     * plain ad when the request fails; the cue names no placement, so the ad's id stands for it.
     */
    fun adBreakDetected(adContextUrl: String?, adId: String?, duration: Double, timeOffsetMs: Long) {
        Logger.log(LogType.d, TAG, "adBreakDetected url=$adContextUrl ad=$adId duration=$duration")
        val firstSlot = !adBreakInProgress
        val manager = if (adBreakInProgress) adManager ?: return else {
            val wrapper = playerWrapper ?: return
            AdManager().also {
                ModuleConnector.adManagerCreatedWith(it)
                it.activate(wrapper)
                adManager = it
                adBreakInProgress = true
                listeners.forEach { l -> l.adBreakStarted(this, it) }
            }
        }
        val plainAd = VastAd(adId, Ad(id = adId), emptyList())
        val impressionTime = SystemClock.uptimeMillis() - timeOffsetMs
        if (adContextUrl != null && adId != null) {
            RequestAdsAction(this, adContextUrl, plainAd, adId, duration, impressionTime)(adId, firstSlot)
        } else {
            manager.insertAd(plainAd, duration, impressionTime, true)
        }

        timeoutRunnable?.let { handler.removeCallbacks(it) }
        val endOfBreak = Runnable { adBreakFinished() }
        timeoutRunnable = endOfBreak
        timeoutRemainingMillis = (duration * 1000).toLong() - timeOffsetMs
        pauseStartMillis = Utils.getTimeNow()
        handler.postDelayed(endOfBreak, timeoutRemainingMillis.coerceAtLeast(0))
    }

    /** Ends the ad break in progress: its last ad completes and the listeners hear it ended. */
    fun adBreakFinished() {
        timeoutRunnable?.let { handler.removeCallbacks(it) }
        timeoutRunnable = null
        if (!adBreakInProgress) return
        adBreakInProgress = false
        currentAdId = null
        val manager = adManager ?: return
        manager.deactivate()
        listeners.forEach { it.adBreakEnded(this, manager) }
    }

    fun markCompanionOnAd(adId: String) {
        adManager?.markCompanionOnAd(adId)
    }

    /** A companion's HTML arrived for [adId]: it goes with that ad. */
    fun companionDetected(adId: String, html: String) {
        adManager?.addCompanion(adId, html)
    }

    /**
     * Asks the companion server (the ZC config's AFR settings) for the companion [companionId] of
     * zone [zoneId]; [callback] gets the answer.
     */
    fun requestCompanion(
        zoneId: String,
        companionId: String,
        advertisingId: String?,
        gdpr: String?,
        adId: String?,
        callback: (RequestResult) -> Unit
    ) {
        val afr = CoreManager.afrConfig ?: return logMissingCompanionZone(adId, adManager)
        val uri = Uri.Builder()
            .scheme(afr.protocol.rawValue)
            .encodedAuthority(afr.server)
            .encodedPath(afr.endpoint)
            .appendQueryParameter(QueryKeys.COMPANION_ZONE.key, zoneId)
            .appendQueryParameter(QueryKeys.COMPANION_ADS.key, companionId)
            .appendQueryParameter(QueryKeys.LISTENER_ID.key, advertisingId.orEmpty())
            .appendQueryParameter(QueryKeys.GDPR.key, gdpr.orEmpty())
            .build()
        HttpRequest(uri.toString()).execute { _, result -> callback(result) }
    }

    fun logMissingCompanionZone(adId: String?, adManager: AdManager?) {
        Logger.log(LogType.w, TAG, "no companion zone for ad $adId (${adManager?.ads?.size ?: 0} ads in the break)")
    }

    private companion object {
        const val TAG = "OblenoAdStreamManager"
    }
}
