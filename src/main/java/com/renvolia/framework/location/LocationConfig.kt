/*
 * Extends the location library's LocationConfig with the lifecycle manager and ordered provider
 * list that LocationManager2 reads, and defaultConfig leaves both null.
 */
package com.renvolia.framework.location

import app.callbacks.AppController2
import location.LocationConfig as LocationManagerConfig
import location.LocationProvider

class LocationConfig(var lifecycleManager : AppController2?,
                     var locationProviders : List<LocationProvider>?) : LocationManagerConfig() {

    companion object {
        var defaultConfig = LocationConfig(null, null)
    }
}
