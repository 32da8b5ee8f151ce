package app.datacollector.internal

import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import com.obleno.datacollector.internal.model.SensorDataModel

/** Keeps each sample its sensor sends while the collector's window is open, under the collector's lock. */
internal open class SensorSampleListener(
    private val collector: DynamicCollector,
    private val samples: MutableList<SensorDataModel>
) : SensorEventListener {

    override fun onSensorChanged(event: SensorEvent) {
        synchronized(collector) {
            if (collector.isActivelyCollecting) {
                samples.add(SensorDataModel(System.currentTimeMillis(), event.values[0], event.values[1], event.values[2]))
            }
        }
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) = Unit
}

/** The accelerometer's listener. */
internal class PrimarySensorListener(collector: DynamicCollector) : SensorSampleListener(collector, collector.accDataList)

/** The gyroscope's listener. */
internal class SecondarySensorListener(collector: DynamicCollector) : SensorSampleListener(collector, collector.gyroDataList)
