/*
 * Runs a playlist of video ads on an AdPlayerWrapper and reports every state change to listeners,
 * tracking and analytics. prepare() builds the playlist from the ads that have a media file,
 * creates the player, enqueues each ad and advances to the first one. From then on the player's
 * callbacks (onPlay, onEnded, onError and the rest) drive the state machine, and each one hops
 * through AdUtils.runIfOnMainThread. Each ad position has one entry in adStateList,
 * adStartedPlayingList and adDurationList, and currentAdIndex is the cursor, with -1 meaning no
 * current ad. playNextAd closes the current ad and then either moves to the next usable one or
 * ends the playlist.
 */
package ad.manager

import adplayer.tryToGetInternalAdPlayerInstance
import ad.player.events.AdAdded
import ad.player.events.AdBaseManagerAdapter
import ad.player.events.AdEvent as AdBaseManagerEvent
import ad.player.events.AdEventListener as AdBaseManagerListener
import ad.player.events.AdError
import ad.player.events.AdEvent2
import ad.player.events.AdRemoved
import ad.player.events.AllAdsCompleted
import ad.player.events.Completed
import ad.player.events.DidFinishBuffering
import ad.player.events.DidFinishPlaying
import ad.player.events.DidPausePlaying
import ad.player.events.DidResumePlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.Initialized
import ad.player.events.Loaded
import ad.player.events.NoAd
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PrepareAd
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering
import ad.playback.PlaybackError as PlayerPlaybackError
import pal.PalNonceHandler
import ads.continuousplay.ContinuousPlayEvent
import ads.continuousplay.ContinuousPlayHandler
import ads.continuousplay.ContinuousPlayTimer
import ads.continuousplay.VerificationRunnable
import app.ads.player.AdPlayerWrapper
import app.ads.player.AppContextHolder
import app.ads.player.PlayerListener
import app.ads2.AdDetails
import app.ads2.AdModuleListener
import app.ads2.ModuleEvent
import app.core.AdUtils
import app.moduleevent.ModuleEventImpl
import app.util2.safeSetValue
import analytics.AnalyticsCore
import analytics.AnalyticsLifecycle
import com.ad.core.adBaseManager.`AdEvent$ExtraAdDataKeys`
import com.ad.core.analytics.AnalyticsEventKt.defaultAnalyticsParams
import com.ad.core.cache.AssetQuality
import com.ad.core.cache.CachePolicy
import com.ad.core.macro.MacroContext
import com.ad.core.utils.common.extension.toMillisecondsTimestamp
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.macro.VASTErrorCode
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Only ads that have a media file enter the playlist. initialAds is kept whole so that entries
 * without a media file can later be reported as not used.
 */
class AdManager internal constructor(private val initialAds: List<AdDetails>, val noAdsErrorMap: Map<Int, List<String>>?, val maxAds: Int, val enableExpectedAdsReporting: Boolean) : ContinuousPlayHandler(adsList = ArrayList<AdDetails>(initialAds.filter { it.hasFoundMediaFile })),
    AdBaseManager, PlayerListener {
    // Holds this manager only through a WeakReference, so the verification task does not keep the
    // manager alive.
    override val verificationRunnable: VerificationRunnable = VerificationRunnable(WeakReference(this))

    companion object {

        internal const val START_INDEX = 0
    }

    // The ads that have a media file. Every prepare() rebuilds the playlist from this list, so ads
    // added with addAd are dropped on the next prepare.
    private val foundMediaAds: ArrayList<AdDetails> = ArrayList(initialAds.filter { it.hasFoundMediaFile })
    @Suppress("MemberVisibilityCanBePrivate")
    override var adManagerSettings: AdManagerSettings? = null
    internal var adManagerListener: AdManagerListener?
        get() = null
        set(value) {}
    // The single external listener. notifyEvent and notifyErrorInternal call it before the module
    // listeners.
    internal var adBaseManagerListener: AdBaseManagerListener? = null
    // A hash set, so adding the same listener twice registers it once, and the order of delivery
    // among module listeners is not fixed.
    internal var adManagerModuleListeners = hashSetOf<AdModuleListener>()
    override var adBaseManagerAdapter: AdBaseManagerAdapter?
        get() = null
        set(value) {}
    var cachePolicy: Set<CachePolicy> = setOf()
    override var player: AdPlayerWrapper? = null
    override var continuousPlay: ContinuousPlayTimer? = null
    // Incremented once for each ad that playNextAd moves to. It is passed to the macro context in
    // currentMacroContext.
    private var loadCount = 0
    // Set once playNextAd has run past the last ad. It stops finishCurrentAd, skipAd(error) and
    // checkIfAdCanBePlayed from starting another round of playNextAd.
    private var playlistEnded = false
    // Set by onEnded. When playNextAd moves to the next ad it clears this flag and calls play()
    // again, but only if play() was called before.
    internal var onEndedCalled = false
    // endCurrentAd and playCurrentAd do nothing while this is false. prepare sets it after
    // addListener, and it is cleared when the listener is removed at the end of the playlist.
    internal var isListeningToAdPlayer = false
    // Set by play() and cleared by reset(). It decides whether onTrackChanged and an automatic
    // advance after onEnded start playback.
    internal var playHasBeenCalled = false
    override var macroContext: MacroContext? = null
    override var videoViewId: Int? = null
    // Zero means no bit rate was configured. prepare then applies assetQuality to each ad instead.
    private var preferredMaxBitRate = 0
    var enqueueEnabled: Boolean = true
    var assetQuality: AssetQuality = AssetQuality.HIGH
    // Stored inside analyticsLifecycle. Setting a new value replaces the lifecycle but keeps the
    // lifecycleId of an existing one, so later analytics events stay in the same lifecycle.
    override var analyticsCustomData: AnalyticsCore?
        get() = analyticsLifecycle?.core
        set(value) {
            analyticsLifecycle?.let {
                this.analyticsLifecycle = AnalyticsLifecycle(value, it.lifecycleId)
            } ?: run {
                this.analyticsLifecycle = AnalyticsLifecycle(value)
            }
        }
    override var analyticsLifecycle: AnalyticsLifecycle? = null

    override fun setListener(listener: AdManagerListener) {}

    override fun setListener(listener: AdBaseManagerListener) {
        adBaseManagerListener = listener
    }

    override fun removeAdManagerListener() {}

    override fun removeAdBaseManagerListener() {
        adBaseManagerListener = null
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {}

    override fun removeAdBaseManagerAdapter() {}

    override var palNonceHandler: PalNonceHandler?
        get() = null
        set(value) {}

    // Inserts the ad right after the current one, so it plays next. With no current ad
    // (currentAdIndex -1), it goes in at index 0. The player queue gets the same index, so player
    // indices keep matching playlist indices.
    override fun addAd(adData: AdDetails) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, adData, null))
        }

        val analyticsEvent = AnalyticsEvent(
            "ad-manager-add-ad",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)

        ads.add(currentAdIndex + 1, adData)
        adStateList.add(currentAdIndex + 1, Initialized)
        adStartedPlayingList.add(currentAdIndex + 1, false)
        // One more entry keeps adDurationList as long as ads and the other per-ad lists.
        adDurationList.add(null)

        notifyModuleEvent(ModuleEventImpl(AdAdded, this, adData))
        notifyEvent(ContinuousPlayEvent(Initialized, adData))

        this.player?.enqueue(adData.mediaUrlString.orEmpty(), currentAdIndex + 1)
    }

    // Removes the ad from the playlist, the player queue and each per-ad list at the same index.
    // An ad that is not in the playlist is ignored without any event.
    internal fun removeAd(adData: AdDetails) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, adData, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-remove-ad",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
        val index = ads.indexOf(adData)
        if (index != -1) {
            // Skips the ad before it is removed, so tracking and the player finish with it while
            // its index is still valid.
            if (currentAdIndex == index) {
                skipAdInternal(true)
            }
            this.player?.dequeue(index)
            ads.removeAt(index)
            adStateList.removeAt(index)
            adStartedPlayingList.removeAt(index)
            adDurationList.removeAt(index)
            // Keeps the cursor on the same ad when an earlier entry goes away. Example: current 3,
            // remove index 1, and the cursor becomes 2. When the removed ad was the current one,
            // the cursor drops to the one before it, so the next advance lands on the ad that
            // shifted into the removed slot.
            if (currentAdIndex >= index) {
                currentAdIndex -= 1
            }
            notifyModuleEvent(ModuleEventImpl(AdRemoved, this, adData))
        }
    }

    fun addModuleListener(listener: AdModuleListener) {
        adManagerModuleListeners.add(listener)
    }

    override fun skipAd() {
        skipAdInternal(true)
    }

    // When no ad is prepared, it logs an integration event first and then still goes through the
    // normal skip path. automaticTimeUpdate chooses whether the player seeks to the end itself
    // (true) or the end of the ad is signalled directly (false).
    private fun skipAdInternal(automaticTimeUpdate: Boolean) {
        if (currentAdIndex == -1) {

            var params = LinkedHashMap<String, Any?>().apply {
                putAll(defaultAnalyticsParams(this@AdManager, null, null))
            }
            var analyticsEvent = AnalyticsEvent(
                "ad-manager-skip-no-prepare",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                params,
                this.analyticsLifecycle?.core?.customData?.toMap()
            )
            AppContextHolder.analytics?.log(analyticsEvent)
        }
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, ads.getOrNull(currentAdIndex), null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-skip",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
        finishCurrentAd(automaticTimeUpdate, true)
    }

    // Ends the current ad with GENERAL_LINEAR_ERROR, then treats it as if it had reached its end.
    // With an empty playlist that has not ended, it advances instead, which ends the playlist.
    // Nothing happens without a player.
    override fun skipAd(error: Error) {
        player?.let {
            if (currentAdIndex != -1 && currentAdIndex < ads.size) {
                notifyError(error.message, VASTErrorCode.GENERAL_LINEAR_ERROR)
                onSeekToTrackEnd(currentAdIndex)
            } else if (ads.isEmpty() && !playlistEnded) {
                playNextAd()
            }
        }
    }

    // Returns false only in one case: the playlist is empty, nothing is current and it has not
    // ended. That call runs playNextAd, which finishes the empty playlist. If the current ad has
    // failed, the call moves past it and still returns true. A missing prepare() is logged but
    // does not block playback.
    internal fun checkIfAdCanBePlayed(): Boolean {
        if (currentAdIndex == -1 && ads.isEmpty() && !playlistEnded) {
            playNextAd()
            return false
        } else {
            if (currentAdIndex != -1 && adStateList[currentAdIndex] == PlaybackError) {
                playNextAd()
            }
            if (currentAdIndex == -1) {
                var params = LinkedHashMap<String, Any?>().apply {
                    putAll(defaultAnalyticsParams(this@AdManager, null, null))
                }
                val analyticsEvent = AnalyticsEvent(
                    "ad-manager-play-no-prepare",
                    "INTEGRATION",
                    AnalyticsCollector.Level.INFO,
                    params,
                    this.analyticsLifecycle?.core?.customData?.toMap()
                )
                AppContextHolder.analytics?.log(analyticsEvent)
            }
            return true
        }
    }

    // Resets all per-round state and then starts the first ad. The order matters: the per-ad lists
    // must be filled before the player listener is added and the ads are enqueued, because
    // callbacks index into those lists by position.
    override fun prepare() {

        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, null, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-prepare",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
        ads.clear()
        ads.addAll(foundMediaAds)

        // Removes a listener left from an earlier prepare, so callbacks are not delivered twice.
        if (isListeningToAdPlayer) {
            player?.removeListener(this)
            isListeningToAdPlayer = false
        }

        adManagerSettings?.let {
            it.cachePolicy?.let {
                cachePolicy = it
            }
            it.assetQuality?.let {
                assetQuality = it
            }
            enqueueEnabled = it.enqueueEnabled
            it.videoViewId?.let {
                videoViewId = it.toInt()
            }
            it.preferredMaxBitRate?.let {
                preferredMaxBitRate = it.toInt()
            }
        }

        // A timeout of zero or less becomes null, meaning no I/O timeout. Example: timeout 0.0
        // gives ioTimeout null, and 5.0 gives 5.0.
        val timeout = adManagerSettings?.timeout ?: 0.0
        val ioTimeout = if (timeout > 0.0) adManagerSettings?.timeout else null

        val cacheAssetsHint = cachePolicy.contains(CachePolicy.ASSETS)
        // A player supplied in the settings is used as is, with the hints set on it. Otherwise an
        // internal player is requested, with allowFallback passed only when settings exist.
        adManagerSettings.let {
            when {
                (it?.adPlayer != null) -> {
                    val adPlayer = it.adPlayer!!
                    adPlayer.cacheAssetsHint = cacheAssetsHint
                    adPlayer.enqueueEnabledHint = enqueueEnabled
                    player = AdPlayerWrapper(adPlayer)
                }
                (it != null) -> {
                    this.player = AdPlayerWrapper(
                        tryToGetInternalAdPlayerInstance(
                            cacheAssetsHint,
                            enqueueEnabled, ioTimeout, it.allowFallback
                        )
                    )
                }
                else -> {
                    this.player = AdPlayerWrapper(
                        tryToGetInternalAdPlayerInstance(cacheAssetsHint, enqueueEnabled, ioTimeout)
                    )
                }
            }
        }
        // Bit rate and asset quality are exclusive. A positive preferredMaxBitRate is set on each
        // ad, and its assetQuality is left as it is.
        for (ad in ads) {
            if (preferredMaxBitRate > 0) {
                ad.preferredMaxBitRate = preferredMaxBitRate
            } else {
                ad.assetQuality = assetQuality
            }
        }

        // The timer reads the playhead and playing state through lambdas, so it sees whichever
        // player is current when it runs.
        continuousPlay = ContinuousPlayTimer({ currentTime }, { player?.isPlaying() == true })
        systemVolume = masterVolume
        notifyEvent(ContinuousPlayEvent(FirstAdWillInitialize, null))
        currentAdIndex = -1
        loadCount = 0
        playlistEnded = false
        adStateList.clear()
        adStartedPlayingList.clear()
        adDurationList.clear()
        // Each ad starts as Initialized, not started and with no known duration, and listeners
        // receive one Initialized event for each ad.
        for (index in ads.indices) {
            adStateList.add(Initialized)
            adStartedPlayingList.add(false)
            adDurationList.add(null)
            notifyEvent(ContinuousPlayEvent(adStateList[index], ads[index]))
        }

        // The player receives the instance ids of all media ads. Then each URL is enqueued at its
        // playlist index, and that index comes back in onLoading and onLoadingFinished.
        this.player?.addListener(this, foundMediaAds.map { it.instanceId })
        isListeningToAdPlayer = true
        for (index in ads.indices) {
            this.player?.enqueue(ads[index].mediaUrlString.orEmpty(), index)
        }
        notifyModuleEvent(ModuleEventImpl(PrepareAd, this))
        startMonitoring()
        // playNextAd moves the cursor from -1 to 0 and loads the first ad. An empty playlist only
        // reports ReadyForPlay, and the playlist ends on the next play().
        if (ads.isNotEmpty()) {
            playNextAd()
        } else {
            notifyEvent(ContinuousPlayEvent(ReadyForPlay, null))
        }
    }

    // Starts the player only for an ad that has not begun: its state must be a pre-playback state
    // and the playhead must be at 0.0. A paused ad is continued through resume().
    override fun play() {
        playHasBeenCalled = true
        if (checkIfAdCanBePlayed()) {
            player?.let {
                val state = if (currentAdIndex != -1) adStateList[currentAdIndex] else UnknownEvent
                if ((state == Initialized || state == PreparingForPlay || state == ReadyForPlay) && it.currentTime == 0.0) {
                    it.play()
                }
            }
        }
    }

    // Volume events are sent only when masterVolume differs from the last recorded systemVolume.
    // The player's own volume is passed along with them.
    override fun checkVolume() {
        val volume = player?.volume ?: 0f
        val newVolume = masterVolume
        if (systemVolume != newVolume) {
            systemVolume = newVolume
            AdUtils.runIfOnMainThread { sendEventsForCurrentVolume(volume) }
        }
    }

    // First closes the current ad: a failed ad repeats its PlaybackError event, and any other ad
    // is marked Completed. Then it ends the playlist if the cursor is on the last ad, or otherwise
    // moves the cursor forward. An empty playlist has ads.size - 1 == -1, so a cursor of -1 ends
    // it at once.
    internal fun playNextAd() {
        if (currentAdIndex in 0 until ads.size) {
            when (adStateList[currentAdIndex]) {
                PlaybackError -> notifyEvent(ContinuousPlayEvent(PlaybackError, ads.getOrNull(currentAdIndex)))
                else -> updateAdStateAndNotify(currentAdIndex, Completed)
            }
        }
        if (currentAdIndex == ads.size - 1) {
            // Expected-ads reporting covers the slots that maxAds allowed but that no ad filled.
            // Example: maxAds 4, two ads, cursor 1. Since 1 < 3, the no-ad URLs stored under key 2
            // are reported and two NoAd events are sent for slots 2 and 3.
            if (enableExpectedAdsReporting && maxAds > 0 && currentAdIndex < maxAds - 1) {
                noAdsErrorMap?.get(ads.size)
                    ?.run {
                        notifyEmptyAd(ads.getOrNull(currentAdIndex))
                        var i = 0
                        val length = this.size
                        while (i < length) {
                            if (i < length) {
                                val noAdUrl = this[i]
                                impressionsAndTrackingsReporting.reportNoAdUrl(this@AdManager, noAdUrl)
                            }
                            i++
                        }
                    }

                for (i in ads.size until maxAds) {
                    notifyEvent(ContinuousPlayEvent(NoAd, null))
                }
            } else {
                // Without expected-ads reporting, only the no-ad URLs stored under the playlist
                // size are reported.
                notifyNoAdUrls(ads.size)
            }

            handleNotPlayableAds()
            // The cursor goes back to -1 before AllAdsCompleted is sent. Then monitoring stops,
            // the timer is dropped, the player listener is removed and the player is reset.
            currentAdIndex = -1

            notifyEvent(ContinuousPlayEvent(AllAdsCompleted, null))
            stopMonitoring()
            continuousPlay = null
            playlistEnded = true
            player?.removeListener(this)
            isListeningToAdPlayer = false
            player?.reset()
        } else {
            currentAdIndex += 1
            systemVolume = masterVolume
            // Mute is true when either the player volume or the system volume is zero.
            mute = player?.volume == 0f || systemVolume == 0
            // Ads marked NotUsed, for example by reset(), and ads that already failed are passed
            // over by recursion. Each recursive call first marks the previous slot Completed
            // unless it failed.
            if (adStateList[currentAdIndex] == NotUsed) {
                sendEventsForCurrentAdState()
                playNextAd()
                return
            }
            if (adStateList[currentAdIndex] == PlaybackError) {
                playNextAd()
                return
            }
            // Each ad gets a new continuous-play timer and cleared tracking state, so quartiles
            // and impressions are not carried over from the previous ad.
            continuousPlay = ContinuousPlayTimer({ currentTime }, { player?.isPlaying() == true })
            this.impressionsAndTrackingsReporting.cleanup()
            playHeadTracker.cleanup()
            loadCount++

            when (adStateList[currentAdIndex]) {
                Initialized -> player?.load(ads[currentAdIndex].mediaUrlString.orEmpty())
                PreparingForPlay -> continuousPlay?.startBuffering()
                ReadyForPlay -> playHeadTracker.newPositionReached(Loaded)?.also {
                    this.sendEventsForPositions(it)
                }
                else -> {}
            }
            // An advance after a natural end continues playback automatically, but only when
            // play() was called earlier.
            if (onEndedCalled) {
                onEndedCalled = false
                if (playHasBeenCalled) {
                    play()
                }
            }
        }
    }

    // A null ended counts as false. When the ad did not end on its own, position checks run before
    // recording stops, so progress up to the cut-off is still reported.
    internal fun endCurrentAd(ended: Boolean?) {
        val isEnded = ended ?: false
        if (isListeningToAdPlayer) {
            if (currentAdIndex != -1) {
                if (isEnded) {
                    val duration = currentAdDuration()
                    // Quartiles are only checked when the recorded play time matches the ad duration
                    if (!(abs(duration - (continuousPlay?.continuousPlayTime ?: 0.0)) > 0.5)) {
                        checkCurrentAdQuartiles(duration)
                    }
                } else {
                    checkNow()
                }
                continuousPlay?.stopRecordingContinuousPlay()
                checkNow()
                // Only an ad that really started playing gets DidFinishPlaying. A skipped or
                // failed ad does not.
                if (adStartedPlayingList[currentAdIndex]) {
                    updateAdStateAndNotify(currentAdIndex, DidFinishPlaying)
                }
            }
            // The playlist advances even when no ad is current, as long as the player listener is
            // attached.
            playNextAd()
        }
    }

    // Handles the start of the current ad once: the adStartedPlayingList flag blocks repeats, for
    // example when a resume also reports play. No-ad URLs stored under the current index are
    // reported before the start.
    internal fun playCurrentAd() {
        if (isListeningToAdPlayer && currentAdIndex != -1) {
            val index = currentAdIndex
            if (adStartedPlayingList.getOrNull(index) != true) {
                val ad = ads.getOrNull(index)
                notifyNoAdUrls(index)
                // If the ad has already failed, the state change is refused, and no impression or
                // start event is sent.
                if (tryToUpdateAdState(index, DidStartPlaying)) {
                    adStartedPlayingList.safeSetValue(index, true)
                    // The duration is read from the player only the first time, so later reads use
                    // the stored value.
                    if (adDurationList.getOrNull(index) == null) {
                        adDurationList.safeSetValue(index, player?.duration)
                    }
                    // Progress positions are built from the duration, and recording starts before
                    // checkNow, so the start position is evaluated with the timer already running.
                    ad?.let { playHeadTracker.addProgressPositions(it, currentAdDuration()) }
                    continuousPlay?.startRecordingContinuousPlay()
                    checkNow()
                    ad?.let { impressionsAndTrackingsReporting.reportImpressions(this, it, true) }
                    notifyEvent(ContinuousPlayEvent(DidStartPlaying, ad))
                }
            }
        }
    }

    override fun isAdFiringEnabled(index: Int): Boolean {
        return true
    }

    // Called only when the playlist ends.
    internal fun handleNotPlayableAds() {
        // Ads from the original list that lack a media file are reported as not used,
        // with a VAST error. Nothing is reported when every original ad is in the playlist, or
        // when the cursor is already beyond the original list.
        if (initialAds.size <= ads.size || currentAdIndex >= initialAds.size) return
        for (ad in initialAds) {
            if (ad.hasFoundMediaFile) continue
            val state = NotUsed
            val adBaseManagerEvent = ContinuousPlayEvent(state, ad)
            // Each ad without a media file gets the same VAST error code in tracking. Analytics
            // records it with PARSING_ERROR as the SDK error.
            val errorCode = VASTErrorCode.NO_VAST_RESPONSE_AFTER_WRAPPER

            impressionsAndTrackingsReporting.reportErrors(this, ad, errorCode, true)

            val params = LinkedHashMap<String, Any?>().apply {
                putAll(defaultAnalyticsParams(this@AdManager, ad, null))
                put("error", SDKError.SDKErrorCode.PARSING_ERROR.rawValue.toString())
                put("vastError", errorCode.toInt().toString())
            }
            val analyticsEvent = AnalyticsEvent(
                "trigger-vast-error",
                "ADREP",
                AnalyticsCollector.Level.INFO,
                params,
                this.analyticsLifecycle?.core?.customData?.toMap()
            )
            AppContextHolder.analytics?.log(analyticsEvent)

            notifyEvent(adBaseManagerEvent)
        }
    }

    // A pause before prepare() is logged as an integration event. The pause itself goes to the
    // player only in states where the ad is loading, buffering or playing. The state changes to
    // DidPausePlaying later, when onPause comes back.
    override fun pause() {
        if (currentAdIndex == -1) {
            val params = LinkedHashMap<String, Any?>().apply {
                putAll(defaultAnalyticsParams(this@AdManager, null, null))
            }
            val analyticsEvent = AnalyticsEvent(
                "ad-manager-pause-no-prepare",
                "INTEGRATION",
                AnalyticsCollector.Level.INFO,
                params,
                this.analyticsLifecycle?.core?.customData?.toMap()
            )
            AppContextHolder.analytics?.log(analyticsEvent)
        }

        player?.let {
            val state = if (currentAdIndex != -1) adStateList[currentAdIndex] else UnknownEvent
            if (state == DidStartPlaying || state == DidResumePlaying || state == PreparingForPlay || state == ReadyForPlay || state == WillStartBuffering || state == DidFinishBuffering) {
                it.pause()
            }
        }
    }

    // Resumes from a paused state or from any pre-start or buffering state. Unlike play(), it does
    // not check the playhead.
    override fun resume() {
        player?.let {
            val state = if (currentAdIndex != -1) adStateList[currentAdIndex] else UnknownEvent
            if (state == DidPausePlaying || state == PreparingForPlay || state == ReadyForPlay || state == WillStartBuffering || state == DidFinishBuffering) {
                it.play()
            }
        }
    }

    // Ends the round: every ad after the current one is marked NotUsed, the current ad is finished
    // without skip events and the player is released. Without a player, only the play flag is
    // cleared.
    override fun reset() {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, ads.getOrNull(currentAdIndex), null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-reset",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
        playHasBeenCalled = false
        player?.let {
            if (currentAdIndex != -1) {
                // The remaining ads will never be played
                for (index in currentAdIndex + 1 until ads.size) {
                    adStateList[index] = NotUsed
                }
            }
            // Passing false for automaticTimeUpdate hands over to onSeekToTrackEnd instead of
            // seeking the player. The advance that follows then walks through the NotUsed ads,
            // which get their own events.
            finishCurrentAd(false, false)
            it.reset()
            player = null
        }
    }

    // Events go to the external listener first and then to each module listener.
    override fun notifyEvent(event: AdBaseManagerEvent) {
        adBaseManagerListener?.onEventReceived(this, event)
        for (adModuleListener in adManagerModuleListeners) {
            adModuleListener.onEventReceived(this, event)
        }
    }

    override fun notifyModuleEvent(moduleEvent: ModuleEvent) {
        for (adModuleListener in adManagerModuleListeners) {
            adModuleListener.onModuleEventReceived(this, moduleEvent)
        }
    }

    override fun onBuffering() {
        AdUtils.runIfOnMainThread {
            if (currentAdIndex != -1) {
                updateAdStateAndNotify(currentAdIndex, WillStartBuffering)
            }
        }
    }

    override fun onBufferingFinished() {
        AdUtils.runIfOnMainThread {
            if (currentAdIndex != -1) {
                updateAdStateAndNotify(currentAdIndex, DidFinishBuffering)
            }
        }
    }

    override fun onEnded() {
        AdUtils.runIfOnMainThread {
            onEndedCalled = true
            endCurrentAd(true)
        }
    }

    override fun onError(error: String?, playerError: PlayerPlaybackError) {
        AdUtils.runIfOnMainThread {
            notifyError(error, null)
        }
    }

    // The index is the one used when the ad was enqueued, so it can refer to an ad that is not
    // current while the player preloads the next one.
    override fun onLoading(index: Int?) {
        AdUtils.runIfOnMainThread {
            if (index != null) {
                updateAdStateAndNotify(index, PreparingForPlay)
            }
        }
    }

    // Any ad can be marked ReadyForPlay, but only the current ad fires its Loaded position. An ad
    // that failed gets no update.
    override fun onLoadingFinished(index: Int?) {
        AdUtils.runIfOnMainThread {
            if (index != null && updateAdStateAndNotify(index, ReadyForPlay) && index == currentAdIndex) {
                playHeadTracker.newPositionReached(Loaded)?.let { sendEventsForPositions(it) }
            }
        }
    }

    // The pause counts only when the state change is accepted. Then continuous-play recording
    // stops so paused time is not counted toward quartiles.
    override fun onPause() {
        AdUtils.runIfOnMainThread {
            if (currentAdIndex != -1 && tryToUpdateAdState(currentAdIndex, DidPausePlaying)) {
                sendEventsForCurrentAdState()
                continuousPlay?.stopRecordingContinuousPlay()
                logPause(ads.getOrNull(currentAdIndex))
            }
        }
    }

    // checkIfAdCanBePlayed may advance past a failed ad first, so playCurrentAd and the log use
    // the cursor as it stands after that call.
    override fun onPlay() {
        AdUtils.runIfOnMainThread {
            if (checkIfAdCanBePlayed()) {
                playCurrentAd()
                logPlay(ads.getOrNull(currentAdIndex))
            }
        }
    }

    override fun onResume() {
        AdUtils.runIfOnMainThread {
            if (currentAdIndex != -1 && tryToUpdateAdState(currentAdIndex, DidResumePlaying)) {
                sendEventsForCurrentAdState()
                continuousPlay?.startRecordingContinuousPlay()
                logResume(ads.getOrNull(currentAdIndex))
            }
        }
    }

    // The index argument is not used. The current ad is ended as not finished naturally.
    override fun onSeekToTrackEnd(index: Int) {
        AdUtils.runIfOnMainThread {
            endCurrentAd(false)
        }
    }

    override fun onSkipAd(error: Error) {
        AdUtils.runIfOnMainThread {
            skipAd(error)
        }
    }

    // The player has already handled the skip, so skipAdInternal(false) ends the ad directly
    // instead of asking the player to seek.
    override fun onSkipFromPlayer(error: Error?) {
        AdUtils.runIfOnMainThread {
            skipAdInternal(false)
        }
    }

    // A track change starts the current ad only after play() was called. Preloading alone does not
    // count as playback.
    override fun onTrackChanged(index: Int) {
        AdUtils.runIfOnMainThread {
            if (playHasBeenCalled) {
                playCurrentAd()
            }
        }
    }

    override fun onVolumeChanged(volume: Float) {
        AdUtils.runIfOnMainThread {
            sendEventsForCurrentVolume(volume)
        }
    }

    internal fun logPause(ad: AdDetails?) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, ad, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-pause",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
    }

    internal fun logPlay(ad: AdDetails?) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, ad, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-play",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
    }

    internal fun logResume(ad: AdDetails?) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, ad, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-resume",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
    }

    // Returns false, changing nothing, when the index is out of range. Once an ad is in
    // PlaybackError, the only accepted moves are to DidFinishPlaying, UnknownEvent or
    // PlaybackError again. Any other move sends an AdError event and returns false. Example:
    // PlaybackError to DidStartPlaying is refused, so playCurrentAd does not report an impression.
    internal fun tryToUpdateAdState(index: Int, newEvent: AdEvent2.PlaybackEvent): Boolean {
        val currentState = adStateList.getOrNull(index)
        currentState ?: return false
        val isUpdatingFromPlaybackErrorToLoaded = newEvent == DidFinishPlaying && (currentState == PlaybackError)
        val isUpdatingFromPlaybackErrorToNone = newEvent == UnknownEvent && (currentState == PlaybackError)
        val isUpdatingFromPlaybackErrorToPlaybackError = newEvent == PlaybackError && (currentState == PlaybackError)
        // Do not update state if the current state has already been flagged as PlaybackError and we are not updating from it
        return if ((currentState == PlaybackError) && !isUpdatingFromPlaybackErrorToLoaded && !isUpdatingFromPlaybackErrorToPlaybackError && !isUpdatingFromPlaybackErrorToNone) {
            notifyEvent(ContinuousPlayEvent(AdError, ads.getOrNull(index)))
            false
        } else {
            adStateList.safeSetValue(index, newEvent)
            true
        }
    }

    // The event is sent only when the state was actually written. Callers use the Boolean to
    // decide follow-up work, such as the Loaded position in onLoadingFinished.
    internal fun updateAdStateAndNotify(index: Int, newEvent: AdEvent2.PlaybackEvent): Boolean {
        return if (tryToUpdateAdState(index, newEvent)) {
            notifyEvent(ContinuousPlayEvent(newEvent, ads.getOrNull(index)))
            true
        } else {
            false
        }
    }

    // The state is written directly, without the PlaybackError guard: DidSkip if the ad had
    // started, NotUsed if not. isSkip adds skip events and an analytics record with the playhead
    // and whether the ad has a skip offset.
    internal fun finishCurrentAd(automaticTimeUpdate: Boolean, isSkip: Boolean) {
        player?.let {
            if (currentAdIndex != -1) {
                if (adStartedPlayingList[currentAdIndex]) {
                    adStateList[currentAdIndex] = DidSkip
                } else {
                    adStateList[currentAdIndex] = NotUsed
                }
                if (isSkip) {
                    sendEventsForCurrentAdState()
                    val ad = ads.getOrNull(currentAdIndex)
                    val params = LinkedHashMap<String, Any?>().apply {
                        putAll(defaultAnalyticsParams(this@AdManager, ad, null))
                        player?.let { adPlayer -> put("playhead", adPlayer.currentTime.toMillisecondsTimestamp()) }
                        put("skippable", ad?.skipOffset != null)
                    }
                    val analyticsEvent = AnalyticsEvent(
                        "ad-manager-skip-ad",
                        "ADREN",
                        AnalyticsCollector.Level.INFO,
                        params,
                        this.analyticsLifecycle?.core?.customData?.toMap()
                    )
                    AppContextHolder.analytics?.log(analyticsEvent)
                }
                // After the playlist has ended, nothing advances. Otherwise the ad is ended either
                // by seeking the player, which later reports its own end, or by calling
                // onSeekToTrackEnd directly.
                if (!playlistEnded) {
                    if (automaticTimeUpdate) {
                        it.seekToTrackEnd()
                    } else {
                        onSeekToTrackEnd(currentAdIndex)
                    }
                }
            } else if (ads.isEmpty() && !playlistEnded) {
                playNextAd()
            }
        }
    }

    // The message picks the failed ad: the first ad whose non-blank media URL string appears in
    // the message, ignoring case. With no match, or a null message, the error falls to the current
    // ad. The text falls back to the VAST description and then to a fixed string.
    internal fun notifyError(message: String?, vastErrorCode: VASTErrorCode?) {
        val errorMessage = message ?: vastErrorCode?.errorDescription() ?: "Unknown error"
        val ad = message?.let { msg ->
            ads.firstOrNull { adDetails ->
                !adDetails.mediaUrlString.isNullOrBlank() && msg.contains(adDetails.mediaUrlString!!, true)
            }
        }
        notifyErrorInternal(ad, errorMessage, vastErrorCode)
    }

    // The local currentAdIndex is the index of the ad that failed, which can differ from the
    // cursor. Analytics keeps at most 200 characters of the message and uses GENERAL_LINEAR_ERROR
    // when no VAST code is given.
    internal fun notifyErrorInternal(ad: AdDetails?, message: String, vastErrorCode: VASTErrorCode?) {
        var currentAdIndex = this.currentAdIndex
        val currentAdDetails = if (ad == null && currentAdIndex != -1) {
            this.ads[currentAdIndex]
        } else {
            currentAdIndex = ads.indexOf(ad)
            ad
        }

        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, currentAdDetails, null))
            put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
            put("errorMessage", message.take(200))
            put("vastError", (vastErrorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString())
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-error",
            "ADREN",
            AnalyticsCollector.Level.ERROR,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)

        // Each ad is reported once: an ad already in PlaybackError gets no second tracking error
        // or listener call.
        if (currentAdDetails != null && adStateList[currentAdIndex] != PlaybackError) {
            adStateList[currentAdIndex] = PlaybackError
            impressionsAndTrackingsReporting.reportErrors(this, currentAdDetails, vastErrorCode, true)
            val adError = Error(message)
            val adBaseManagerEvent = ContinuousPlayEvent(player?.errorEventType ?: AdError, currentAdDetails)
            // Error listeners are called only when the failed ad is the current one. A preloaded
            // ad that fails is only flagged, and playNextAd passes over it later.
            if (currentAdIndex == this.currentAdIndex) {
                adBaseManagerListener?.onEventErrorReceived(this@AdManager, adBaseManagerEvent, adError)
                for (adModuleListener in adManagerModuleListeners) {
                    adModuleListener.onEventErrorReceived(this@AdManager, adBaseManagerEvent, adError)
                }
            }
        }
    }

    // The player values (capabilities, state, playhead) and the ad values are filled in only while
    // an ad is current. The loading count and client user agent are always included. These values
    // update the result of Utils.deepCopy(macroContext), or a new MacroContext when that is null.
    internal val currentMacroContext: MacroContext
        get() {
            val cap = if (currentAdIndex != -1) player?.playerCapabilities else null
            val ps = if (currentAdIndex != -1) player?.playerState else null
            val adType = if (currentAdIndex != -1) ads[currentAdIndex].apparentAdType() else null
            val newContext = MacroContext(
                null,
                null,
                if (currentAdIndex != -1) player?.currentTime else null,
                null,
                null,
                null,
                loadCount,
                null,
                adType,
                null,
                null,
                player?.clientUA,
                null,
                null,
                null,
                null,
                null,
                cap,
                ps,
                if (currentAdIndex != -1) player?.currentTime else null,
                if (currentAdIndex != -1) ads[currentAdIndex].mediaUrlString else null,
                if (currentAdIndex != -1) ads[currentAdIndex].inlineAd?.inLine?.adSystem?.value else null,
                null,
                null
            )
            val context = Utils.deepCopy(macroContext) ?: MacroContext()
            context.updateContext(newContext)
            return context
        }

    // The index keys noAdsErrorMap. Each URL stored under it produces one NoAd event carrying that
    // URL as extra data, plus one tracking report. One empty-ad analytics event for the current ad
    // comes before them.
    internal fun notifyNoAdUrls(index: Int) {
        noAdsErrorMap?.get(index)?.let { noAdUrl ->
            notifyEmptyAd(ads.getOrNull(currentAdIndex))
            noAdUrl.forEach {
                notifyEvent(ContinuousPlayEvent(NoAd, null, mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_NO_AD_URL_KEY.rawValue to it)))
                impressionsAndTrackingsReporting.reportNoAdUrls(this, it, true)
            }
        }
    }

    internal fun notifyEmptyAd(adDetails: AdDetails?) {
        val params = LinkedHashMap<String, Any?>().apply {
            putAll(defaultAnalyticsParams(this@AdManager, adDetails, null))
        }
        val analyticsEvent = AnalyticsEvent(
            "ad-manager-empty-ad",
            "ADREN",
            AnalyticsCollector.Level.INFO,
            params,
            this.analyticsLifecycle?.core?.customData?.toMap()
        )
        AppContextHolder.analytics?.log(analyticsEvent)
    }

    // Reads 0.0 when there is no player, so the timers see a zero playhead after reset.
    override val currentTime: Double
        get() = player?.currentTime ?: 0.0
}
