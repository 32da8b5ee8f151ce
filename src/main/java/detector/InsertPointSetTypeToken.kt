package detector

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * The timing of a detector against its ad's playback: the seconds the ad has played (spent time
 * plus the running stretch since the last start mark) and whether the detector's initial
 * inactivity time has passed, after which the detector is [ready] to listen. When that time
 * passes while the ad plays, the detector is told to update.
 */
internal class InsertPointSetTypeToken(private val detector: BaseDetector) {
    private val handler = Handler(Looper.getMainLooper())
    private val readyCheck = Runnable { checkReady() }

    /** Seconds played before the running stretch. */
    private var spentTime = 0.0
    /** Start of the running stretch (elapsed-realtime milliseconds), null while not playing. */
    private var startTimestamp: Long? = null
    private var initialized = false

    /** How long the detector listens, when set (seconds); kept for the detector's timing. */
    var detectDuration: Double? = null
        private set

    var ready = false
        private set

    fun initLogic(detectDuration: Double?) {
        handler.removeCallbacks(readyCheck)
        this.detectDuration = detectDuration
        spentTime = 0.0
        startTimestamp = null
        initialized = true
        ready = false
    }

    fun markStartTimestamp() {
        if (!initialized) return
        startTimestamp = SystemClock.elapsedRealtime()
        checkReady()
    }

    fun addSpentTime() {
        val start = startTimestamp ?: return
        spentTime += (SystemClock.elapsedRealtime() - start) / 1000.0
        startTimestamp = null
        handler.removeCallbacks(readyCheck)
    }

    /** Takes the played time the player reports, when known, as the time spent so far. */
    fun checkOffset(timeElapsed: Double?) {
        if (timeElapsed == null || !initialized) return
        spentTime = timeElapsed
        if (startTimestamp != null) startTimestamp = SystemClock.elapsedRealtime()
        checkReady()
    }

    /** Seconds the ad has played since the detector's timing began. */
    fun getElapsedTime(): Double {
        val running = startTimestamp?.let { (SystemClock.elapsedRealtime() - it) / 1000.0 } ?: 0.0
        return spentTime + running
    }

    fun cleanLogic() {
        handler.removeCallbacks(readyCheck)
        spentTime = 0.0
        startTimestamp = null
        initialized = false
        ready = false
    }

    private fun checkReady() {
        handler.removeCallbacks(readyCheck)
        if (!initialized || ready) return
        val remaining = (detector.initialInactivityTime ?: 0.0) - getElapsedTime()
        if (remaining <= 0.0) {
            ready = true
            detector.updateDetecting()
        } else if (startTimestamp != null) {
            handler.postDelayed(readyCheck, (remaining * 1000).toLong() + 1)
        }
    }
}
