/*
 * Checks ShakeDetector against Robolectric's shadow SensorManager. setUp registers a shadow
 * accelerometer. started() builds a detector with fixed settings, gives it a weak reference to a
 * recording Detector, and starts it. send() pushes synthetic readings to every registered
 * listener. Each test compares the ordered callback names in calls, so the assertions fix both
 * which callbacks fire and in what order. hasListener shows whether the detector still holds the
 * sensor.
 */
package shake

import algorithm.DetectorAlgorithm
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import androidx.test.core.app.ApplicationProvider
import detection.Detector
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor

@RunWith(RobolectricTestRunner::class)
class ShakeAlgorithmTest {

    private val calls = ArrayList<String>()
    /**
     * Records each callback by name; errors also record their argument, so the error text is
     * checked too.
     */
    private val reporter = object : Detector {
        override fun onStart(detectorAlgorithm: DetectorAlgorithm) { calls.add("start") }
        override fun onStop(detectorAlgorithm: DetectorAlgorithm) { calls.add("stop") }
        override fun onPause(detectorAlgorithm: DetectorAlgorithm) { calls.add("pause") }
        override fun onResume(detectorAlgorithm: DetectorAlgorithm) { calls.add("resume") }
        override fun onDetected(detectorAlgorithm: DetectorAlgorithm, words: List<String>?) { calls.add("detected") }
        override fun onError(detectorAlgorithm: DetectorAlgorithm, e: Any) { calls.add("error:$e") }
        override fun onCleanup(detectorAlgorithm: DetectorAlgorithm) { calls.add("cleanup") }
    }

    private lateinit var context: Context
    private lateinit var sensorManager: SensorManager
    private lateinit var accelerometer: Sensor
    /**
     * Timestamps in nanoseconds, carried across send calls within one test so readings always move
     * forward.
     */
    private var time = 0L

    // half-second window, a quarter second at least, four samples kept, 50 Hz
    private val settings = ShakeDetectorSettings(13.0, 0.5, 0.25, 4, 50.0)

    @Before
    fun setUp() {
        context = ApplicationProvider.getApplicationContext()
        sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)
        shadowOf(sensorManager).addSensor(accelerometer)
    }

    private fun started(): ShakeDetector {
        val algorithm = ShakeDetector(settings, context)
        // Only a weak reference is handed over; the reporter field keeps the object reachable for
        // the test's life.
        algorithm.listener = WeakReference(reporter)
        algorithm.start()
        return algorithm
    }

    /** Sends readings 20 ms apart to whatever listens to the accelerometer. */
    private fun send(count: Int, x: Float, y: Float = 0f, z: Float = 0f) {
        repeat(count) {
            // 20,000,000 ns is 20 ms, one reading at the settings' 50 Hz.
            time += 20_000_000L
            val event = SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(floatArrayOf(x, y, z)).setTimestamp(time).build()
            shadowOf(sensorManager).sendSensorEventToListeners(event)
        }
    }

    @Test
    fun aSustainedShakeIsReportedOnceAndTheSensorIsReleased() {
        val algorithm = started()
        assertTrue(shadowOf(sensorManager).hasListener(algorithm, accelerometer))

        // Each reading has magnitude √(3·81) ≈ 15.6 m/s², above 13; 30 readings span 600 ms, more
        // than the half-second window.
        send(30, 9f, 9f, 9f)

        assertEquals(listOf("start", "detected", "stop", "cleanup"), calls)
        assertFalse(shadowOf(sensorManager).hasListener(algorithm))
    }

    @Test
    fun onlyAccelerationAboveTheSensitivityCountsAsAShake() {
        val algorithm = started()
        // exactly 13 m/s² is not above the default sensitivity
        send(30, 13f)
        assertEquals(listOf("start"), calls)
        // 13.1 is just above the sensitivity.
        send(30, 13.1f)
        assertEquals(listOf("start", "detected", "stop", "cleanup"), calls)

        calls.clear()
        // 12 m/s² is reported once the lighter sensitivity is set, though it is below 13.
        algorithm.sensitivity = ShakeDetector.SENSITIVITY_LIGHT
        // After cleanup the same instance can be started again and listens once more.
        algorithm.start()
        send(30, 12f)
        assertEquals(listOf("start", "detected", "stop", "cleanup"), calls)
    }

    @Test
    fun fewerThanThreeQuartersOfShakingSamplesIsNoShake() {
        started()
        // one calm reading in every two: half the window shakes
        repeat(15) { send(1, 20f); send(1, 1f) }
        // Half the window shaking, kept up over 30 readings, never reaches detection.
        assertEquals(listOf("start"), calls)
        // three shakes in every four samples is enough
        repeat(10) { send(3, 20f); send(1, 1f) }
        assertEquals(listOf("start", "detected", "stop", "cleanup"), calls)
    }

    @Test
    fun aShakeWhilePausedIsDroppedNotReportedOnResume() {
        val algorithm = started()
        // Readings while paused produce no callback.
        algorithm.pause()
        send(30, 20f)
        assertEquals(listOf("start", "pause"), calls)

        algorithm.resume()
        // the paused shake was cleared, so a short burst after resuming is not enough
        send(5, 20f)
        assertEquals(listOf("start", "pause", "resume"), calls)
        // Five readings are only 100 ms, under the quarter-second minimum; 25 readings after
        // resuming (500 ms) fill the window.
        send(20, 20f)
        assertEquals(listOf("start", "pause", "resume", "detected", "stop", "cleanup"), calls)
    }

    @Test
    fun withoutAnAccelerometerStartReportsAnError() {
        // With the sensor removed before start, onError fires in place of onStart and no listener
        // is left registered.
        shadowOf(sensorManager).removeSensor(accelerometer)
        val algorithm = started()

        assertEquals(listOf("error:Accelerometer cannot be initialized"), calls)
        assertFalse(shadowOf(sensorManager).hasListener(algorithm))
    }
}
