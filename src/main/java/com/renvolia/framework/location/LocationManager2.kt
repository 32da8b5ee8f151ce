/*
 * Coordinates location requests as a singleton. It keeps the current request and binds and starts
 * LocationService. When an activity is given, it asks for location permissions; it then hands the
 * request to the configured providers in list order, moving to the next one when a provider
 * reports it is unsupported. Provider events come back through locationEventReceived into
 * handleLocationEvent, which forwards every event to the registered listeners and decides when to
 * stop the service. A coroutine ticker enforces a per-request timeout for single-shot request
 * types, and while bound, background and foreground transitions move the service into and out of
 * the foreground with a notification. init must run before any method that reads contextRef.
 */
package com.renvolia.framework.location

import android.Manifest
import android.app.Activity
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.ServiceInfo
import android.os.Build
import android.os.Bundle
import android.os.IBinder

import androidx.core.app.ServiceCompat

import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType

import dispatch.CoroutineDispatchers

import app.log2.LogHelper
import app.permissions2.PermissionRequest
import app.permissions2.PermissionRequestListener
import app.permissions3.PermissionChecks
import app.permissions3.PermissionRequestHandler

import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.ticker

import location.AimLocationRequest
import location.LocationListener
import location.LocationManagerBase
import location.LocationProvider
import location.LocationRequester

object LocationManager2 : LocationManagerBase<LocationConfig>(), ServiceConnection,
    PermissionRequestListener,
    LocationListener,
    LocationRequester
{
    // Picks the provider at providerIndex. It yields null when no provider list is configured,
    // when the list is empty, or when the index has moved past its end; with two providers, for
    // example, an index of 2 gives null, which callers treat as no provider left.
    private fun currentProvider() : LocationProvider? {
        return config.locationProviders?.let {
                        if (it.isNotEmpty() && providerIndex < (it.size)) {
                            it[providerIndex]
                        } else null
                    }
    }

    // Delivers an event to every registered listener without the stop logic of
    // handleLocationEvent. CopyOnWriteArrayList iterates over a snapshot, so listeners added or
    // removed during delivery do not disturb the loop.
    private fun notifyListeners(event : AIMLocationEvent) {
        listeners.forEach {
            it.locationEventReceived(event)
        }
    }

    // True between a successful bind and stopService or a disconnect. requestLocation uses it to
    // choose between starting the service and asking a provider, and appEnteredBackground only
    // promotes a bound service.
    private var bound = false
    // Weak, so the singleton does not keep the Context alive. Because it is lateinit, init must
    // run before anything reads it; otherwise access throws UninitializedPropertyAccessException.
    private lateinit var contextRef : WeakReference<Context>
    private var activityRef : WeakReference<Activity>? = null
    private var service : LocationService? = null
    private var notificationManager : NotificationManager? = null

    // Starts as the shared default with no lifecycle manager and no providers. Until setConfig is
    // called, no permission request is made and currentProvider returns null.
    var config = LocationConfig.defaultConfig
        private set
    private var request : AimLocationRequest? = null
    // Counts UPDATED events for the current non-tracking request. It is reset to 0 each time a
    // request is handed to a provider, and in clearDown.
    private var resultCount = 0
    // Index into config.locationProviders. It is advanced by onProviderNotSupported and reset only
    // by clearDown, so a later request starts from the provider the previous request ended on.
    private var providerIndex = 0
    private val listeners = CopyOnWriteArrayList<LocationListener>()
    // Holds the running timeout ticker so cancelTimeout can stop it. startTimeout overwrites it,
    // which is why every caller cancels the old ticker first.
    private var tickerChannel : ReceiveChannel<Unit>? = null

    override fun setConfig(config: LocationConfig) {
        LogHelper.debug(this, "setConfig")
        this.config = config
    }

    // Fills the notification manager used by getNotification and the weak context used for
    // starting, binding and unbinding the service.
    fun init(context: Context) {
        LogHelper.debug(this, "init")
        notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        contextRef = WeakReference(context)
    }

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        LogHelper.debug(this, "onServiceConnected")
        bound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        LogHelper.debug(this, "onServiceDisconnected")
        bound = false
    }

    /**
     * Stores the bound LocationService, which is used to move the service into the foreground
     * while the app is in the background.
     */

    fun onServiceBound(locationService: LocationService) {
        LogHelper.debug(this, "onServiceBound")
        service = locationService
        // If the app is already in the background when the service binds, the service is promoted
        // at once, because appEnteredBackground only promotes when bound is already true.
        config.lifecycleManager?.let {
            if (it.isAppInBackground()) {
                pushToForeground()
            }
        }
        bound = true
    }

    /****************************   ActivityLifeCycleCallbacks  *****************************************************/

    override fun appEnteredBackground() {
        // An unbound manager has no service to promote, so background transitions are ignored
        // until onServiceConnected or onServiceBound sets bound.
        if (bound) {
            pushToForeground()
        }
    }

    // Promotes the stored service to a foreground location service using the notification from
    // getNotification. Below API 26 it does nothing, and without a context, notification or
    // service the startForeground call is skipped.
    private fun pushToForeground() {
        LogHelper.debug(this, "pushServiceToForeground")
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val context = contextRef.get()
                // From API 29 the background location permission is required, and from API 34 the
                // foreground service location permission as well. A collected context counts as a
                // missing permission, and a failed check only notifies PERMISSION_DENIED to
                // listeners without stopping the service.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                        if (context == null || !PermissionChecks.hasBackgroundLocationPermission(context)) {
                            LogHelper.error(
                                this,
                                "ACCESS_BACKGROUND_LOCATION and FOREGROUND_SERVICE_LOCATION are required to access location when the app is in background"
                            )
                            notifyListeners(
                                AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_DENIED)
                            )
                            return
                        }
                    } else {
                        if (context == null ||
                            !PermissionChecks.hasBackgroundLocationPermission(context) ||
                            !PermissionChecks.hasForegroundServiceLocationPermission(context)
                        ) {
                            LogHelper.error(
                                this,
                                "ACCESS_BACKGROUND_LOCATION and FOREGROUND_SERVICE_LOCATION are required to access location when the app is in background"
                            )
                            notifyListeners(
                                AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_DENIED)
                            )
                            return
                        }
                    }
                }
                getNotification()?.let {notification ->
                    service?.let {
                        ServiceCompat.startForeground(it,
                            111,
                            notification,
                            ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                        )
                    }
                }
            }
        } catch (e : Exception) {
            // The type check is guarded by API 31 because
            // ForegroundServiceStartNotAllowedException only exists from that level. In every
            // failure case listeners get REQUEST_FAILED directly, so the stop logic in
            // handleLocationEvent does not run and the service stays bound.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                e is ForegroundServiceStartNotAllowedException) {
                // App not in a valid state to start foreground service
                LogHelper.warn(this, "Cannot start foreground service whilst app is in the background API 31+")
            } else {
                LogHelper.error(this, e)
            }
            notifyListeners(
                AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED)
            )
        }
    }

    override fun appEnteredForeground() {
        LogHelper.debug(this, "removeServiceFromForeground")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // STOP_FOREGROUND_REMOVE also removes the notification. The service stays bound and
            // running; only its foreground status ends.
            service?.stopForeground(Service.STOP_FOREGROUND_REMOVE)
        }
    }

    // Tears down the current service: it unbinds if bound, stops the service, drops the reference
    // and cleans up every configured provider. The request, the listeners and providerIndex are
    // kept.
    private fun stopService() {
        LogHelper.debug(this, "stopService")
        if (bound) {
            try {
                contextRef.get()?.unbindService(this)
            } catch (e : IllegalArgumentException) {
                e.printStackTrace()
                LogHelper.debug(this, "Service was already unbound by the system")
            } finally {
                bound = false
            }
        } else {
            LogHelper.debug(this, "Service not bound")
        }
        try {
            service?.stopSelf()
        } catch (e : Exception) {
            e.printStackTrace()
        }
        service = null

        // Clean up all providers
        config.locationProviders?.forEach {
            it.cleanUp()
        }
    }

    // Builds the foreground notification after creating a channel whose id, name and description
    // are all the app name, with badge and sound turned off. Returns null when the context has
    // been collected.
    fun getNotification() : Notification? {
        contextRef.get()?.let { context ->
            val channelId = context.getString(R.string.app_name)
            val name = channelId
            val descriptionText = channelId
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel(channelId, name, importance).apply {
                description = descriptionText
                setShowBadge(false)
                setSound(null, null)
            }
            notificationManager?.createNotificationChannel(channel)
            return Notification.Builder(context, channelId)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(request?.notificationMessageText ?: context.getString(R.string.generic_location_request_notification_text))
                .setSmallIcon(R.drawable.location_request_notification_small_icon)
                .build()
        }

        return null
    }


    /****************************   LocationRequester  *****************************************************/

    override fun requestLocation(request: AimLocationRequest, activity: Activity?) {
        // Stores the request and activity, then takes one of three paths. Unbound, it starts and
        // binds the service and returns without asking a provider. Bound with an activity, it asks
        // for permissions and continues in onPermissionRequestComplete. Bound without an activity,
        // it goes straight to the current provider.
        LogHelper.info(this, "requestLocation $request")

        config.lifecycleManager?.addActivityLifeCycleCallback(this)
        this@LocationManager2.request = request
        // A null activity is wrapped as well, so an activity from an earlier call is not reused;
        // later reads then give null.
        this@LocationManager2.activityRef = WeakReference(activity)
        if (bound) {
            if (activity != null) {
                config.lifecycleManager?.let {
                    // Fine and coarse location are both requested only when the request prefers
                    // fine location and the manifest declares it; otherwise only coarse is
                    // requested. With no lifecycle manager, this branch requests nothing.
                    PermissionRequestHandler.requestPermission(
                        activity,
                        PermissionRequest(
                            it,
                            if (request.useFineLocationWhereAvailable &&
                                PermissionChecks.fineLocationPermissionExistsInManifest(activity)) {
                                arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                                ).toList()
                            } else {
                                listOf(Manifest.permission.ACCESS_COARSE_LOCATION)
                            },
                            request.permissionRationalText,
                            this
                        )
                    )
                    return
                }
            } else {
                val requestType = request.type
                // The previous ticker is cancelled before a new one starts so that only one
                // timeout is live, and resultCount restarts at 0 for this request.
                cancelTimeout()
                startTimeout(requestType, request.timeoutSeconds)
                resultCount = 0

                // With no provider left, the method ends without requesting anything or notifying
                // anyone.
                currentProvider()?.let {
                    it.addLocationListener(this)
                    it.setLocationProviderListener(this)
                    it.requestLocation(request, activity)
                    return
                }
            }

        } else {
            val requestActionStr = LocationService::class.java.name + ".action.REQUEST_LOCATION"
            LogHelper.debug(this, "startService")
            contextRef.get()?.let { context ->
                try {
                    // Start the service
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                        config.lifecycleManager?.isAppInBackground() == true) {
                        pushToForeground()
                    } else {
                        context.startService(Intent(context, LocationService::class.java))
                    }

                    // Bind the service
                    val bindIntent = Intent(context, LocationService::class.java)
                    bindIntent.action = requestActionStr
                    context.bindService(bindIntent, this, Context.BIND_AUTO_CREATE)
                    return
                } catch (e : Exception) {

                    // Any failure to start or bind is reported to listeners as REQUEST_FAILED
                    // directly, bypassing handleLocationEvent.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        e is ForegroundServiceStartNotAllowedException) {
                        // App not in a valid state to start foreground service
                        LogHelper.warn(context, "Cannot start foreground service whilst app is in the background API 31+")
                    } else {
                        LogHelper.error(context, e)
                    }
                    notifyListeners(
                        AIMLocationEvent(context, AIMLocationEvent.LocationEventType.REQUEST_FAILED)
                    )
                }
            }
        }
    }

    // Does nothing before the first two-argument call. A collected activity is passed as null,
    // which sends a bound manager straight to the provider without a permission request.
    override fun requestLocation() {
        LogHelper.info(this, "requestLocation")
        // Repeats the stored request with the stored activity
        request?.let {
            requestLocation(
                it,
                activityRef?.get()
            )
        }
    }

    override fun cancelRequest() {
        LogHelper.info(this, "cancelRequest")
        // Leaves the listeners, the request and providerIndex in place, unlike clearDown.
        stopService()
    }

    override fun addLocationListener(listener: LocationListener) {
        // Duplicates are ignored, so a listener added twice still receives each event once.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    override fun removeLocationListener(listener: LocationListener) {
        listeners.remove(listener)
    }

    // Full reset that also rewinds providerIndex to the first provider and drops every listener,
    // so callers must add their listeners again afterwards.
    override fun clearDown() {
        providerIndex = 0
        resultCount = 0
        cancelTimeout()
        stopService()
        listeners.clear()
    }

    /****************************   PermissionRequestListener  *****************************************************/

    override fun onPermissionRequestComplete(granted : Boolean) {
        LogHelper.info(this, "onPermissionRequestComplete granted : $granted")

        // PERMISSION_GRANTED passes through handleLocationEvent, which only forwards it. The
        // stored request is then handed to the current provider the same way as on the bound path
        // without an activity.
        if (granted) {
            this@LocationManager2.handleLocationEvent(
                AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_GRANTED)
            )

            request?.let { request ->

                val activity = this@LocationManager2.activityRef?.get()
                val requestType = request.type
                cancelTimeout()
                startTimeout(requestType, request.timeoutSeconds)
                resultCount = 0

                currentProvider()?.let { provider ->
                    provider.addLocationListener(this@LocationManager2)
                    provider.setLocationProviderListener(this@LocationManager2)
                    provider.requestLocation(request, activity)
                }
            }
        } else {
            this@LocationManager2.handleLocationEvent(
                AIMLocationEvent(this, AIMLocationEvent.LocationEventType.PERMISSION_DENIED)
            )

            // Listeners receive PERMISSION_DENIED and then REQUEST_FAILED, with the reason stored
            // under the gs_exception key. The REQUEST_FAILED event already stops the service in
            // handleLocationEvent, so the stopService below finds it unbound.
            val bundle = Bundle()
            with(bundle) {
                putString(
                    "gs_exception",
                    "Do not have permission to request location"
                )
            }

            this@LocationManager2.handleLocationEvent(
                AIMLocationEvent(
                    this,
                    AIMLocationEvent.LocationEventType.REQUEST_FAILED,
                    null,
                    bundle
                )
            )

            stopService()
        }
    }

    /****************************   LocationProviderListener  *****************************************************/

    override fun onProviderNotSupported(provider: LocationProvider) {
        LogHelper.debug(this, "Provider not supported fallback to next provider")
        cancelTimeout()
        // Moves to the next provider and reissues the stored request with the lifecycle manager's
        // current activity. For example, with two providers, a failure of the first moves the
        // index to 1 and retries. A failure of the second moves it to 2, currentProvider returns
        // null, and listeners get REQUEST_FAILED sent directly, so the service is not stopped
        // here.
        providerIndex++
        if (currentProvider() != null) {
            // Try the next provider in the list
            request?.let {
                requestLocation(
                    it,
                    config.lifecycleManager?.getCurrentActivity()
                )
            }
        } else {
            LogHelper.debug(this, "No supported providers can be found to complete the request")
            notifyListeners(AIMLocationEvent(this, AIMLocationEvent.LocationEventType.REQUEST_FAILED))
        }
    }

    /****************************   LocationListener  *****************************************************/

    override fun locationEventReceived(evt: AIMLocationEvent) {
        this@LocationManager2.handleLocationEvent(evt)
    }

    // Forwards every event to the listeners first, then applies the stop rules. UPDATED counts
    // results for non-tracking requests, REQUEST_FAILED cancels the timeout and stops the service,
    // and all other types are only forwarded.
    private fun handleLocationEvent(event: AIMLocationEvent) {
        LogHelper.info(this, "fireLocationEvent $event")
        notifyListeners(event)

        when (event.event) {
            AIMLocationEvent.LocationEventType.UPDATED -> {
                request?.let {
                    // Updates for TRACK_LOCATION neither count nor stop anything. For other types
                    // with numberOfRequests 3, for example, the first two updates restart the full
                    // timeout, and the third cancels it and stops the service.
                    if (it.type != RequestType.TRACK_LOCATION) {
                        LogHelper.debug(it, "locationRequestResultsReceived ${++resultCount}")
                        if (resultCount >= (request?.numberOfRequests ?: 0)) {
                            LogHelper.info(it, "All requests have been processed")
                            cancelTimeout()
                            stopService()
                        } else {
                            val timeoutSeconds = it.timeoutSeconds
                            cancelTimeout()
                            startTimeout(
                                it.type,
                                timeoutSeconds
                            )
                        }
                    }
                }
            }

            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> {
                cancelTimeout()
                stopService()
            }

            else -> {
            }
        }
    }

    /****************************   Timeout Logic  *****************************************************/

    override fun onPauseRequest() {
        // Pausing cancels the ticker, and onResumeRequest later starts a fresh full timeout rather
        // than the time that was left. A 30-second timeout paused after 20 seconds, for example,
        // restarts at 30 seconds.
        cancelTimeout()
    }

    override fun onResumeRequest() {
        if (!bound) return
        request?.let {
            cancelTimeout()
            startTimeout(it.type, it.timeoutSeconds)
        }
    }

    // Only LAST_KNOWN_LOCATION and CURRENT_LOCATION get a timeout; other request types run without
    // one.
    private fun startTimeout(request: RequestType, timeoutSeconds: Int) {
        if (request == RequestType.LAST_KNOWN_LOCATION || request == RequestType.CURRENT_LOCATION) {
            val channel =
                ticker(delayMillis = timeoutSeconds * 1_000L, initialDelayMillis = 0)
            tickerChannel = channel

            // Cancelling the channel through cancelTimeout ends this loop before the second tick,
            // so onRequestTimeout is not called.
            CoroutineScope(CoroutineDispatchers.dispatcher).launch {
                // The first tick arrives immediately, the second one marks the timeout
                var ticks = 0
                for (tick in channel) {
                    if (++ticks > 1) {
                        onRequestTimeout()
                        break
                    }
                }
            }
        }
    }

    // Stops the service, then reports the timeout as REQUEST_FAILED with its reason under
    // gs_exception. It is internal rather than private, so other code in the module can trigger
    // it.
    internal fun onRequestTimeout() {
        LogHelper.info(this, "onRequestTimeout")
        stopService()
        val bundle = Bundle()
        bundle.putString("gs_exception", "Location request timed out")
        handleLocationEvent(
            AIMLocationEvent(
                this,
                AIMLocationEvent.LocationEventType.REQUEST_FAILED,
                null,
                bundle
            )
        )
    }

    private fun cancelTimeout() {
        // Does nothing when no ticker has been started. A cancelled ticker stays in tickerChannel,
        // and cancelling it again has no effect.
        tickerChannel?.cancel()
    }
}
