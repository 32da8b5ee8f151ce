package app.permissions2

import app.callbacks.AppController2

/**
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
