/*
 * Keeps a FIFO linked list of timestamped samples, each flagged as a shake or not, and recycles
 * the nodes through a SamplePool. add purges samples older than the maximum window, then appends
 * the new sample and updates count and shakeCount. isShaking checks that the queue spans at least
 * the minimum window and that shakes make up roughly three quarters of the samples.
 */
package app.shake2

import com.ad.core.utils.common.extension.toNanoSecondsTimestamp
import shake.ShakeDetectorSettings

class ShakeDetector(shakeDetectorSettings: ShakeDetectorSettings) {

    // Pool of recycled Sample objects
    private val pool: SamplePool

    private var head: app.shake2.Sample? = null
    private var tail: app.shake2.Sample? = null
    private var count = 0
    private var shakeCount = 0

    /** Settings descriving how sampling is working for shake detection.  */
    private val settings: ShakeDetectorSettings

    fun add(timestamp: Long, isShake: Boolean) {
        // Purge old samples
        val purgeTime = timestamp - settings.maxWindowSize.toNanoSecondsTimestamp()
        purge(purgeTime)
        val sample: app.shake2.Sample = pool.acquire()
        sample.timestamp = timestamp
        sample.isShake = isShake
        // A pooled sample still carries its old next link, so the link is cleared here before the
        // sample becomes the tail.
        sample.next = null
        if (tail != null) {
            tail!!.next = sample
        }
        tail = sample
        if (head == null) {
            head = tail
        }
        count++

        // Keep track of # shakes
        if (isShake) {
            shakeCount++
        }
    }

    fun clear() {
        var sample: app.shake2.Sample? = head
        while (sample != null) {
            val next = sample.next
            pool.release(sample)
            sample = next
        }
        head = sample
        tail = null
        count = 0
        shakeCount = 0
    }

    fun isShaking(): Boolean {
        val oldest = head
        val newest = tail
        // The threshold is count/2 + count/4 using integer shifts. For count 8 that needs 4+2=6
        // shakes; for count 7 it needs 3+1=4, which is slightly below three quarters because the
        // shifts round down.
        return (newest != null && oldest != null && newest.timestamp - oldest.timestamp >= settings.minWindowSize.toNanoSecondsTimestamp()
                && shakeCount >= (count shr 1) /* divide by 2 */ + (count shr 2)
        ) /* divide by 4 */
    }

    fun purge(minTimestamp: Long) {
        var sample: app.shake2.Sample? = head
        // Removal happens only while count is at least minQueueSize, so at least minQueueSize−1
        // samples survive. A sample is removed only when it is strictly older than minTimestamp.
        while (count >= settings.minQueueSize
            && sample != null && minTimestamp - sample.timestamp > 0L
        ) {
            if (sample.isShake) {
                shakeCount--
            }
            count--
            val next = sample.next
            if (next == null) {
                tail = null
            }
            pool.release(sample)
            sample = next
        }
        head = sample
    }

    init {
        settings = shakeDetectorSettings
        pool = SamplePool()
    }
}
