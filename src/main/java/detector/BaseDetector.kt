/*
 * Drives a detector's start, pause, resume and stop hooks from ad playback events.
 * adBaseManagerStateChanged updates the flags detecting, active, inactive and extended, and feeds
 * timing marks into startTimeLogic. updateDetecting then compares those flags with detectorStarted
 * and paused, so each hook runs only on a real change of state. updateDetecting does nothing until
 * startTimeLogic is ready and hasObtainedConnectedWearables is true. After DidFinishPlaying,
 * finish() is posted to the main looper after an extendable delay, unless that delay is negative.
 */
package detector

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import app.ads.player.AppContextHolder
import com.obleno.dalteren.internal.model.DetectorParams
import com.obleno.dalteren.internal.model.MethodTypeData
import com.obleno.dalteren.wearable.FetchConnectedWearables
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ad.player.events.AdEvent2
import ad.player.events.AdUpdated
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
import ad.player.events.NotUsed
import ad.player.events.PlaybackError
import ad.player.events.PreparingForPlay
import ad.player.events.ReadyForPlay
import ad.player.events.UnknownEvent
import ad.player.events.WillStartBuffering
import wear.messaging.WearableMessenger
import permissions.PermissionChecker
import wearable.WearableNode

internal abstract class BaseDetector: Detector {
    /**
     * Held weakly, so cleanUp reports didFinish only while the listener object is still alive.
     */
    override var listener: WeakReference<DetectorListener>? = null

    // Start Props
    abstract override val methodTypeData: MethodTypeData
    /**
     * In seconds: DidFinishPlaying multiplies it by 1000, and uses it only when
     * methodTypeData.params is not a DetectorParams.
     */
    internal abstract var defaultExtendableTime: Double

    // Mutable Props
    internal open var initialInactivityTime: Double? = null
    /**
     * Collects playback time through initLogic, markStartTimestamp, addSpentTime and checkOffset;
     * its ready flag gates updateDetecting.
     */
    internal val startTimeLogic = InsertPointSetTypeToken(this)
    /**
     * Passed to initLogic on each DidStartPlaying and may be null.
     */
    internal var detectDuration: Double? = null
    internal var hasObtainedConnectedWearables = false

    var finished = false
    var detecting = false
    /**
     * True between a start() call and the matching stop() call; only updateDetecting changes it.
     */
    private var detectorStarted = false
    var inactive = false
    /**
     * Mirrors whether pause() or resume() was called last, so neither hook is called twice in a
     * row.
     */
    var paused = false
    var active = false
    /**
     * Set once DidFinishPlaying has scheduled the end, or by finish(), so a later Completed does
     * not finish again.
     */
    internal var extended = false
    internal var defaultInitialInactivityTime: Double = 0.0
    internal var connectedWearables: List<WearableNode>? = null
    var tracker: WearableMessenger? = null

    /**
     * Runs only when an app context exists; a failed wearable fetch leaves connectedWearables null
     * instead of crashing.
     */
    init {
        AppContextHolder.context?.let { ctx ->
            tracker = WearableMessenger(ctx)
            // Detection only starts once the connected wearables are known
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    FetchConnectedWearables()
                } catch (se: Exception) {
                    connectedWearables = null
                }
                // Re-checks the gate once the fetch attempt ends, whether it succeeded or failed.
                updateDetecting()
            }
        }
    }

    protected abstract fun start()
    protected abstract fun stop()
    protected abstract fun pause()
    protected abstract fun resume()


    /**
     * Only notifies the listener and changes no state.
     */
    internal fun cleanUp() {
        listener?.get()?.let { listener ->
            listener.didFinish(this)
        }
    }


    /**
     * finished makes every later playback event a no-op, and resetState clears detecting so that
     * updateDetecting can stop a started detector.
     */
    internal fun finish() {
        extended = true
        finished = true
        resetState()
        startTimeLogic.cleanLogic()
    }

    /**
     * Leaves paused and extended as they are.
     */
    protected fun resetState() {
        detecting = false
        inactive = false
        active = false
        updateDetecting()
    }

    internal fun adBaseManagerStateChanged(newState: AdEvent2.PlaybackEvent, timeElapsed: Double? = null) {
        if (finished) return
        when (newState) {
            // Clearing extended lets a later Completed finish the detector for the new ad.
            Initialized -> {
                detecting = false
                inactive = false
                active = false
                extended = false
                updateDetecting()
                startTimeLogic.cleanLogic()
            }
            FirstAdWillInitialize,
            AdUpdated,
            AllAdsCompleted,
            UnknownEvent,
            PlaybackError,
            NotUsed, DidSkip -> {}
            // Completed ends the detector only when no extension is pending. For example,
            // Completed after DidFinishPlaying does nothing and leaves the end to the timer.
            Completed -> {
                if (!extended) {
                    active = false
                    finish()
                }
            }
            // Preparing or end of buffering closes the open timing span; ReadyForPlay or
            // WillStartBuffering opens a new one.
            PreparingForPlay,
            DidFinishBuffering -> {
                if (active) {
                    startTimeLogic.addSpentTime()
                    updateDetecting()
                }
            }
            ReadyForPlay,
            WillStartBuffering -> {
                if (active) {
                    startTimeLogic.markStartTimestamp()
                    updateDetecting()
                }
            }
            // The only event that sets active and detecting. initLogic runs before the first
            // timestamp is marked.
            DidStartPlaying -> {
                active = true
                detecting = true
                startTimeLogic.initLogic(detectDuration)
                startTimeLogic.markStartTimestamp()
                updateDetecting()
            }
            DidResumePlaying -> {
                if (active) {
                    // inactive changes only after start() has run, so a pause before the start
                    // cannot send pause() as the first hook.
                    if (detectorStarted) {
                        inactive = false
                    }
                    startTimeLogic.markStartTimestamp()
                    startTimeLogic.checkOffset(timeElapsed)
                    updateDetecting()
                }
            }
            DidPausePlaying -> {
                if (active) {
                    if (detectorStarted) {
                        inactive = true
                    }

                    startTimeLogic.addSpentTime()
                    updateDetecting()
                }
            }
            // Not guarded by active, so it also runs when playback ended while inactive.
            DidFinishPlaying -> {
                startTimeLogic.addSpentTime()
                active = false
                updateDetecting()

                // For example, a defaultExtendableTime of 2.5 gives 2500 ms.
                val extendableTime = when (methodTypeData.params) {
                    is DetectorParams -> (methodTypeData.params as DetectorParams).extendableTimeInMillis
                    else -> (defaultExtendableTime * 1000).toLong()
                }
                // A negative extendable time keeps the detector running without a time limit
                val extendDelay = when  {
                    // Long.MAX_VALUE marks "no timer". For example, -1 posts nothing, while 0
                    // posts finish() for the next looper turn.
                    extendableTime < 0 -> Long.MAX_VALUE
                    else -> extendableTime.toLong()
                }
                extended = true
                val handlerThread = Runnable { finish() }
                if (extendDelay != Long.MAX_VALUE) {
                    Handler(Looper.getMainLooper()).postDelayed(handlerThread, extendDelay)
                }
            }
        }
    }

    /**
     * The order is start, then pause or resume, then stop. For example, DidPausePlaying sets
     * inactive while paused is false, which calls pause().
     */
    internal fun updateDetecting() {
        if (!startTimeLogic.ready || !hasObtainedConnectedWearables) return
        if (detecting && !detectorStarted) {
            detectorStarted = true
            // The registry is told before start() so that it can shut down another started
            // detector of the same kind.
            DetectorRegistry.notifyDetectorStart(this)
            start()
        }
        if (active && detectorStarted) {
            if (inactive && !paused) {
                paused = true
                pause()
            } else if (!inactive && paused) {
                paused = false
                resume()
            }
        }
        if (!detecting && detectorStarted) {
            detectorStarted = false
            // Told before stop(), which clears this detector's registry slot while it still holds
            // this detector.
            DetectorRegistry.notifyDetectorFinish(this)
            stop()
        }
    }

    companion object {
        const val WATCH_TRACKING_DECORATOR_PARAM_KEY = "aw_0_awz.wsdk"
        const val WATCH_TRACKING_DECORATOR_PARAM_VALUE = "1"

        /**
         * Vibrates for 500 ms only when a context exists and VIBRATE is granted; on Android O and
         * later it uses a one-shot effect with alarm audio attributes.
         */
        @SuppressLint("MissingPermission")
        fun vibrateOnce() {
            AppContextHolder.context?.let { ctx ->
                val vib = PermissionChecker.checkSelfPermission(ctx, Manifest.permission.VIBRATE)

                if (vib == PackageManager.PERMISSION_GRANTED) {
                    val vibrator = ctx.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val vibrationEffect =
                                VibrationEffect.createOneShot(500L, VibrationEffect.DEFAULT_AMPLITUDE)
                        val audioAttributes = AudioAttributes.Builder()
                                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                                .setUsage(AudioAttributes.USAGE_ALARM)
                                .build()
                        vibrator?.vibrate(vibrationEffect, audioAttributes)
                    } else {
                        vibrator?.vibrate(500L)
                    }
                }
            }
        }
    }
}
