/*
 * Android service that forwards location requests to LocationManager2: binding and start commands
 * share one intent handler, which calls requestLocation when the action matches.
 */
package com.renvolia.framework.location

import android.app.Service
import android.content.Intent
import android.os.IBinder
import log.debug

class LocationService: Service() {

    companion object{

        const val ACTION_REQUEST_LOCATION = ".action.REQUEST_LOCATION"

    }

    /**
     * Stays null until onBind runs, so a start command before any bind requests nothing.
     */
    @JvmField
    var locationManager: LocationManager2? = null

    fun handleIntent(intent: Intent?) {
        intent?.also {
            val action = it.action

            debug("action: $action")

            // The expected action is this class's full name plus the suffix, giving
            // com.renvolia.framework.location.LocationService.action.REQUEST_LOCATION.
            when {
                (action != null && action == LocationService::class.java.name + ACTION_REQUEST_LOCATION) -> {
                    locationManager?.requestLocation()
                }
            }

        }
    }

    override fun onBind(intent: Intent?) : IBinder? {
        debug("onServiceBound()")

        LocationManager2.onServiceBound(this)
        locationManager = LocationManager2

        handleIntent(intent)
        return locationManager
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        debug("onStartCommand()")

        super.onStartCommand(intent, flags, startId)

        handleIntent(intent)

        return START_NOT_STICKY
    }


}
