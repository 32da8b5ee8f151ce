/*
 * Runs a timed poll that POSTs serialized data to a "polling" endpoint. The timer is driven by the
 * isActive property on a main-thread Handler. Setting isActive to true posts pollingTickRunnable
 * after the interval that matches type, and setting it to false removes it. makePoolingCall
 * launches a request in its own scope and serializes through PollingDataSerializer on the
 * dispatcher. It reports the start, the finish or the error through DataCollectorModule.
 */
package app.datacollector.internal

import android.os.Handler
import android.os.Looper
import app.ads2.AdDetails
import app.core.HttpRequest
import callback.GetActivityDataCallbackInterface
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.common.log.LogType
import com.obleno.datacollector.config.ConfigPolling
import com.obleno.datacollector.endpoint.BreakState
import com.obleno.datacollector.endpoint.PollingDataSerializer
import com.obleno.datacollector.endpoint.PollingEndpointAdapterProvider
import datacollector.DataCollectorModule
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class PollingCollector(
    val currentAd: AdDetails?,
    val advertisingId: String?,
    val isLimitAdTrackingEnabled: Boolean,
    @JvmField val type: BreakState,
    @JvmField val zcConfigPolling: ConfigPolling,
    val baseURL: String,
    val getActivityDataCallback: GetActivityDataCallbackInterface,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {

    internal val poolingDataJsonAdapter by lazy { PollingEndpointAdapterProvider.instance }

    /**
     * Acts only on a change of value. A pending tick is always removed first, so the setter never
     * leaves two ticks posted.
     */
    internal var isActive: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                timeHandler.removeCallbacks(pollingTickRunnable)
                if (!value) {
                    return
                }
                // the first poll is delayed by the interval (in seconds) configured for the break state
                when (type) {
                    BreakState.INSIDE_AD_BREAK -> {
                        timeHandler.postDelayed(
                            pollingTickRunnable,
                            (zcConfigPolling.insideAdBreakInterval * 1000).toLong()
                        )
                    }
                    BreakState.OUTSIDE_AD_BREAK -> {
                        timeHandler.postDelayed(
                            pollingTickRunnable,
                            (zcConfigPolling.outsideAdBreakInterval * 1000).toLong()
                        )
                    }
                    else -> {
                        return
                    }
                }
            }
        }

    /**
     * Bound to the main looper, so ticks run on the main thread whatever thread sets isActive.
     */
    @JvmField internal val timeHandler = Handler(Looper.getMainLooper())

    private val pollingTickRunnable = PollingTask(this)

    companion object

    /**
     * Stops only the timer; requests already launched keep running.
     */
    fun cleanup() {
        Logger.log(LogType.d, "Collector", "polling cleanup")
        isActive = false
    }

    /**
     * Unlike the dynamic variant, the headers map may be null here.
     */
    internal suspend fun constructHeadersAndBodyTask(): Triple<Boolean, Map<String, String>?, ByteArray> {
        return withContext(coroutineDispatcher) {
            PollingDataSerializer(this@PollingCollector).serialize()
        }
    }

    internal fun makePoolingCall() {
        // Each call gets a fresh SupervisorJob, so the request is not tied to this collector's
        // lifetime.
        val completionJob = SupervisorJob()
        // failures of the call are ignored
        val scope = CoroutineScope(coroutineDispatcher + completionJob + CoroutineExceptionHandler { _, _ -> })
        scope.launch {
            makePoolingCallSuspendable()
        }
    }

    internal suspend fun makePoolingCallSuspendable() {
        // A blank URL is logged as MALFORMED_URL and nothing is sent.
        if (baseURL.isBlank()) {
            DataCollectorModule.analyticsLogError(
                SDKError.SDKErrorCode.MALFORMED_URL,
                "polling",
            )
            return
        }
        if (!zcConfigPolling.enabled) {
            return
        } else {
            DataCollectorModule.analyticsLogStart("polling")
            // Adds a missing trailing slash, so "base" becomes "base/polling".
            val baseUrlAppendedSlash =
                baseURL.takeIf { it.isNotEmpty() && it.last() != '/' }?.let { "$it/" } ?: baseURL
            val (isDataSerialized, headersMap, bodyData) = constructHeadersAndBodyTask()
            // A failed serialization logs BAD_DATA_AFTER_SERIALIZATION and sends nothing.
            if (!isDataSerialized) {
                DataCollectorModule.analyticsLogError(
                    SDKError.SDKErrorCode.BAD_DATA_AFTER_SERIALIZATION,
                    "polling",
                )
                return
            } else {
                val httpRequest = HttpRequest(
                    urlString = "${baseUrlAppendedSlash}polling",
                    httpMethod = Utils.HttpMethodEnum.POST,
                    headers = headersMap,
                    body = bodyData,
                    timeout = 60000
                )

                // A non-success result logs the failure's code when it is an SDKError, and null
                // otherwise.
                when (val result = httpRequest.executeSuspendingCall(coroutineDispatcher)) {
                    is RequestResult.Success -> {
                        DataCollectorModule.analyticsLogFinish("polling")
                    }
                    else -> {
                        DataCollectorModule.analyticsLogError(
                            (result.failure as? SDKError)?.sdkErrorCode,
                            "polling"
                        )
                    }
                }
            }
        }
    }
}
