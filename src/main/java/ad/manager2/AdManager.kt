/*
 * Tracks a run of ads shown through one attached player and turns each ad's state changes into
 * ContinuousPlayEvents for one base-manager listener and any number of module listeners. Per-ad
 * data lives in parallel lists (the inherited ads, state, started and duration lists plus
 * firingFlags), all indexed by currentAdIndex. activate attaches the player and resets everything
 * to "no current ad". Each insertAd then ends an unfinished previous ad, appends the new one and
 * drives it through Initialized, PreparingForPlay, ReadyForPlay and DidStartPlaying before
 * reporting impressions. Player callbacks re-send state events, skipAd and onEnded close the
 * current ad, and deactivate ends it and clears the per-ad state.
 */
package ad.manager2

import ad.player.events.AdAdded
import ad.player.events.AdBaseManagerAdapter
import ad.player.events.AdEventListener as AdBaseManagerListener
import ad.player.events.AdError
import ad.player.events.AdEvent2.PlaybackEvent
import ad.player.events.AdEvent as AdPlayerEvent
import ad.player.events.AdUpdated
import ad.player.events.AllAdsCompleted
import ad.player.events.Completed
import ad.player.events.DidFinishPlaying
import ad.player.events.DidSkip
import ad.player.events.DidStartPlaying
import ad.player.events.FirstAdWillInitialize
import ad.player.events.Initialized
import ad.player.events.Loaded
import ad.player.events.NotUsed
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import admanager.BaseAdManager
import ads.continuousplay.ContinuousPlayEvent
import ads.continuousplay.ContinuousPlayHandler
import ads.continuousplay.ContinuousPlayTimer
import ads.continuousplay.VerificationRunnable
import android.os.SystemClock
import app.ads.player.AdPlayerWrapper
import app.ads.player.AppContextHolder as AdSDK
import app.ads2.AdDetails
import app.ads2.AdModuleListener
import app.ads2.ModuleEvent
import analytics.AnalyticsCore as AnalyticsCustomData
import analytics.AnalyticsLifecycle as AnalyticsLifecycleHolder
import app.moduleevent.ModuleEventImpl
import com.ad.core.adBaseManager.`AdEvent$ExtraAdDataKeys`
import com.ad.core.analytics.defaultAnalyticsParams
import com.ad.core.macro.MacroContext
import com.ad.core.macro.ServerSide
import com.ad.core.utils.common.extension.toSecondsTimestamp
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.analytics.AnalyticsCollector
import com.obleno.common.analytics.AnalyticsEvent
import com.obleno.common.macro.VASTErrorCode
import java.lang.ref.WeakReference
import pal.PalNonceHandler
import threading.ThreadUtils

class AdManager : ContinuousPlayHandler(ArrayList()), BaseAdManager {

    companion object {
        /**
         * activate sets currentAdIndex to DEFAULT_INDEX - 1 = -1, which means no current ad, so
         * the first insertAd moves it to 0.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * The runnable gets this manager only through a WeakReference, so it holds no strong reference
     * to it.
     */
    override val verificationRunnable = VerificationRunnable(WeakReference(this))

    override var videoViewId: Int? = null
        set(value) {
            field = value
        }
    /**
     * Only one base listener is kept. setListener replaces it, and notifyEvent calls it before any
     * module listener.
     */
    internal var adBaseManagerListener: AdBaseManagerListener? = null
    /**
     * Because this is a HashSet, adding the same listener twice has no effect, and the order in
     * which listeners are called is not defined.
     */
    internal var adManagerModuleListeners: HashSet<AdModuleListener> = hashSetOf()
    override var continuousPlay: ContinuousPlayTimer? = null
    override var player: AdPlayerWrapper? = null
    override var macroContext: MacroContext? = null
    override var analyticsLifecycle: AnalyticsLifecycleHolder? = null
    /**
     * Counts the ads inserted since the last activate or deactivate and is reported as the macro
     * ad count. Unlike currentAdIndex it starts at 0, so after two inserts it is 2 while the index
     * is 1.
     */
    private var adCount: Int = 0

    /**
     * Holds one flag per inserted ad, in step with ads. It is passed to impression and error
     * reporting and read by isAdFiringEnabled.
     */
    private val firingFlags: ArrayList<Boolean> = ArrayList()
    /**
     * Holds companion HTML by ad id, so insertAd can attach HTML that arrived before its ad. A
     * later addCompanion for the same id replaces the stored value.
     */
    private val companions: LinkedHashMap<String, String> = LinkedHashMap()

    /**
     * The getter always returns null and the setter discards its value. setAdapter and
     * removeAdBaseManagerAdapter do nothing either.
     */
    override var adBaseManagerAdapter: AdBaseManagerAdapter?
        get() = null
        set(value) {}

    /**
     * Like the adapter, this property always reads as null and ignores writes.
     */
    override var palNonceHandler: PalNonceHandler?
        get() = null
        set(value) {}

    /**
     * Ignores calls while there is no current ad (index -1) or the index is past the end.
     * Otherwise it stores the state, marks the ad as started on DidStartPlaying and emits the
     * event for that ad. The bound is checked against ads, so the parallel lists must stay the
     * same length.
     */
    fun updateState(playerPlaybackEvent: PlaybackEvent) {
        if (currentAdIndex < 0 || currentAdIndex > ads.size - 1) {
            return
        }

        adStateList[currentAdIndex] = playerPlaybackEvent

        if (playerPlaybackEvent == DidStartPlaying) {
            adStartedPlayingList[currentAdIndex] = true
        }

        notifyEvent(ContinuousPlayEvent(playerPlaybackEvent, ads[currentAdIndex]))
    }

    /** Attaches the player and resets the ad state */
    internal fun activate(player: AdPlayerWrapper) {
        this.player = player
        // -1 means no current ad until the first insertAd.
        currentAdIndex = DEFAULT_INDEX - 1
        ads.clear()
        adCount = DEFAULT_INDEX
        adStateList.clear()
        adStartedPlayingList.clear()
        adDurationList.clear()
        firingFlags.clear()
        companions.clear()
        // The lambdas read the player passed in here, not the player field, so the timer keeps
        // working from this player object.
        continuousPlay = ContinuousPlayTimer(
            { player.currentTime },
            { player.isPlaying() }
        )
        impressionsAndTrackingsReporting.cleanup()
        playHeadTracker.cleanup()
        // The event carries no ad, because none has been inserted yet.
        notifyEvent(ContinuousPlayEvent(FirstAdWillInitialize, null))
        startMonitoring()
    }

    /** Detaches the player and resets the ad state */
    internal fun deactivate() {
        // An ad that has not reached Completed is ended first, so listeners get its finishing
        // events before AllAdsCompleted. The ads list itself is cleared only by activate.
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != Completed) {
            endCurrentAd()
        }

        currentAdIndex = -1
        adCount = DEFAULT_INDEX
        adStateList.clear()
        adStartedPlayingList.clear()
        adDurationList.clear()
        firingFlags.clear()
        companions.clear()
        stopMonitoring()
        // From here on, continuousPlay is null, so the safe calls in endCurrentAd and skipAd do
        // nothing.
        continuousPlay = null
        impressionsAndTrackingsReporting.cleanup()
        playHeadTracker.cleanup()
        // With no player, currentTime reads 0.0 and the macro context has no player fields.
        player = null
        notifyEvent(ContinuousPlayEvent(AllAdsCompleted, null))
    }

    /** Ends the current ad */
    fun endCurrentAd() {
        if (currentAdIndex == -1) {
            return
        }

        // checkNow runs once before and once after the recording stops, so one check sees
        // recording still active and one sees it stopped.
        checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        checkNow()

        // DidFinishPlaying is sent only for an ad that actually started. Every ad gets Completed.
        if (adStartedPlayingList[currentAdIndex] == true) {
            updateState(DidFinishPlaying)
        }

        updateState(Completed)
    }

    /** Prepare fields for a new ad  */
    internal fun insertAd(
        ad: AdDetails,
        duration: Double?,
        impressionTime: Long?,
        allowFiring: Boolean
    ) {
        // The previous ad is closed first so that its Completed event goes out before any event of
        // the new ad.
        val lastAdNotCompleted = currentAdIndex != -1 && adStateList[currentAdIndex] != Completed

        if (lastAdNotCompleted) {
            endCurrentAd()
        }

        // Companion HTML cached by addCompanion before this ad existed is attached now.
        ad.id?.let { id ->
            companions[id]?.let { ad.addAdCompanion(it) }
        }

        ads.add(ad)
        // The ad is appended last, so the index moves onto it. After activate this goes from -1 to
        // 0.
        currentAdIndex += 1
        systemVolume = masterVolume
        // The ad counts as muted if the player volume is exactly 0 or the system volume is 0.
        mute = player?.volume == 0F || systemVolume == 0
        adCount += 1

        // One entry is appended to each parallel list, so all of them line up with the new index.
        adStateList.add(Initialized)
        adStartedPlayingList.add(false)
        adDurationList.add(duration)
        firingFlags.add(allowFiring)

        var eventDelay: Long = 0
        // The delay is the milliseconds since impressionTime on the uptime clock. For example,
        // impressionTime 1000 with uptime 1250 gives 250. A null impressionTime leaves it at 0.
        impressionTime?.let { eventDelay = SystemClock.uptimeMillis() - it }
        notifyEvent(
            ContinuousPlayEvent(
                adStateList[currentAdIndex], ads[currentAdIndex],
                mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_DELAY_KEY.rawValue to eventDelay)
            )
        )
        // A fresh timer is made for each ad. It reads this manager's currentTime, which is 0.0
        // while no player is attached.
        continuousPlay = ContinuousPlayTimer(
            { currentTime },
            { player?.isPlaying() ?: false }
        )
        impressionsAndTrackingsReporting.cleanup()
        playHeadTracker.cleanup()

        adStateList[currentAdIndex] = PreparingForPlay

        // The delay is recomputed before each event, so later events in this sequence carry equal
        // or larger delays.
        eventDelay = 0
        impressionTime?.let { eventDelay = SystemClock.uptimeMillis() - it }
        notifyEvent(
            ContinuousPlayEvent(
                adStateList[currentAdIndex], ads[currentAdIndex],
                mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_DELAY_KEY.rawValue to eventDelay)
            )
        )
        eventDelay = 0
        impressionTime?.let { eventDelay = SystemClock.uptimeMillis() - it }
        adStateList[currentAdIndex] = ReadyForPlay
        notifyEvent(
            ContinuousPlayEvent(
                adStateList[currentAdIndex], ads[currentAdIndex],
                mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_DELAY_KEY.rawValue to eventDelay)
            )
        )

        // Reaching the Loaded position may return events for tracking positions, and these are
        // sent right away.
        playHeadTracker.newPositionReached(Loaded)?.let { list ->
            sendEventsForPositions(list)
        }

        // The state is stored directly rather than through updateState, so only the single
        // DidStartPlaying event below, with its delay, is emitted.
        adStateList[currentAdIndex] = DidStartPlaying
        adStartedPlayingList[currentAdIndex] = true

        // If the caller gave no duration, the player's duration is used instead.
        if (adDurationList[currentAdIndex] == null) {
            adDurationList[currentAdIndex] = player?.duration
        }

        playHeadTracker.addProgressPositions(ads[currentAdIndex], currentAdDuration())
        eventDelay = 0
        impressionTime?.let { eventDelay = SystemClock.uptimeMillis() - (it) }
        // Recording starts with the same delay, converted by toSecondsTimestamp.
        continuousPlay?.startRecordingContinuousPlay(eventDelay.toSecondsTimestamp())
        notifyEvent(
            ContinuousPlayEvent(
                DidStartPlaying, ads[currentAdIndex],
                mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_DELAY_KEY.rawValue to eventDelay)
            )
        )
        checkNow()
        // Impressions are reported with this ad's own firing flag.
        impressionsAndTrackingsReporting.reportImpressions(this, ads[currentAdIndex], firingFlags[currentAdIndex])
    }

    override fun addAd(adData: AdDetails) {
        // Nothing is inserted here. Only module listeners receive AdAdded, and the base listener
        // is not told.
        notifyModuleEvent(ModuleEventImpl(AdAdded, this, adData))
    }

    /** Skips the current ad */
    override fun skipAd() {
        if (currentAdIndex == -1) {
            return
        }
        // An ad started by insertAd becomes DidSkip. One that never started becomes NotUsed. The
        // state is written directly, and the events come from sendEventsForCurrentAdState.
        adStateList[currentAdIndex] = if (adStartedPlayingList[currentAdIndex] == true) {
            DidSkip
        } else NotUsed

        checkNow()
        continuousPlay?.stopRecordingContinuousPlay()
        checkNow()
        sendEventsForCurrentAdState()
    }

    override val currentTime: Double get() = player?.currentTime ?: 0.0

    /**
     * Module events go only to module listeners and never to the base listener.
     */
    override fun notifyModuleEvent(moduleEvent: ModuleEvent) {
        adManagerModuleListeners.forEach {
            it.onModuleEventReceived(this, moduleEvent)
        }
    }

    private fun notifyError(errorMessage: String?, errorCode: VASTErrorCode?) {
        // The message takes priority, then the code's description, then "Unknown error". For
        // example, with a null message and a non-null code, the description is used.
        val error = errorMessage ?: errorCode?.errorDescription() ?: "Unknown error"
        // getOrNull gives null for index -1, so analytics are logged even with no current ad.
        val ad = ads.getOrNull(currentAdIndex)

        AdSDK.analytics?.log(
            AnalyticsEvent(
                "ad-manager-error",
                "ADREN",
                AnalyticsCollector.Level.ERROR,
                buildMap {
                    putAll(defaultAnalyticsParams(this@AdManager, ad, null))
                    put("error", SDKError.SDKErrorCode.PLAYBACK_ERROR.rawValue.toString())
                    // The message is cut to 200 characters for analytics only. Listeners get the
                    // full text.
                    put("errorMessage", error.take(200))
                    put(
                        "vastError",
                        (errorCode ?: VASTErrorCode.GENERAL_LINEAR_ERROR).toInt().toString()
                    )
                },
                analyticsLifecycle?.analyticsCustomData?.customData?.toMap()
            )
        )

        // Error reporting and listener callbacks happen only while an ad is current.
        currentAdIndex.takeIf { it != -1 }?.let {
            ads[it].apply {
                impressionsAndTrackingsReporting.reportErrors(this@AdManager, this, errorCode, firingFlags[it])
                val e = Error(error)

                // The player's own error event type is preferred, with AdError as the fallback.
                val event = player?.errorEventType ?: AdError

                val cPE = ContinuousPlayEvent(event, this)
                adBaseManagerListener?.onEventErrorReceived(this@AdManager, cPE, e)
                adManagerModuleListeners.forEach { l ->
                    l.onEventErrorReceived(this@AdManager, cPE, e)
                }
            }
        }
    }

    /**
     * The base listener is notified first, then every module listener.
     */
    override fun notifyEvent(event: AdPlayerEvent) {
        adBaseManagerListener?.onEventReceived(this@AdManager, event)
        adManagerModuleListeners.forEach {
            it.onEventReceived(this@AdManager, event)
        }
    }

    override val currentMacroContext: MacroContext get() {
        val player = this.player
        // mediaPlayhead is always the player time, whether or not an ad is playing.
        val position = player?.currentTime
        var contentTime = player?.currentTime

        var time: Double? = null

        // While an ad is playing the playhead belongs to the ad, not to the content
        if (currentAdIndex != -1 && adStateList[currentAdIndex] != Completed) {
            time = player?.currentTime
            contentTime = null
        }

        // The ad fields depend only on the index being set, so after Completed they still describe
        // the last ad.
        val mediaUrlString = if (currentAdIndex != -1) ads[currentAdIndex].mediaUrlString else null
        val adVerificationUrlString =
            if (currentAdIndex != -1) ads[currentAdIndex].allVastVerifications?.firstOrNull()?.javaScriptResources?.firstOrNull()?.value else null

        val playerCapabilities =
            if (currentAdIndex != -1) player?.playerCapabilities else null
        val playerState = if (currentAdIndex != -1) player?.playerState else null
        val type = if (currentAdIndex != -1) ads[currentAdIndex].apparentAdType() else null

        val context = MacroContext(
            userAgent = player?.clientUA,
            adCount = adCount,
            adType = type,
            playerCapabilities = playerCapabilities,
            playerState = playerState,
            contentPlayhead = contentTime,
            mediaPlayhead = position,
            adPlayhead = time,
            adAssetUri = mediaUrlString,
            omsdkUrl = adVerificationUrlString,
            serverSide = ServerSide.SERVER_ON_BEHALF_OF_A_CLIENT
        )
        // The stored macroContext, or an empty MacroContext when deepCopy yields null, is the
        // base, and updateContext overlays the values built above.
        val currentContext = Utils.deepCopy(macroContext) ?: MacroContext()
        currentContext.updateContext(context)
        return currentContext
    }

    // Player events    ////////////////////////////////////////
    override fun onSeekToTrackEnd(trackIndex: Int) {}

    override fun onError(error: String) {
        // The error is passed with no VAST code.
        ThreadUtils.runIfOnMainThread { notifyError(error, null) }
    }

    override fun onTrackChanged(trackIndex: Int) {
    }

    /**
     * Resume, pause, loading and buffering callbacks do not change the stored state. They only
     * re-send events for it.
     */
    override fun onResume() {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onPlay() {
    }

    override fun onPause() {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onLoading(trackIndex: Int?) {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onLoadingFinished(trackIndex: Int?) {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onBuffering() {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onBufferingFinished() {
        ThreadUtils.runIfOnMainThread { sendEventsForCurrentAdState() }
    }

    override fun onVolumeChanged(volume: Float) {
        ThreadUtils.runIfOnMainThread {
            // The inherited volume handling runs before the volume events are sent.
            super.onVolumeChanged(volume)
            sendEventsForCurrentVolume(volume)
        }
    }

    override fun onEnded() {
        // Natural end of playback goes through the same path as an explicit end.
        ThreadUtils.runIfOnMainThread { endCurrentAd() }
    }

    override fun isAdFiringEnabled(index: Int): Boolean {
        // Any index outside the list, such as -1 or one before any insert, reads as false.
        return firingFlags.getOrElse(index) { false }
    }

    override fun removeAdBaseManagerAdapter() = Unit

    override fun removeAdBaseManagerListener() {
        adBaseManagerListener = null
    }

    override fun setAdapter(adapter: AdBaseManagerAdapter) {
    }

    override fun setListener(listener: AdBaseManagerListener) {
        adBaseManagerListener = listener
    }

    override var analyticsCustomData: AnalyticsCustomData?
        set(analyticsCustomData) {
        // An existing lifecycle is kept and only the custom data is replaced. Without a holder,
        // one is created from the custom data alone.
        this.analyticsLifecycle = this.analyticsLifecycle?.let {
            AnalyticsLifecycleHolder(analyticsCustomData, it.lifecycle)
        } ?: AnalyticsLifecycleHolder(analyticsCustomData)
    }

        get() {
        // Returns null when no lifecycle holder has been set.
        return this.analyticsLifecycle?.analyticsCustomData
    }

    fun addModuleListener(listener: AdModuleListener) {
        adManagerModuleListeners.add(listener)
    }

    fun addCompanion(adId: String, htmlData: String) {
        // The HTML is always cached. If the ad is already inserted, the first ad with that id also
        // gets it, and AdUpdated is sent.
        companions[adId] = htmlData
        ads.find { it.id == adId }?.apply {
            addAdCompanion(htmlData)
            notifyEvent(ContinuousPlayEvent(AdUpdated, this))
        }
    }

    fun markCompanionOnAd(adId: String) {
        // Only the first ad with that id gets the flag, and no event is sent. An unknown id does
        // nothing.
        ads.find { it.id == adId }?.hasCompanion = true
    }

}
