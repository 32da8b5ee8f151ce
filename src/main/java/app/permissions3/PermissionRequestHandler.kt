/*
 * One app-wide object runs runtime permission requests and routes their results back to the
 * listener of a PermissionRequest. requestPermission registers itself on the request's lifecycle
 * tracker. If any permission is not yet granted, it stores the request as pendingRequest and asks
 * the system for the whole list; otherwise it reports success at once. onRequestPermissionsResult
 * must then come back with the same request code. It clears pendingRequest and reports success
 * only when every result is granted; otherwise it reports a denial or shows a rationale dialog.
 * Only one request is held, so a second request made before the first result replaces it.
 */
package app.permissions3

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat.requestPermissions
import androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale
import androidx.core.content.ContextCompat.checkSelfPermission
import app.callbacks.ActivityLifeCycleCallback
import app.core2.R
import app.log2.LogHelper
import app.lifecycle.ActivityLifecycleTracker
import app.permissions2.PermissionRequest
import app.permissions2.PermissionRequestListener
import app.permissions2.PermissionRequester
import app.permissions2.PermissionRationale

object PermissionRequestHandler : PermissionRequester, ActivityLifeCycleCallback {

    /**
     * Set just before requestPermissions and cleared on the first matching result, so a repeated
     * result callback finds null and is ignored.
     */
    private var pendingRequest: PermissionRequest? = null

    /**
     * Request code passed to requestPermissions; the result callback ignores results with any other
     * requestCode.
     */
    private const val permissionResult = 789

    /**
     * Theme applied to the rationale dialog through ContextThemeWrapper.
     */
    var rationaleDialogStyle: Int = android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
    /**
     * While this is null, the dialog buttons keep their themed look. Once set, both buttons get
     * this text color and a transparent background.
     */
    private var alertButtonColor: Int? = null

    fun setAlertDialogButtonColor(color: Int) {
        alertButtonColor = color
    }

    override fun requestPermission(activity: Activity, permissionRequest: PermissionRequest) {
        LogHelper.info(this, "requestPermission $permissionRequest")

        (permissionRequest.lifecycleTracker as ActivityLifecycleTracker).addActivityLifeCycleCallback(
            this)

        val permissions = permissionRequest.permissions

        // One ungranted permission is enough to request the full list, including permissions
        // already granted. For example, with A granted and B denied, both A and B are sent.
        for (permission in permissions) {
            if (checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                pendingRequest = permissionRequest
                requestPermissions(activity, permissions.toTypedArray(),
                    permissionResult)
                return
            }
        }

        // Reached only when every permission is already granted, which includes an empty list. No
        // system dialog appears in that case.
        permissionRequest.listener?.onPermissionRequestComplete(true)
    }

    override fun onBackPressed() {
    }

    override fun onRequestPermissionsResult(activity: Activity, requestCode: Int,
        permissions: Array<out String>, grantResults: IntArray) {
        LogHelper.info(
            this, "onRequestPermissionsResult permissions :- ${
                permissions.joinToString(",")
            } results :- ${grantResults.joinToString(",")}")

        if (requestCode != permissionResult) return
        val request = pendingRequest ?: return
        // Clearing the field before notifying means a listener that starts a new request from its
        // callback keeps that new pending request.
        pendingRequest = null

        // An empty result (for example an interrupted request) is reported as a denial.
        if (grantResults.isEmpty()) {
            request.listener?.onPermissionRequestComplete(false)
            return
        }

        // The loop stops at the first result that is not granted. For example, with results
        // [GRANTED, DENIED] it reports on index 1 and never reaches the success call below.
        for (permIndex in grantResults.indices) {
            val listener = request.listener

            if (grantResults[permIndex] != PackageManager.PERMISSION_GRANTED) {
                val rationale = request.rationale
                // The rationale dialog appears only when the system says a rationale fits this
                // permission and the request supplies one. Otherwise the denial goes straight to
                // the listener.
                if (shouldShowRequestPermissionRationale(activity,
                        permissions[permIndex]) && rationale != null) {
                    showPermissionRationale(activity, rationale, listener, request)
                } else listener?.onPermissionRequestComplete(false)
                return
            }
        }

        request.listener?.onPermissionRequestComplete(true)
    }

    override fun appEnteredForeground() {
    }

    override fun appEnteredBackground() {
    }

    /**
     * Builds a non-cancelable dialog, so the user has to pick a button. The positive button passes
     * the activity and request to PermissionClickListener, and the negative button reports a
     * denial.
     */
    private fun showPermissionRationale(activity: Activity, rationale: PermissionRationale,
        listener: PermissionRequestListener?, pendingRequest: PermissionRequest) {
        LogHelper.info(this, "showPermissionRationale $pendingRequest")

        AlertDialog.Builder(ContextThemeWrapper(activity, rationaleDialogStyle)).apply {
            setTitle(R.string.app_name)
            setCancelable(false)
            setMessage(rationale.message)
            setPositiveButton(rationale.positiveButtonText,
                PermissionClickListener(activity, pendingRequest))
            setNegativeButton(rationale.negativeButtonText) { _, _ ->
                listener?.onPermissionRequestComplete(false)
            }
        }.create().apply {
            show()

            // Colors are set after show(), because AlertDialog.getButton returns the buttons only
            // once the dialog has been shown.
            alertButtonColor?.let { color ->

                getButton(AlertDialog.BUTTON_POSITIVE)?.setBackgroundColor(
                    activity.getColor(android.R.color.transparent))
                getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)

                getButton(AlertDialog.BUTTON_NEGATIVE)?.setBackgroundColor(
                    activity.getColor(android.R.color.transparent))
                getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
            }
        }
    }

}
