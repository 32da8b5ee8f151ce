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
 * One request for runtime permissions: the lifecycle tracker that hands the result back, the
 * permissions asked for, the rationale shown if the user refuses, and who is told the outcome.
 */
class PermissionRequest(
    val lifecycleManager: AppController2,
    val permissions: List<String>,
    val rationaleText: PermissionRationale?,
    val permissionRequestListener: PermissionRequestListener?
) {
    val lifecycleTracker: AppController2 get() = lifecycleManager

    val rationale: PermissionRationale? get() = rationaleText

    val listener: PermissionRequestListener? get() = permissionRequestListener

    override fun toString() = "PermissionRequest(permissions=$permissions)"
}
