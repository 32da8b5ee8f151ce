/*
 * Samples the accelerometer and gyroscope in repeating time windows and posts each window's
 * samples to a "dynamic" endpoint. startCollecting creates a one-thread scheduled executor. The
 * executor opens a window at once and then every collectionInterval seconds. Opening a window
 * registers the sensor listeners and schedules its close after collectionDuration seconds. Closing
 * a window unregisters the listeners, passes the buffered samples to sendData with the window's
 * start time, and empties accDataList and gyroDataList; this file touches those buffers only while
 * holding the collector's lock. cleanup stops both timers, closes any open window and shuts the
 * executor down.
 */
package app.datacollector.internal

import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorManager
import app.core.HttpRequest
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.config.ConfigDynamic
import com.obleno.datacollector.endpoint.DynamicEndpointAdapterProvider
import com.obleno.datacollector.endpoint.DynamicEndpointSerializer
import com.obleno.datacollector.internal.model.SensorDataModel
import datacollector.DataCollectorModule
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DynamicCollector(
    val baseURL: String,
    val zcConfigDynamic: ConfigDynamic,
    context: Context?,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    internal val dynamicModelJsonAdapter by lazy { DynamicEndpointAdapterProvider.instance }

    /**
     * Has a single thread, so window-open and window-close tasks never run at the same time. It is
     * null before startCollecting and after cleanup, and while it is null every scheduling call
     * here does nothing.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    private var sampleFuture: ScheduledFuture<*>? = null
    private var sendFuture: ScheduledFuture<*>? = null
    /**
     * True from a window's open until its close; setActivelyCollecting acts only when this value
     * changes.
     */
    internal var isActivelyCollecting = false
    /**
     * Start time of the open window in epoch milliseconds, sent as requestTimeEpoch. It is reset
     * to null on close, so a second close sends nothing.
     */
    private var collectorStartEpoch: Long? = null

    /**
     * Null when context is null or the service is not a SensorManager; every sensor call below is
     * then skipped.
     */
    private val sensorManager: SensorManager? =
        context?.getSystemService(Context.SENSOR_SERVICE) as? SensorManager
    private val accelerometer = sensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    private val gyroscope = sensorManager?.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

    internal val accDataList = ArrayList<SensorDataModel>()
    internal val gyroDataList = ArrayList<SensorDataModel>()

    private val accelerometerListener = PrimarySensorListener(this)
    private val gyroscopeListener = SecondarySensorListener(this)

    companion object

    fun startCollecting() {
        // A repeated startCollecting shuts down the previous executor. By default its periodic
        // task stops, while an already scheduled window close still runs.
        executor?.shutdown()
        executor = ScheduledThreadPoolExecutor(1)

        scheduleSendTimer()
    }

    private fun scheduleSendTimer() {
        // Schedules nothing when disabled or when both frequencies are 0; the executor then stays
        // idle.
        if (zcConfigDynamic.enabled &&
            (zcConfigDynamic.accelerometer.frequency != 0 || zcConfigDynamic.gyroscope.frequency != 0)
        ) {
            sampleFuture?.cancel(false)

            // a collection window is opened every interval
            sampleFuture = executor?.scheduleAtFixedRate(
                Runnable { startCollectionWindow() },
                0,
                (zcConfigDynamic.collectionInterval * 1000).toLong(),
                TimeUnit.MILLISECONDS
            )
        }
    }

    private fun startCollectionWindow() {
        // The lock keeps the start time and activation together with respect to cleanup's locked
        // close.
        synchronized(this) {
            val currentTime = System.currentTimeMillis()
            collectorStartEpoch = currentTime
            (setActivelyCollecting(true))
        }

        // If collectionDuration is longer than collectionInterval, each new open cancels the
        // pending close before it fires. With an interval of 10 s and a duration of 15 s, the
        // close moves from 15 to 25 to 35 and so on, so the sensors stay registered until cleanup.
        // Meanwhile the start time is overwritten each interval.
        sendFuture?.cancel(false)

        // the window is closed after the configured duration
        sendFuture = executor?.schedule(
            Runnable {
                // Locks on the collector, not on the Runnable, so this close shares a lock with
                // startCollectionWindow and cleanup.
                synchronized(this@DynamicCollector) {
                    setActivelyCollecting(false)
                }
            },
            (zcConfigDynamic.collectionDuration * 1000).toLong(),
            TimeUnit.MILLISECONDS
        )
    }

    /**
     * Callers in this file hold the collector's lock. Switching to the value the flag already has
     * does nothing.
     */
    fun setActivelyCollecting(value: Boolean) {
        if (value != isActivelyCollecting) {
            isActivelyCollecting = value
            if (!isActivelyCollecting) {
                sensorManager?.unregisterListener(accelerometerListener)
                sensorManager?.unregisterListener(gyroscopeListener)
                // sendData already copies and empties both lists; the clear below covers the case
                // where no start time was set.
                collectorStartEpoch?.let { sendData(collectorStartEpoch as Long) }
                collectorStartEpoch = null

                synchronized(this) {
                    accDataList.clear()
                    gyroDataList.clear()
                }
            } else {
                // A disabled config puts the flag back to false and registers no listener.
                if (!zcConfigDynamic.enabled) {
                    isActivelyCollecting = false
                    return
                }
                // sampling periods are in microseconds
                if (zcConfigDynamic.accelerometer.frequency != 0) {
                    // Converts hertz to a period in microseconds with integer division: 50 Hz
                    // gives 1000000 / 50 = 20000 µs.
                    val accSamplePeriod = 1000 * 1000 / zcConfigDynamic.accelerometer.frequency
                    sensorManager?.registerListener(accelerometerListener, accelerometer, accSamplePeriod)
                }
                if (zcConfigDynamic.gyroscope.frequency != 0) {
                    val gyroSamplePeriod = 1000 * 1000 / zcConfigDynamic.gyroscope.frequency
                    sensorManager?.registerListener(gyroscopeListener, gyroscope, gyroSamplePeriod)
                }
            }
        }
    }

    /**
     * Timers are cancelled first so no new window opens. The current window is then closed, which
     * sends its data, and only then is the executor shut down. Collecting again requires
     * startCollecting.
     */
    fun cleanup() {
        sampleFuture?.cancel(false)
        sampleFuture = null

        sendFuture?.cancel(false)
        sendFuture = null

        synchronized(this) {
            setActivelyCollecting(false)
        }

        executor?.shutdown()
        executor = null
    }

    /**
     * Runs the serializer on the dispatcher. The result holds a success flag, the headers and the
     * body bytes.
     */
    internal suspend fun constructHeadersAndBodyTask(
        baseUrl: String?,
        limitAdTrackingEnabled: Boolean,
        requestTimeEpoch: Long,
        accelerometerData: List<SensorDataModel?>?,
        gyroscopeData: List<SensorDataModel?>?
    ): Triple<Boolean, Map<String, String>, ByteArray> {
        return withContext(coroutineDispatcher) {
            DynamicEndpointSerializer(
                baseUrl,
                limitAdTrackingEnabled,
                requestTimeEpoch,
                accelerometerData,
                gyroscopeData,
                this@DynamicCollector
            ).serialize()
        }
    }

    /**
     * Snapshots and empties the buffers under the lock so new samples start a fresh batch. When
     * both snapshots are empty, no request is made.
     */
    internal fun sendData(requestTimeEpoch: Long) {
        val accelerometerData: List<SensorDataModel>
        val gyroscopeData: List<SensorDataModel>
        synchronized(this) {
            accelerometerData = accDataList.toList()
            gyroscopeData = gyroDataList.toList()
            accDataList.clear()
            gyroDataList.clear()
        }

        if (accelerometerData.isNotEmpty() || gyroscopeData.isNotEmpty()) {
            makeDynamicCall(requestTimeEpoch, accelerometerData, gyroscopeData)
        }
    }

    internal fun makeDynamicCall(
        requestTimeEpoch: Long,
        accelerometerData: List<SensorDataModel>?,
        gyroscopeData: List<SensorDataModel>?
    ) {
        // Each call gets its own SupervisorJob, so cleanup does not cancel requests already
        // launched.
        val djob = SupervisorJob()
        // failures of the call are ignored
        val sendScope = CoroutineScope(djob + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> })
        sendScope.launch {
            makeDynamicCallSuspendable(requestTimeEpoch, accelerometerData, gyroscopeData)
        }
    }

    internal suspend fun makeDynamicCallSuspendable(
        requestTimeEpoch: Long,
        accelerometerData: List<SensorDataModel>?,
        gyroscopeData: List<SensorDataModel>?
    ) {
        // A blank URL is logged as MALFORMED_URL before any start event.
        if (baseURL.isBlank()) {
            DataCollectorModule.analyticsLogError(
                SDKError.SDKErrorCode.MALFORMED_URL,
                "dynamic",
            )
            return
        }
        if (!zcConfigDynamic.enabled) {
            return
        } else {
            DataCollectorModule.analyticsLogStart("dynamic")
            // Ensures one trailing slash, so "base" and "base/" both lead to "base/dynamic".
            val callBaseUrl = baseURL.takeIf { it.isNotEmpty() && it.last() != '/' }?.let { "$it/" } ?: baseURL

            // The first component, not baseURL, is what the serializer receives as baseUrl.
            val (baseUrlRefreshed, limitAdTrackingEnabled) = AdvertisementSettings.getAdvertisingSettingsSuspendable()

            val (isDataSerialized, headersMap, bodyData) = constructHeadersAndBodyTask(
                baseUrl = baseUrlRefreshed,
                limitAdTrackingEnabled = limitAdTrackingEnabled,
                requestTimeEpoch= requestTimeEpoch,
                accelerometerData =accelerometerData,
                gyroscopeData = gyroscopeData,
            )
            if (!isDataSerialized) {
                DataCollectorModule.analyticsLogError(
                    SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION,
                    "dynamic",
                )
                return
            }else{
                val httpRequest = HttpRequest(
                    urlString = "${callBaseUrl}dynamic",
                    httpMethod = Utils.HttpMethodEnum.POST,
                    headers = headersMap,
                    body = bodyData,
                    timeout = 60000
                )

                // Success logs a finish event. Any other result logs the failure's code when it is
                // an SDKError, and null otherwise.
                when (val result = httpRequest.executeSuspendingCall(coroutineDispatcher)) {
                    is RequestResult.Success -> {
                        DataCollectorModule.analyticsLogFinish("dynamic")
                    }
                    else -> {
                        DataCollectorModule.analyticsLogError(
                            (result.failure as? SDKError)?.sdkErrorCode,
                            "dynamic"
                        )
                    }
                }
            }
        }
    }

}
