/*
 * Bundles everything needed for one location request: its type, the provider parameters, the
 * notification text, an optional permission rationale and whether fine location is preferred. It
 * also sets how many fixes to take and a timeout in seconds, which default to one and ten.
 */
package location

import android.os.Bundle
import app.permissions2.PermissionRationale
import com.renvolia.framework.base.location.RequestType

class AimLocationRequest(
    val type: RequestType,
    val providerRequestParameters: Bundle,
    val notificationMessageText: String,
    val permissionRationalText: PermissionRationale? = null,
    val useFineLocationWhereAvailable: Boolean,
    val numberOfRequests: Int = DEFAULT_NUM_REQUESTS,
    val timeoutSeconds: Int = DEFAULT_TIMEOUT_SECONDS
) {
    /**
     * permissionRationalText is left out of this text, while every other property is printed.
     */
    override fun toString(): String =
        "AIMLocationRequest(type=$type, " +
                "providerRequestParameters=$providerRequestParameters, " +
                "notificationMessageText='$notificationMessageText', " +
                "useFineLocationWhereAvailable=$useFineLocationWhereAvailable, " +
                "numberOfRequests=$numberOfRequests, " +
                "timeoutSeconds=$timeoutSeconds" +
                ")"

    companion object {

        const val DEFAULT_NUM_REQUESTS = 1

        const val DEFAULT_TIMEOUT_SECONDS = 10
    }

}
