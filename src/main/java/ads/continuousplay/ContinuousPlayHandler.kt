package ads.continuousplay

import analytics.AnalyticsCore as AnalyticsCustomData
import analytics.AnalyticsLifecycle
import app.ads2.AdDetails
import app.ads2.AdModule
import app.ads2.ModuleEvent
import ad.player.events.AdBaseManagerAdapter
import ad.player.events.AdEvent2.PlaybackEvent
import ad.player.events.AdEvent2.ProgressEvent
import ad.player.events.AdEvent as AdEventData
import ad.player.events.AdEventListener as AdListener
import ad.player.events.NotUsed as InactiveState
import ad.player.events.VolumeChanged
import app.ads.player.AdPlayerWrapper
import app.ads.player.AppContextHolder
import app.moduleevent.ModuleEventImpl
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.ad.core.adBaseManager.`AdEvent$ExtraAdDataKeys`
import com.ad.core.adBaseManager.AdFormat
import com.ad.core.adFetcher.model.Tracking
import com.ad.core.macro.MacroContext
import logging.Logger
import playback.isActivePlaying
import pal.PalNonceHandler
import reporting.ImpressionsAndTrackingsReporting as PlaybackConfig
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs

/**
 * Handler which implements continuous playback checks for the ads of the video player
 *
 */
abstract class ContinuousPlayHandler(
    /**
     * Ads which need to be played one aftre the other
     */
    val adsList: ArrayList<AdDetails>
) : InsertTagListTypeToken, AdModule {

    companion object {
        const val COMPLETE_QUARTILE_TOLERANCE = 0.5 // 500ms
        const val VERIFICATION_PERIOD: Long = 300 // In milliseconds
    }

    /**
     * Timer tracking the continuous playback
     */
    abstract override var continuousPlay: ContinuousPlayTimer?

    /**
     * Player playing the ads
     */
    abstract override val player: AdPlayerWrapper?

    abstract override fun addAd(adData: AdDetails)

    abstract override val adBaseManagerAdapter: AdBaseManagerAdapter?

    abstract override var analyticsCustomData: AnalyticsCustomData?

    abstract override val analyticsLifecycle: AnalyticsLifecycle?

    abstract override val macroContext: MacroContext?

    abstract override val palNonceHandler: PalNonceHandler?

    abstract override val videoViewId: Int?

    abstract override fun removeAdBaseManagerAdapter()

    abstract override fun removeAdBaseManagerListener()

    abstract override fun setAdapter(adapter: AdBaseManagerAdapter)

    abstract override fun setListener(listener: AdListener)

    /**
     * Time of duration for each of the ads
     */
    internal val adDurationList = mutableListOf<Double?>()

    /**
     * State of each ad reported to the delegate
     */
    internal val adStateList = mutableListOf<PlaybackEvent>()

    /**
     * For each ad, whether it started playing or not
     */
    internal val adStartedPlayingList = mutableListOf<Boolean>()

    /**
     * Index of ad currently playing, -1 if none
     */
    internal var currentAdIndex = -1


    /**
     * Skip the ad currently playing
     */
    abstract override fun skipAd()

    /**
     * Time of current ad
     */
    abstract override val currentTime: Double

    /**
     * Duration of the ad currently playing or 0 if not ads currently playing
     */
    internal fun currentAdDuration() : Double {
        // The per-ad duration list takes priority; the ad's own duration is only the fallback when
        // that entry is missing or null, and 0.0 results when neither is known.
        return if (currentAdIndex != -1) (adDurationList.getOrNull(currentAdIndex) ?: adsList.getOrNull(currentAdIndex)?.duration) ?: 0.0 else 0.0
    }

    /**
     * Report the [adStateList] of the ad at [currentAdIndex]
     */
    internal fun sendEventsForCurrentAdState() {
        // Nothing is reported when the index is -1 or past either list, because getOrNull yields
        // null there.
        val current = adsList.getOrNull(currentAdIndex) ?: return
        val state = adStateList.getOrNull(currentAdIndex) ?: return
        val firingEnabled = isAdFiringEnabled(currentAdIndex)
        notifyEvent(ContinuousPlayEvent(state, current))
        impressionsAndTrackingsReporting.reportTrackings(this, current, state, firingEnabled)
    }

    /**
     * Analyze video vs quartiles and mark them off if necessary
     *
     * @param videoPosition the playing head position
     */
    fun checkCurrentAdQuartiles(videoPosition: Double) {
        if (currentAdIndex == -1) {
            return
        }

        val duration = currentAdDuration()
        // A zero or unknown duration would make the percentage meaningless or infinite, so no
        // quartiles are checked.
        if (duration <= 0) {
            return
        }
        // A position close enough to the end counts as the complete ad
        val percent = if (abs(videoPosition - duration) < COMPLETE_QUARTILE_TOLERANCE) 1.0 else videoPosition / duration

        val positions = playHeadTracker.playHeadChanged(percent)
        // The tracker advances even while the ad is inactive, so positions crossed in that state
        // are consumed without ever being reported.
        if (adStateList.getOrNull(currentAdIndex) != InactiveState && positions != null) {
            sendEventsForPositions(positions)
        }
    }

    /**
     * Check continuous play and report the playing head progress
     */
    internal fun checkNow() = continuousPlay?.checkNow()?.let { percent ->
        checkCurrentAdQuartiles(percent)
    }

    /**
     * Check for changes in volume setting, does nothing by default
     */
    open fun checkVolume() {

    }

    /**
     * Retrieve player position vs ads to verify and mark them off
     */
    internal val playHeadTracker = AdPositionTracker()

    /**
     * Implementation of [AdModule.ads]
     */
    override val ads: ArrayList<AdDetails>
        get() = adsList

    /**
     * Level of previous system volume
     */
    internal var systemVolume = 0

    /**
     * Whether the player was previously muted
     */
    internal var mute : Boolean? = null

    /**
     * Level of system volume, 5 when no context is available
     */
    val masterVolume : Int get() {
        val context = AppContextHolder.context
        val result: Int = if (context != null) {
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamVolume(AudioManager.STREAM_MUSIC)
        } else {
            Logger.logCritical("Context required when getting master volume ! Have you initialized the SDK  ?")
            // 5 is returned as a fallback level so callers still get a usable value without a
            // context.
            5
        }
        return result
    }

    /**
     * Check for volume and change in volume or position, fire necessary events
     */
    internal fun onRun() {
        checkNow()
        checkVolume()
    }

    /**
     * Start the periodic playing head and volume verification through [verificationRunnable]
     */
    override fun startMonitoring() {
        // The flag prevents posting a second runnable, which would double the check rate.
        if (isVerificationRunning.get()) {
            return
        }

        // The first check runs one period after start rather than immediately.
        mainHandler.postDelayed(verificationRunnable, VERIFICATION_PERIOD)

        isVerificationRunning.set(true)

    }

    /**
     * Stop the periodic verification
     */
    override fun stopMonitoring() {
        if (!isVerificationRunning.get()) {
            return
        }

        // Removing callbacks cancels the pending repost, which otherwise reschedules itself
        // forever.
        mainHandler.removeCallbacks(verificationRunnable)
        isVerificationRunning.set(false)
    }

    /**
     * Main-thread runner which intermittently checks the playing head and the volume
     */
    abstract val verificationRunnable: VerificationRunnable

    /**
     * Main thread handler for [verificationRunnable]
     */
    internal val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Whether periodic playing head and volume verification is on
     */
    internal val isVerificationRunning = AtomicBoolean(false)

    /**
     * Reports the impressions and trackings of the ads
     */
    override var impressionsAndTrackingsReporting = PlaybackConfig()

    /**
     * Send specific playing head progress reached reporting to delegate
     *
     * @param positions list of video position timestamps (eg. quartile positions) when events need to be triggered
     */
    internal fun sendEventsForPositions(positions: List<ProgressEvent>) {
        val index = currentAdIndex
        // The index is captured once so every position in this batch reports against the same ad
        // and firing flag.
        val current = adsList.getOrNull(index) ?: return
        positions.forEach { position ->
            val progressEvent = ContinuousPlayEvent(position, current)
            notifyEvent(progressEvent)
            impressionsAndTrackingsReporting.reportTrackings(this@ContinuousPlayHandler, current, currentAdDuration(), position,  isAdFiringEnabled(index))
        }
    }

    /**
     * Send volume changed reporting to delegate
     *
     * @param volume the new level of volume
     */
    internal fun sendEventsForCurrentVolume(volume:Float) {
        val current = adsList.getOrNull(currentAdIndex)

        // The module event is sent even with no current ad; only the tracking below needs an ad.
        notifyModuleEvent(ModuleEventImpl(VolumeChanged, this, current, mapOf(`AdEvent$ExtraAdDataKeys`.EVENT_VOLUME_KEY.rawValue to volume)))
        if (current == null) return
        val index = currentAdIndex
        val firingEnabled = isAdFiringEnabled(index)
        // Mute and unmute trackings fire only for an ad that has started and is in an active
        // playing state.
        val started = adStartedPlayingList.getOrNull(index) == true
        val isPlaying = adStateList.getOrNull(index) != null && (adStateList[index]).isActivePlaying
        // Unmute requires both the player volume and the remembered system volume to be above
        // zero, while either one at zero counts as mute.
        if (mute == true && volume > 0f && systemVolume > 0) { // Player was muted and was unmuted
            mute = false
            if (started && isPlaying) {
                impressionsAndTrackingsReporting.reportTrackings(this@ContinuousPlayHandler, current , Tracking.EventType.UNMUTE, Tracking.MetricType.LINEAR_AD_METRIC, firingEnabled)
            }
        } else if (mute == false && (volume == 0f || systemVolume == 0)) { // Player was not muted and was muted
            mute = true
            if (started && isPlaying) {
                impressionsAndTrackingsReporting.reportTrackings(this@ContinuousPlayHandler, current, Tracking.EventType.MUTE, Tracking.MetricType.LINEAR_AD_METRIC, firingEnabled)
            }

        }
    }

    /**
     * Send an event about the ads
     *
     * @param ev the event to be reported
     */
    abstract fun notifyEvent(ev: AdEventData)

    abstract fun notifyModuleEvent(ev: ModuleEvent)

    abstract fun isAdFiringEnabled(index: Int): Boolean
}
