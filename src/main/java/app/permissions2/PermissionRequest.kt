package app.permissions2

import app.callbacks.AppController2

/**
 * A runtime permission request made for an activity: the permissions asked for, the rationale shown
 * when the user has refused them before, and the listener told the outcome. The lifecycle tracker
 * passes the activity's permission result back to the handler.
 */
class PermissionRequest(
    lifecycleManager: AppController2,
    val permissions: List<String>,
    rationaleText: PermissionRationale?,
    permissionRequestListener: PermissionRequestListener?
) {
    val lifecycleTracker: AppController2 = lifecycleManager
    val rationale: PermissionRationale? = rationaleText
    val listener: PermissionRequestListener? = permissionRequestListener

    override fun toString(): String = "PermissionRequest(permissions=$permissions, rationale=$rationale)"
}
