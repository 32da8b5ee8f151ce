package location

import android.app.Activity
import android.os.Binder
import app.callbacks.ActivityLifeCycleCallback

/**
 * Base of the location manager: it is the binder its service hands out, and follows the app's
 * foreground and background changes.
 */
abstract class LocationManagerBase<T : LocationConfig> : Binder(), ActivityLifeCycleCallback {

    abstract fun setConfig(config: T)

    abstract fun requestLocation(request: AimLocationRequest, activity: Activity?)

    abstract fun requestLocation()

    abstract fun cancelRequest()

    abstract fun addLocationListener(listener: LocationListener)

    abstract fun removeLocationListener(listener: LocationListener)

    abstract fun clearDown()
}
