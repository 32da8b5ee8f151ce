/*
 * Samples the default accelerometer into a rolling window of about one second of x, y, z values
 * and timestamps, and reports lifecycle events to a weakly held Detector. start sizes the buffers
 * and registers for the fastest rate. onSensorChanged fills the buffers, and once they are full it
 * either reports a detection and stops or slides the window forward. stop unregisters and clears
 * the sensor, so a later start rebuilds everything.
 */
package sensor.tap

import algorithm.DetectorAlgorithm
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.obleno.dalteren.detection.DetectionState
import detection.Detector
import java.lang.ref.WeakReference

class AccelerometerTapDetector(context: Context?) : DetectorAlgorithm, SensorEventListener {
    /**
     * Held weakly, so callbacks are silently skipped once the Detector has been collected.
     */
    override var listener: WeakReference<Detector>? = null
    private val sensorManager: SensorManager? = if (context != null) context.getSystemService(Context.SENSOR_SERVICE) as? SensorManager else null
    private var sensor: Sensor? = null
    private val axisBuffers = arrayOf(DoubleArray(0), DoubleArray(0), DoubleArray(0))
    private var timestamps = LongArray(0)
    private var bufferSize = 0
    private var sampleCount = 0
    private var detectionState = DetectionState.INITIALIZED
    private var secondDetectionState = detectionState

    override fun start() {

        // Only a stopped detector initializes, so calling start again while it runs does nothing.
        if (sensor == null) {
            sensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
            // A zero minDelay would make the division below fail, so it is reported as an error.
            if (sensor == null || sensor!!.minDelay == 0) {
                listener?.get()?.onError(this, "Accelerometer cannot be initialized")
                return
            }

            // minDelay is in microseconds, so this is the top rate in Hz and the buffer holds
            // about one second, e.g. 5000 µs gives 200.
            var hz_device = 1_000_000 / sensor!!.minDelay
            bufferSize = hz_device

            // Rounded up to even, e.g. 333 becomes 334.
            if(bufferSize % 2 == 1){
                bufferSize += 1
            }

            sampleCount = 0
            detectionState = DetectionState.INITIALIZED
            secondDetectionState = detectionState

            for(i in axisBuffers.indices){
                axisBuffers[i] = DoubleArray(bufferSize)
            }

            timestamps = LongArray(bufferSize)
            sensorManager?.registerListener(this, sensor, SensorManager.SENSOR_DELAY_FASTEST)
            listener?.get()?.onStart(this)
        }
    }

    override fun stop() {
        if (sensor != null) {
            sensorManager?.unregisterListener(this, sensor)
        }
        // Cleared so a following start re-initializes the sensor and buffers.
        sensor = null
        listener?.get()?.onStop(this)
        listener?.get()?.onCleanup(this)
    }

    override fun resume() {
        listener?.get()?.onResume(this)
    }

    override fun pause() {
        listener?.get()?.onPause(this)
    }

    override fun onSensorChanged(event: SensorEvent) {
        if(sampleCount < bufferSize) {

            for(axis in axisBuffers.indices){
                // Axes missing from the event are stored as 0.0.
                axisBuffers[axis][sampleCount] = if (axis < event.values.size) event.values[axis].toDouble() else 0.0
            }

            timestamps[sampleCount] = event.timestamp
            sampleCount++
        }else if(detectionState == DetectionState.DONE_TRUE && secondDetectionState == DetectionState.DONE_TRUE){
            listener?.get()?.onDetected(this, null)
            stop()
        }else{

                // Reuse buffer
                val overlap = (bufferSize * 0.45).toInt()
                // When the buffer is full, the oldest 45% of samples is dropped and the rest moved
                // to the front; with 200 samples, 90 are dropped and filling resumes at index 110.
                for(buf in axisBuffers){
                    System.arraycopy(buf, overlap, buf, 0, timestamps.size - overlap)
                }
                System.arraycopy(timestamps, overlap, timestamps, 0, timestamps.size - overlap)
                sampleCount = timestamps.size - overlap

        }
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        // Nothing to do
    }

    companion object {
        const val TAP_FREQUENCY_MAX = 150
        const val TAP_FREQUENCY_MIN = 50
        const val DEVICE_FREQUENCY_MIN = 180

        const val MIN_INTERVAL_BETWEEN_TAPS = 115_000_000.0
        const val MAX_INTERVAL_BETWEEN_TAPS = 500_000_000.0
        /**
         * Loads the native library when the class initializes; any failure is swallowed, so the
         * class still loads without it.
         */
        init {
            try {
                System.loadLibrary("kiss-fft-lib")
            } catch (ignored: Throwable) {
            }
        }
    }

}
