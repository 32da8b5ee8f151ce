/*
 * Serves location requests through Play services and reports each outcome to registered listeners
 * as AIMLocationEvent objects. requestLocation checks Play services and can check system location
 * settings against an activity. startRequest then picks a one-shot fix, continuous updates or the
 * last known location. Results return through the inner LocationCallback or LocationTaskListener,
 * which call notifyLocationUpdated or notifyLocationRequestFailed. Calls share the lazily built
 * locationClient, the cancellation source of a pending fix, and lastRequest, which
 * onActivityResult replays after the settings dialog. AppContextHolder.init must run first,
 * because both paths read its lateinit context.
 */
package app.location

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.location.Location
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import app.callbacks.ActivityLifeCycleCallback
import app.lifecycle.ActivityLifecycleTracker
import app.log2.LogHelper
import app.permissions3.PermissionChecks
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.internal.location.zzbi
import com.google.android.gms.internal.location.zzda
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.CancellationTokenSource
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.location.LocationManager2
import com.google.android.gms.location.LocationCallback as GmsLocationCallback
import com.google.android.gms.common.GoogleApiAvailability as PlayServicesAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight as PlayServicesVersion
import location.AimLocationRequest
import location.LocationListener
import location.LocationProviderBase
import location.LocationRequester
import location.LocationSettings

class LocationProvider(
    var config: LocationConfig
) : LocationProviderBase(), ActivityLifeCycleCallback {

    /**
     * Registered listeners in registration order; addLocationListener keeps each at most once, so
     * every notification reaches a listener once.
     */
    private val listeners: ArrayList<LocationListener> = arrayListOf()
    /**
     * One callback instance is reused for every update subscription, so removeLocationUpdates with
     * it cancels whatever requestLocationUpdates registered.
     */
    private val locationCallback: LocationCallback = LocationCallback()
    /**
     * Set by setLocationProviderListener; the code casts it to LocationManager2 wherever it is
     * used, so another type throws ClassCastException there.
     */
    private var providerListener: LocationRequester? = null
    /**
     * Built lazily in requestLocation once Play services report SUCCESS, and set back to null by
     * cleanUp; while it is null, each call made on it through ?. is skipped and nothing is
     * reported.
     */
    private var locationClient: zzbi? = null
    /**
     * Latest request passed to requestLocation; onActivityResult replays it after the settings
     * dialog closes.
     */
    private var lastRequest: AimLocationRequest? = null
    /**
     * Non-null only while a one-shot getCurrentLocation may be pending, so stopLocationUpdates can
     * cancel it.
     */
    private var cancellationSource: CancellationTokenSource? = null

    override fun addLocationListener(listener: LocationListener) {
        // Duplicates by equals are ignored, so adding the same listener twice still yields one
        // event per notification.
        if (listeners.contains(listener)) return
        listeners.add(listener)
    }


    override fun appEnteredBackground() {
    }

    override fun appEnteredForeground() {
    }

    override fun cancelRequest() {
        stopLocationUpdates()
    }

    /**
     * Also drops locationClient, so the next requestLocation builds a new one; listeners must be
     * added again.
     */
    override fun cleanUp() {
        listeners.clear()
        stopLocationUpdates()
        locationClient = null
    }

    /**
     * Asks the client for its cached last location and hands the task to LocationTaskListener mode
     * 1, which reports an update or a failure; if locationClient is null, nothing is reported.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun requestLastKnownLocation(context: Context) {
        LogHelper.debug(this, "getLastKnownLocation")

        // Coarse permission is the minimum checked; without it the failure is reported and no task
        // starts.
        if (!PermissionChecks.hasCoarseLocationPermission(context)) {
            notifyLocationRequestFailed(Exception("App must have at least coarse location permission"), false)
            return
        }

        locationClient?.let {
            it.lastLocation?.addOnCompleteListener(
                LocationTaskListener(this, 1)
            )
        }
    }

    private fun notifyListeners(event: AIMLocationEvent) {
        for (listener in listeners) {
            listener.locationEventReceived(event)
        }
    }

    /**
     * Sends REQUEST_FAILED with no location and a Bundle under the keys gs_was_canceled and
     * gs_exception; the stored message is null when e or its message is null.
     */
    fun notifyLocationRequestFailed(e: java.lang.Exception?, wasCanceled: Boolean) {
        notifyListeners(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED, null, Bundle().also {
            it.putBoolean("gs_was_canceled", wasCanceled)
            it.putString("gs_exception", e?.message)
        }))
    }

    fun notifyLocationUpdated(location: Location) {
        notifyListeners(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.UPDATED, location))
    }

    /**
     * These lifecycle overrides only forward to the interface defaults; among the callbacks
     * received through the tracker, onActivityResult is the one this provider acts on.
     */
    override fun onActivityCreated(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityCreated(activity)
    }

    override fun onActivityDestroyed(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityDestroyed(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityPaused(activity)
    }

    @SuppressWarnings("MoveVariableDeclarationIntoWhen")
    @Suppress("MoveVariableDeclarationIntoWhen")
    override fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the settings-resolution request code started in requestLocation is handled; other
        // codes are ignored.
        if (requestCode == REQUEST_CHECK_SETTINGS) {

            // Resumes the requester before the replay; providerListener must be a LocationManager2
            // here.
            providerListener?.let {
                (it as LocationManager2).onResumeRequest()
            }

            // The result code changes only the log: OK, CANCELED and any other code all go on to
            // replay lastRequest.
            when (resultCode) {
                Activity.RESULT_OK -> LogHelper.debug(this, "settings request successful")
                Activity.RESULT_CANCELED -> LogHelper.info(this, "User settings change request canceled")
            }
            lastRequest?.let {
                // The replay goes through startRequest rather than requestLocation, so the
                // settings check is not repeated and no second dialog opens; nothing runs if the
                // weak context was cleared.
                AppContextHolder.context.get()?.let { ctx ->
                    startRequest(ctx, it)
                }
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityResumed(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivitySaveInstanceState(activity)
    }

    override fun onActivityStarted(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityStarted(activity)
    }

    override fun onActivityStopped(activity: Activity) {
        super<ActivityLifeCycleCallback>.onActivityStopped(activity)
    }

    override fun onBackPressed() {
    }

    override fun onFragmentActivityCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentActivityCreated(fragment)
    }

    override fun onFragmentAttached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentAttached(fragment)
    }

    override fun onFragmentCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentCreated(fragment)
    }

    override fun onFragmentDestroyed(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentDestroyed(fragment)
    }

    override fun onFragmentDetached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentDetached(fragment)
    }

    override fun onFragmentPaused(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPaused(fragment)
    }

    override fun onFragmentPreAttached(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPreAttached(fragment)
    }

    override fun onFragmentPreCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentPreCreated(fragment)
    }

    override fun onFragmentResumed(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentResumed(fragment)
    }

    override fun onFragmentSaveInstanceState(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentSaveInstanceState(fragment)
    }

    override fun onFragmentStarted(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentStarted(fragment)
    }

    override fun onFragmentStopped(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentStopped(fragment)
    }

    override fun onFragmentViewCreated(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentViewCreated(fragment)
    }

    override fun onFragmentViewDestroyed(fragment: Fragment) {
        super<ActivityLifeCycleCallback>.onFragmentViewDestroyed(fragment)
    }

    override fun onRequestPermissionsResult(
        activity: Activity,
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super<ActivityLifeCycleCallback>.onRequestPermissionsResult(
            activity,
            requestCode,
            permissions,
            grantResults
        )
    }

    /**
     * Removes by equals; removing a listener that was never added has no effect.
     */
    override fun removeLocationListener(listener: LocationListener) {
        listeners.remove(listener)
    }

    /**
     * Entry point for a request; nothing happens and no event is sent if the weak context has been
     * cleared or Play services return a code not matched below.
     */
    override fun requestLocation(request: AimLocationRequest, activity: Activity?) {
        AppContextHolder.context.get()?.let { context ->
            val playServicesAvailability = PlayServicesAvailability.getInstance().isGooglePlayServicesAvailable(
                context,
                PlayServicesVersion.GOOGLE_PLAY_SERVICES_VERSION_CODE
            )
            when (playServicesAvailability) {
                ConnectionResult.SUCCESS -> {
                    // Reused across requests until cleanUp clears it.
                    if (locationClient == null) {
                        locationClient = zzbi(context)
                    }
                    // Registering with the tracker is what routes onActivityResult back here; the
                    // cast accepts null, but a non-null manager of another type throws
                    // ClassCastException.
                    val lifecycleManager = config.lifecycleManager as ActivityLifecycleTracker?

                    lifecycleManager?.let {
                        it.addActivityLifeCycleCallback(this)
                    }

                    // Any earlier subscription or pending one-shot fix is cancelled first, so one
                    // request is active at a time.
                    stopLocationUpdates()

                    // Stored before the settings check so onActivityResult can replay it.
                    lastRequest = request
                    if (activity != null) {
                        // LAST_KNOWN_LOCATION skips the settings check; with an activity present
                        // it calls requestLastKnownLocation directly, so no REQUEST_STARTED event
                        // is sent on that path.
                        when (request.type) {
                            RequestType.TRACK_LOCATION, RequestType.CURRENT_LOCATION -> {
                                LogHelper.debug(
                                    this, "checkSettingsAndGetCurrentLocation " +
                                            "request :" + request
                                )
                                // The same LocationRequest is checked against system settings and,
                                // after a failure that cannot be resolved, subscribed to.
                                val locationRequest = createLocationRequest(request)
                                val globalClient = zzda(activity)
                                val requestBuilder = LocationSettingsRequest.Builder()
                                requestBuilder.addLocationRequest(locationRequest)
                                val settingsRequest = requestBuilder.build()
                                // Success means the settings already satisfy the request, so
                                // startRequest runs and sends REQUEST_STARTED.
                                globalClient.checkLocationSettings(settingsRequest)
                                    .addOnSuccessListener {
                                        AppContextHolder.context.get()?.let { ctx ->
                                            startRequest(ctx, request)
                                        }
                                    }
                                    .addOnFailureListener { exception ->
                                        // Settings can be fixed by the user, the result arrives in onActivityResult
                                        if (exception is ResolvableApiException) {
                                            try {
                                                // On SendIntentException the failure is reported;
                                                // lastRequest stays set but is replayed only if
                                                // onActivityResult later arrives with this code.
                                                exception.startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                                            } catch (e: IntentSender.SendIntentException) {
                                                notifyLocationRequestFailed(e, false)
                                            }
                                        } else {
                                            // A failure that cannot be resolved still subscribes
                                            // to continuous updates, with the activity as context
                                            // and no REQUEST_STARTED event, even for a
                                            // CURRENT_LOCATION request of one.
                                            requestLocationUpdates(activity, locationRequest)
                                        }
                                    }
                            }

                            RequestType.LAST_KNOWN_LOCATION -> requestLastKnownLocation(context)

                            else -> notifyLocationRequestFailed(Exception("Unsupported request"), false)
                        }
                    } else {
                        // Without an activity the system settings can't be checked, so the request starts directly
                        startRequest(context, request)
                    }
                }

                // Play services cannot be used here: the requester is told through
                // onProviderNotSupported, no listener event is sent, and providerListener must be
                // a LocationManager2.
                ConnectionResult.SERVICE_MISSING,
                ConnectionResult.SERVICE_DISABLED,
                ConnectionResult.SERVICE_INVALID -> {
                    providerListener?.let {
                        (it as LocationManager2).onProviderNotSupported(this)
                    }
                }

                // Among the Play services error codes, only an outdated version reports a failure
                // to listeners.
                ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED -> {
                    notifyLocationRequestFailed(Exception("Google services out of date"), false)
                }
            }
        }
    }

    /**
     * Any other LocationSettings subtype throws ClassCastException here.
     */
    override fun setConfig(settings: LocationSettings) {
        this.config = settings as LocationConfig
    }

    override fun setLocationProviderListener(listener: LocationRequester) {
        this.providerListener = listener
    }

    /**
     * Sends REQUEST_STARTED, then dispatches on the request type. For example, CURRENT_LOCATION
     * with numberOfRequests 1 takes the one-shot getCurrentLocation; with 3 it subscribes to
     * updates capped at three, and with 0 the count is left unset.
     */
    private fun startRequest(context: Context, request: AimLocationRequest) {
        notifyListeners(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_STARTED))

        when (request.type) {
            RequestType.TRACK_LOCATION -> requestLocationUpdates(context, createLocationRequest(request))
            RequestType.CURRENT_LOCATION -> {
                val locationRequest = createLocationRequest(request)
                if (request.numberOfRequests == 1) {
                    getCurrentLocation(context, locationRequest)
                } else {
                    requestLocationUpdates(context, locationRequest)
                }
            }

            RequestType.LAST_KNOWN_LOCATION -> requestLastKnownLocation(context)

            else -> notifyLocationRequestFailed(Exception("Unsupported request"), false)
        }
    }

    /**
     * Requests a single fix, passing only the priority of the request; interval, displacement and
     * expiry are not used. The task result goes to LocationTaskListener mode 0.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun getCurrentLocation(context: Context, request: LocationRequest) {
        LogHelper.debug(this, "getCurrentLocation")

        if (!PermissionChecks.hasCoarseLocationPermission(context)) {
            notifyLocationRequestFailed(Exception("App must have at least coarse location permission"), false)
            return
        }
        // Kept in the field so a later stopLocationUpdates cancels this pending fix.
        cancellationSource = CancellationTokenSource()
        val token = cancellationSource?.token

        if (token != null) {
            locationClient?.let {
                it.getCurrentLocation(request.priority, token)?.addOnCompleteListener(
                    LocationTaskListener(this, 0)
                )
            }
        } else {
            notifyLocationRequestFailed(Exception("Cancellation token is null"), false)
        }
    }

    /**
     * Subscribes locationCallback to repeated fixes delivered on the main looper, so
     * LocationCallback runs on the main thread.
     */
    @Suppress("TooGenericExceptionCaught")
    private fun requestLocationUpdates(context: Context, request: LocationRequest) {
        LogHelper.debug(this, "getCurrentLocation request :$request")

        if (!PermissionChecks.hasCoarseLocationPermission(context)) {
            notifyLocationRequestFailed(Exception("App must have at least coarse location permission"), false)
            return
        }

        try {
            locationClient?.let {
                try {
                    // Removing first keeps the shared callback registered at most once and
                    // replaces any earlier subscription with this request.
                    it.removeLocationUpdates(locationCallback)
                    it.requestLocationUpdates(request, locationCallback, Looper.getMainLooper())
                } catch (e: IllegalStateException) {
                    notifyLocationRequestFailed(e, false)
                }
            }
        } catch (e: IllegalStateException) {
            notifyLocationRequestFailed(e, false)
        }
    }

    /**
     * Works when nothing is active: both steps skip on null, and an already cancelled token is not
     * cancelled again. Clearing the field lets the next getCurrentLocation create a fresh source.
     */
    private fun stopLocationUpdates() {
        locationClient?.removeLocationUpdates(locationCallback)

        cancellationSource?.let {
            val isCanceled = it.token.isCancellationRequested
            if (!isCanceled) it.cancel()
        }
        cancellationSource = null
    }

    companion object {

        /**
         * Request code of the settings resolution dialog; onActivityResult matches on it.
         */
        const val REQUEST_CHECK_SETTINGS = 456

        /**
         * Keys read from AimLocationRequest.providerRequestParameters by createLocationRequest; a
         * missing key falls back to the matching DEFAULT_ value below.
         */
        const val EXTRA_GS_PARAM_INTERVAL_MS = "gs_interval_ms"
        const val EXTRA_GS_PARAM_FASTEST_INTERVAL_MS = "gs_fastest_interval_ms"
        const val EXTRA_GS_PARAM_PRIORITY = "gs_priority"
        const val EXTRA_GS_PARAM_EXPIRY_DURATION_MS = "gs_expiry_duration_ms"
        const val EXTRA_GS_PARAM_MIN_DISPLACEMENT_METERS = "gs_min_displacement_meters"

        /**
         * Not above zero, so by default createLocationRequest sets no expiration.
         */
        const val DEFAULT_EXPIRY_DURATION_MS: Long = -1
        /**
         * Durations are in milliseconds, so updates come every 30 s and at most every 10 s; the
         * default displacement of 1000 is in meters.
         */
        const val DEFAULT_INTERVAL_MS: Long = 30000
        const val DEFAULT_FASTEST_INTERVAL_MS: Long = 10000
        const val DEFAULT_PRIORITY = Priority.PRIORITY_BALANCED_POWER_ACCURACY
        const val DEFAULT_MIN_DISPLACEMENT_METERS = 1000F


        /**
         * Builds a LocationRequest from the request's bundle. With an empty bundle and a
         * CURRENT_LOCATION request of 3, the result is an interval of 30000 ms, a fastest interval
         * of 10000 ms, balanced priority, no expiration, numUpdates 3 and a smallest displacement
         * of 1000 m.
         */
        @SuppressLint("MissingPermission")
        @Suppress("TooGenericExceptionCaught", "InstanceOfCheckForException", "SwallowedException")
        private fun createLocationRequest(request: AimLocationRequest): LocationRequest {

            val expiryDuration = request.providerRequestParameters.getLong(
                EXTRA_GS_PARAM_EXPIRY_DURATION_MS,
                DEFAULT_EXPIRY_DURATION_MS
            )
            val repeatAmount = request.numberOfRequests

            val gpsRequest = LocationRequest.create()
            gpsRequest.apply {
                interval = request.providerRequestParameters.getLong(
                    EXTRA_GS_PARAM_INTERVAL_MS,
                    DEFAULT_INTERVAL_MS
                )
                fastestInterval = request.providerRequestParameters.getLong(
                    EXTRA_GS_PARAM_FASTEST_INTERVAL_MS,
                    DEFAULT_FASTEST_INTERVAL_MS
                )

                priority = request.providerRequestParameters.getInt(
                    EXTRA_GS_PARAM_PRIORITY,
                    DEFAULT_PRIORITY
                )
                if (expiryDuration > 0) setExpirationDuration(expiryDuration)
                // TRACK_LOCATION never sets numUpdates, so it keeps updating until stopped; a
                // count of 0 or less also leaves the count unset.
                if (repeatAmount > 0 && request.type != RequestType.TRACK_LOCATION) numUpdates = repeatAmount
                smallestDisplacement = request.providerRequestParameters.getFloat(
                    EXTRA_GS_PARAM_MIN_DISPLACEMENT_METERS,
                    DEFAULT_MIN_DISPLACEMENT_METERS
                )
            }
            return gpsRequest
        }
    }

    /**
     * Inner so that its callbacks report through the enclosing provider's listeners.
     */
    inner class LocationCallback : GmsLocationCallback() {

        @Suppress("NestedBlockDepth")
        override fun onLocationResult(result: LocationResult) {
            LogHelper.debug(this, "locations :- ${result.locations}")
            // Only the newest location of a batch is reported; the others appear only in the log
            // line above.
            result.lastLocation?.let {
                notifyLocationUpdated(it)
            } ?: run {
                // A result without a location is reported as a failure, and the subscription stays
                // active.
                notifyLocationRequestFailed(Exception("Location returned is null"), false)
            }
        }

        override fun onLocationAvailability(locationAvailability: LocationAvailability) {
            // Availability changes are only logged and produce no listener event.
            LogHelper.debug(this, "Location available :- ${locationAvailability.isLocationAvailable}")
        }
    }
}
