package ads.continuousplay

import android.os.SystemClock
import kotlin.math.abs
import kotlin.math.max

class ContinuousPlayTimer (

    private val getPlayerTime: () -> Double, // Returns the current time of the player

    private val isPlayerStatusPlaying: () -> Boolean // Returns true when the player is playing

) {

    // Player time and uptime (in seconds) at which the continuous play recording started
    private var continuousStartTime: Double? = null
    private var recordingStartTime: Double? = null
    // Uptime (in seconds) at which the current buffering started
    private var bufferingStartTime: Double? = null

    // Time accumulated while playing continuously
    internal var continuousPlayTime = 0.0

    // Time spent buffering
    private var bufferingTime = 0.0

    // Considering special cases where we don't get buffering event. bufferingCount is to have approximate error rate for ad.
    private var bufferingCount = 0

    // Longest continuous playing time confirmed so far
    var maxContinuousTimeStored = 0.0
        private set

    companion object

    // Check whether playing has been continuous on the basis of continuous playing time and bufferring time
    // The return value is the player time elapsed since continuous playing started when it is confirmed, or null otherwise
    internal fun checkNow(): Double? {
        val continuousStartTimeV = continuousStartTime
        val currentTimeV = getPlayerTime()
        val recordingStartTimeV = recordingStartTime
        val bufferingStartTimeV = bufferingStartTime
        // Uptime is used because it is monotonic and excludes deep sleep, so it is immune to
        // wall-clock changes.
        var accurateElapsedTime = SystemClock.uptimeMillis()/1000.0
        var totalBufferingTime = bufferingTime
        var continuousPlayingTime = continuousPlayTime
        if (recordingStartTimeV != null) {
            val elapsedTime = accurateElapsedTime - recordingStartTimeV
            continuousPlayingTime += elapsedTime
            if (bufferingStartTimeV !=null) {
                val elapsedbufferingTime = accurateElapsedTime - bufferingStartTimeV
                totalBufferingTime += elapsedbufferingTime
            }
        }
        // With no recording started, all counters are cleared and recording restarts only if the
        // player is playing now.
        if (continuousStartTimeV == null) {
            this.continuousStartTime = null
            this.recordingStartTime = null
            this.bufferingStartTime = null
            this.continuousPlayTime = 0.0
            this.bufferingTime = 0.0
            this.bufferingCount = 0
            if (isPlayerStatusPlaying()) {
                startRecordingContinuousPlay()
            }
        } else {
            val elapsedContinuousEffectiveTime = currentTimeV - continuousStartTimeV
            val elapsedContinuousOriginalTime = continuousPlayingTime - totalBufferingTime
            val bufferingRate = (bufferingCount * 0.05)
            // Drift between player time and wall time minus buffering above 0.7s plus 0.05s per
            // buffering event counts as broken continuity and restarts recording; e.g. two
            // bufferings allow 0.8s.
            if (abs(elapsedContinuousOriginalTime - elapsedContinuousEffectiveTime) > 0.7 + bufferingRate) {
                this.continuousStartTime = null
                this.recordingStartTime = null
                this.bufferingStartTime = null
                this.continuousPlayTime = 0.0
                this.bufferingTime = 0.0
                this.bufferingCount = 0
                if (isPlayerStatusPlaying()) {
                    startRecordingContinuousPlay()
                }
            } else {
                val continuousPlayingOriginalTime = continuousPlayingTime - totalBufferingTime
                maxContinuousTimeStored = max(maxContinuousTimeStored, continuousPlayingOriginalTime)
                // The returned value is the player-time progress since the continuous start, not
                // the wall-time total.
                return elapsedContinuousEffectiveTime
            }
        }
        return null
    }

    // If there is any buffering, then it will pause the count of continuous play time
    internal fun startBuffering() {
        // Buffering is only tracked inside an active recording and is never nested: a second start
        // while buffering is ignored.
        if (!(continuousStartTime != null || recordingStartTime != null) || bufferingStartTime != null) {
            return
        }
        this.bufferingStartTime = SystemClock.uptimeMillis().toDouble() / 1000.0
        this.bufferingCount += 1
    }

    // Start counting continuous play time, shifted back by timeOffset
    internal fun startRecordingContinuousPlay(timeOffset:Double = 0.0) {
        if (continuousStartTime != null || recordingStartTime != null) {
            return
        }
        this.continuousStartTime = this.getPlayerTime() - timeOffset
        // Both start points are shifted back by the same offset so the drift comparison stays
        // balanced.
        this.recordingStartTime = SystemClock.uptimeMillis().toDouble() / 1000.0 - timeOffset
    }

    // If buffering is stopped, then count of continuous play time will again get started
    internal fun stopBuffering() {
        if (continuousStartTime == null && recordingStartTime == null) {
            return
        }
        // Without a pending buffering start this returns before touching the accumulated time.
        this.bufferingTime += SystemClock.uptimeMillis().toDouble() / 1000.0 - (bufferingStartTime ?: return)
        this.bufferingStartTime = null
    }

    // Stop counting continuous play time
    internal fun stopRecordingContinuousPlay() {
        val continuousStartTimeV = continuousStartTime ?: return
        if (recordingStartTime == null) {
            return
        }
        // Accumulated time uses player time here, while checkNow adds wall time for an open
        // recording.
        continuousPlayTime += this.getPlayerTime() - continuousStartTimeV
        this.continuousStartTime = null
        this.recordingStartTime = null
        this.bufferingCount = 0
    }
}
