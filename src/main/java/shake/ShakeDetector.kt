/*
 * Turns accelerometer readings into a one-shot shake event for a Detector listener. Each reading
 * is reduced to one flag, whether its squared magnitude exceeds sensitivity squared, and fed with
 * its timestamp into an app.shake2.ShakeDetector window built from the settings. When that window
 * reports shaking, it is cleared; if the detector is active, the listener is told and the detector
 * stops itself. Calls go start, optional pause and resume, then stop, and after a detection start
 * must be called again.
 */
package shake

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.obleno.common.log.LogType
import logging.Logger
import detection.Detector
import algorithm.DetectorAlgorithm
import java.lang.ref.WeakReference

// Shake detector driven by the accelerometer through a SensorEventListener.
class ShakeDetector(shakeDetectorSettings: ShakeDetectorSettings, context: Context?) :
    DetectorAlgorithm, SensorEventListener {
    private val shakeWindow: app.shake2.ShakeDetector
    private val sensorManager: SensorManager?
    internal var accelerometer: Sensor? = null
    /**
     * pause clears this without unregistering the sensor, so readings keep filling the window but
     * detections are discarded.
     */
    private var active = false
    var sensitivity: Int = 13 // Acceleration magnitude threshold (m/s^2).

    override var listener: WeakReference<Detector>? = null

    init {
        shakeWindow = app.shake2.ShakeDetector(shakeDetectorSettings)
        this.sensorManager = context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(event: SensorEvent) {
        var acceleration = 0.0
        if (event.values.size >= 3) {
            val x = event.values[0]
            val y = event.values[1]
            val z = event.values[2]
            // Squared magnitude is compared with sensitivity squared, which avoids a square root:
            // at 13 the bar is 169, so (10, 8, 6) gives 200 and counts as a hit. Events with fewer
            // than three values count as no hit.
            acceleration = ((x * x) + (y * y) + (z * z)).toDouble()
        }
        shakeWindow.add(event.timestamp, acceleration > (sensitivity * sensitivity))
        if (shakeWindow.isShaking()) {
            shakeWindow.clear()
            if (!active) {
                return
            }
            listener?.get()?.onDetected(this, null)
            Logger.log(LogType.d, "ShakeAlgorithm", "Detected")
            this.stop()
        }
    }

    override fun pause() {
        active = false
        listener?.get()?.onPause(this)
    }

    override fun resume() {
        active = true
        listener?.get()?.onResume(this)
    }

    override fun start() {
        // Only acts when no accelerometer is held, so repeated start calls never register twice; a
        // null context or a missing sensor reports onError instead.
        if (this.accelerometer == null) {
            this.accelerometer = this.sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)

            if (this.accelerometer != null) {
                this.sensorManager?.registerListener(
                    this,
                    this.accelerometer,
                    SensorManager.SENSOR_DELAY_GAME
                )
                this.active = true
                listener?.get()?.onStart(this)
                Logger.log(LogType.d, "ShakeAlgorithm", "Started")
            } else {
                listener?.get()?.onError(this, "Accelerometer cannot be initialized")
            }
        }
    }

    override fun stop() {
        if (this.accelerometer != null) {
            shakeWindow.clear()
            this.sensorManager?.unregisterListener(this, this.accelerometer)
        }
        this.accelerometer = null
        this.active = false
        // onStop and onCleanup fire even when no sensor was ever registered.
        listener?.get()?.onStop(this)
        listener?.get()?.onCleanup(this)
    }

    companion object {
        /**
         * Possible shake sensitivity levels
         */
        val SENSITIVITY_LIGHT = 11
        val SENSITIVITY_MEDIUM = 13
        val SENSITIVITY_HARD = 15
    }
}
