/*
 * Accelerometer listener that counts shakes. Each event becomes a g-force magnitude. Readings
 * above threshold are counted, except those within minInterval of the last counted shake, and the
 * count restarts after a gap longer than resetWindow. Each counted shake passes the running count
 * to every registered listener.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import kotlin.math.sqrt

class ShakeDetector(val threshold: Float = 2.7f, // threshold in g
                    val minInterval: Long = 250, // min interval between shakes in ms
                    val resetWindow: Long = 700  // reset count window in ms
) : SensorEventListener {

    companion object {
        const val GRAVITY_EARTH = SensorManager.GRAVITY_EARTH
    }

    var lastShakeTime = 0L
    var shakeCount = 0

    private val listeners = ArrayList<ShakeListener>()

    fun addOnShakeListener(listener: ShakeListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeOnShakeListener(listener: ShakeListener) {
        listeners.remove(listener)
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onSensorChanged(event: SensorEvent?) {

        // m/s²
        val x = event?.values?.get(0) ?: 0f
        val y = event?.values?.get(1) ?: 0f
        val z = event?.values?.get(2) ?: 0f

        // acceleration in g
        val gX = x / GRAVITY_EARTH
        val gY = y / GRAVITY_EARTH
        val gZ = z / GRAVITY_EARTH

        // A device at rest reads about 1 g; a reading of (0, 0, 29.4) m/s² gives about 3.0 g,
        // which is above the 2.7 default.
        val gForce = sqrt((gX * gX) + (gY * gY) + (gZ * gZ))

        if (gForce > threshold) { // force threshold is reached

            val now = System.currentTimeMillis()

            if ((lastShakeTime + minInterval) > now) return // prevent being notified too often


            // Shakes at 0, 300 and 1100 ms give counts 1, 2, then 1 again, because 1100 is more
            // than 700 ms after 300; a shake at 100 ms would be ignored.
            if ((lastShakeTime + resetWindow) < now) shakeCount = 0 // reset shake count

            lastShakeTime = now
            shakeCount++

            listeners.forEach { it.onShake(shakeCount) }
        }
    }
}
