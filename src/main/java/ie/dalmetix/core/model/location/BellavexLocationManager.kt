/*
 * Keeps the latest device location in a shared singleton and passes it to ReportingManager
 * whenever a location event arrives. requestCurrentLocation builds a current-location request with
 * localized notification and permission-rationale texts and hands it to LocationManager2. Events
 * delivered to this listener go through locationEventReceived, which may update the stored
 * location before reporting it. clearDown cancels the pending request and detaches this listener.
 */
package ie.dalmetix.core.model.location

import android.location.Location
import android.os.Bundle
import app.activity2.BaseActivity
import app.log2.LogHelper
import app.permissions2.PermissionRationale
import app.res2.StringIds
import com.renvolia.framework.base.location.AIMLocationEvent
import com.renvolia.framework.base.location.RequestType
import com.renvolia.framework.location.LocationManager2
import ie.dalmetix.core.model.strings.StringRepo
import ie.dalmetix.core.model.user.ReportingManager
import location.AimLocationRequest
import location.LocationListener

object BellavexLocationManager : LocationListener {

    /**
     * Stays null until an UPDATED or PERMISSION_DENIED event sets it, and is shared by every
     * caller of this object.
     */
    var location: Location? = null

    fun clearDown() {
        // Cancels any pending request and then stops receiving events, while location keeps its
        // last value.
        LocationManager2.cancelRequest()
        LocationManager2.removeLocationListener(this)
    }

    override fun locationEventReceived(evt: AIMLocationEvent) {
        val loc  = evt.location
        when (evt.event) {
            AIMLocationEvent.LocationEventType.UPDATED -> {
                LogHelper.debug(this, "Location: $loc")
                location = loc
                ReportingManager.reportTransientInfo(location)
            }
            AIMLocationEvent.LocationEventType.REQUEST_FAILED -> {
                LogHelper.debug(this, "Request Failed")
                // A failed request leaves the stored location unchanged and reports the previous
                // value again, which may be null.
                ReportingManager.reportTransientInfo(location)
            }
            AIMLocationEvent.LocationEventType.PERMISSION_GRANTED -> LogHelper.debug(this, "Permission Granted")
            AIMLocationEvent.LocationEventType.PERMISSION_DENIED -> {
                LogHelper.debug(this, "Permission Denied")
                // Unlike REQUEST_FAILED, a denial overwrites the stored location with whatever the
                // event carries before reporting it.
                location = loc
                ReportingManager.reportTransientInfo(location)
            }
            else -> {}
        }
    }

    fun requestCurrentLocation(activity: BaseActivity) {
        val request = AimLocationRequest(
                RequestType.CURRENT_LOCATION,
                Bundle(),
                StringRepo.get(StringIds.gl_location_notification_message),
                PermissionRationale(
                    StringRepo.get(StringIds.gl_location_permission_rationale),
                    StringRepo.get(StringIds.gl_location_permission_rationale_negative),
                    StringRepo.get(StringIds.gl_location_permission_rationale_positive)
                ),
                true,
                1
        )
        LocationManager2.requestLocation(request, activity)
    }
}
