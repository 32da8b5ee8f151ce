package app.datacollector.internal

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import app.ads.player.AppContextHolder
import app.core.HttpRequest
import com.ad.core.AdvertisementSettings
import com.ad.core.utils.phone.RequestResult
import com.obleno.common.SDKError
import com.obleno.common.Utils
import com.obleno.datacollector.config.ConfigTracking
import com.obleno.datacollector.config.DataFormatEnum
import com.obleno.datacollector.endpoint.TrackingEndpointAdapterProvider
import com.obleno.datacollector.internal.model.GpsModel
import com.obleno.datacollector.internal.model.PlacemarksGeocodeModel
import com.obleno.datacollector.internal.model.TrackingEndpointModel
import datacollector.DataCollectorModule
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import permissions.PermissionChecker

/**
 * Posts the device's location fixes, with the places each geocodes to, to "<baseURL>/tracking" while
 * the app is in the foreground ([ProcessStateListener] starts and stops the updates), keeping
 * [precisionDecimals] decimals of each coordinate. Without a location permission it checks again
 * every second ([LocationPermissionWaiter]).
 */
class LocationTracker(
    val baseURL: String,
    val zcConfigTracking: ConfigTracking,
    val precisionDecimals: Int,
    context: Context?,
    val coroutineDispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @JvmField
    @Volatile
    var active = false

    @JvmField
    val timeHandler = Handler(Looper.getMainLooper())

    private val locationManager = context?.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    private val processStateListener = ProcessStateListener(this)
    private val locationListener = LocationListener { makeTrackingCall(it) }
    private val permissionWaiter = LocationPermissionWaiter(this)

    fun startCollecting() {
        active = true
        AppContextHolder.addProcessStateObserver(processStateListener)
        if (AppContextHolder.isInForeground) startLocationUpdates()
    }

    fun cleanup() {
        active = false
        AppContextHolder.removeProcessStateObserver(processStateListener)
        stopLocationUpdates()
    }

    /** Asks for a fix every interval from the network provider, or waits for a location permission. */
    @SuppressLint("MissingPermission")
    fun startLocationUpdates() {
        timeHandler.removeCallbacks(permissionWaiter)
        if (!active) return
        val context = AppContextHolder.context
        val granted = context != null && listOf(COARSE, FINE).any {
            PermissionChecker.checkCallingOrSelfPermission(context, it) == 0
        }
        if (!granted) {
            timeHandler.postDelayed(permissionWaiter, 1000)
            return
        }
        locationManager?.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            (zcConfigTracking.interval * 1000).toLong(),
            0f,
            locationListener,
            Looper.getMainLooper()
        )
    }

    fun stopLocationUpdates() {
        timeHandler.removeCallbacks(permissionWaiter)
        locationManager?.removeUpdates(locationListener)
    }

    internal fun makeTrackingCall(location: Location) {
        // failures of the call are ignored
        CoroutineScope(SupervisorJob() + coroutineDispatcher + CoroutineExceptionHandler { _, _ -> }).launch {
            makeTrackingCallSuspendable(location)
        }
    }

    internal suspend fun makeTrackingCallSuspendable(location: Location?) {
        if (location == null || !zcConfigTracking.enabled) return
        if (baseURL.isBlank()) {
            DataCollectorModule.analyticsLogError(SDKError.SDKErrorCode.MALFORMED_URL, "tracking")
            return
        }
        DataCollectorModule.analyticsLogStart("tracking")
        val (advertisingId, limitAdTrackingEnabled) = AdvertisementSettings.getAdvertisingSettingsSuspendable()
        val model = TrackingEndpointModel(
            gps(location, ModelProvider.getPlaceMarksGeocodeModelFromLocation(location, AppContextHolder.context)),
            ModelProvider.constructHeaderFieldsModel(advertisingId, limitAdTrackingEnabled)
        )
        val body = when (zcConfigTracking.dataFormat) {
            DataFormatEnum.JSON -> TrackingEndpointAdapterProvider.instance.toJson(model).toByteArray()
            DataFormatEnum.PROTOBUF -> model.protoStructure?.toByteArray() ?: ByteArray(0)
        }
        val url = baseURL + if (baseURL.last() != '/') "/tracking" else "tracking"
        val request = HttpRequest(
            urlString = url,
            httpMethod = Utils.HttpMethodEnum.POST,
            headers = ModelProvider.constructHttpHeadersMap(advertisingId, limitAdTrackingEnabled),
            body = body,
            timeout = 60000
        )
        when (val result = request.executeSuspendingCall(coroutineDispatcher)) {
            is RequestResult.Success -> DataCollectorModule.analyticsLogFinish("tracking")
            else -> DataCollectorModule.analyticsLogError((result.failure as? SDKError)?.sdkErrorCode, "tracking")
        }
    }

    private fun gps(location: Location, places: List<PlacemarksGeocodeModel>) = GpsModel(
        lat = round(location.latitude),
        long = round(location.longitude),
        epoch = location.time,
        alt = location.altitude.takeIf { location.hasAltitude() },
        provider = location.provider,
        hAccuracy = location.accuracy.toDouble().takeIf { location.hasAccuracy() },
        vAccuracy = location.verticalAccuracyMeters.toDouble().takeIf { location.hasVerticalAccuracy() },
        speed = location.speed.toDouble().takeIf { location.hasSpeed() },
        placemarksGeocode = places
    )

    private fun round(degrees: Double): Double =
        BigDecimal(degrees).setScale(precisionDecimals, RoundingMode.HALF_UP).toDouble()

    private companion object {
        const val COARSE = "android.permission.ACCESS_COARSE_LOCATION"
        const val FINE = "android.permission.ACCESS_FINE_LOCATION"
    }
}
