package location

import android.app.Activity

/**
 * One source of fixes the location manager tries in turn; events go to its listeners.
 */
interface LocationProvider {
    fun addLocationListener(listener: LocationListener)

    fun removeLocationListener(listener: LocationListener)

    fun setLocationProviderListener(listener: LocationRequester)

    fun setConfig(settings: LocationSettings)

    fun requestLocation(request: AimLocationRequest, activity: Activity?)

    fun cancelRequest()

    fun cleanUp()
}
