/*
 * Feeds hand-built accelerometer events to the shake detector and records the counts its listener
 * receives. The first test checks the force threshold and the minimum gap between two shakes. The
 * second sets the detector's count and last-shake time directly, which places a reading either
 * inside or past the counting window.
 */
package app.shake

import android.hardware.Sensor
import android.hardware.SensorManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ShakeDetectorTest {

    /**
     * Builds an accelerometer event from three axis values in m/s², so readings can be written as
     * multiples of SensorManager.GRAVITY_EARTH.
     */
    private fun event(x: Float, y: Float, z: Float) =
        SensorEventBuilder.newBuilder()
            .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER))
            .setValues(floatArrayOf(x, y, z)).build()

    @Test
    fun onlyAccelerationAboveTheThresholdCountsAsAShake() {
        val detector = ShakeDetector()
        val counts = ArrayList<Int>()
        detector.addOnShakeListener { counts.add(it) }

        // resting gravity plus a small push stays below 2.7 g
        detector.onSensorChanged(event(0f, SensorManager.GRAVITY_EARTH, 2 * SensorManager.GRAVITY_EARTH))
        assertEquals(emptyList<Int>(), counts)

        // The earlier reading (0, g, 2g) has a magnitude of √5 ≈ 2.24 g. This one is 3 g on a
        // single axis, which is above 2.7 g, so the first shake reports count 1.
        detector.onSensorChanged(event(3 * SensorManager.GRAVITY_EARTH, 0f, 0f))
        assertEquals(listOf(1), counts)

        // a second strong reading inside the minimum interval is ignored
        detector.onSensorChanged(event(3 * SensorManager.GRAVITY_EARTH, 0f, 0f))
        assertEquals(listOf(1), counts)
    }

    @Test
    fun shakesCountUpInsideTheWindowAndRestartAfterALongGap() {
        val detector = ShakeDetector()
        val counts = ArrayList<Int>()
        detector.addOnShakeListener { counts.add(it) }
        val strong = event(3 * SensorManager.GRAVITY_EARTH, 0f, 0f)

        detector.shakeCount = 1
        // A last shake 400 ms ago counts as inside the window, so the count continues from 1 to 2.
        detector.lastShakeTime = System.currentTimeMillis() - 400
        detector.onSensorChanged(strong)
        assertEquals(listOf(2), counts)

        // A last shake 1000 ms ago is past the window, so the count restarts at 1.
        detector.lastShakeTime = System.currentTimeMillis() - 1000
        detector.onSensorChanged(strong)
        assertEquals(listOf(2, 1), counts)
    }
}
