/*
 * Location settings that also carry an optional lifecycle manager; defaultConfig starts without
 * one.
 */
package app.location

import app.callbacks.AppController2
import location.LocationSettings

class LocationConfig(var lifecycleManager: AppController2?) : LocationSettings() {

    companion object {
        var defaultConfig: LocationConfig = LocationConfig(null)
    }
}
