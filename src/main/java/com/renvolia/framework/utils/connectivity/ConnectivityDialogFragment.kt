/*
 * Shows a non-cancelable alert about a missing network connection and closes it once a connection
 * is seen. onCreateDialog registers the fragment with NetworkMonitor, and onDismiss removes it.
 * Between those two calls, either onConnected from the monitor or the check in onResume dismisses
 * the dialog and calls connectionEstablished on the listener.
 */
package com.renvolia.framework.utils.connectivity

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.renvolia.framework.base.util.connectivity.NetworkType
import app.core2.StringRes
import app.analytics3.ConnectivityCallback

/**
 * [ConnectivityDialogFragment] class
 * dialog to show network failure message
 * */
class ConnectivityDialogFragment(val callback: ConnectionListener? = null) : DialogFragment(),
    ConnectivityCallback {

    /**
     * These are filled from string resources in onCreateDialog, with an empty string when no
     * context is attached; reading them earlier throws.
     */
    lateinit var title: String
    lateinit var message: String
    lateinit var settingsBtnText: String
    lateinit var exitBtnText: String

    init {
        // Blocks back presses and outside touches at the fragment level, and the builder's
        // setCancelable(false) does the same on the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Registered here and removed in onDismiss, keeping the singleton from holding the
        // fragment after it closes. Recreated after a rotation or a restored process, the dialog
        // has no listener left; it closes instead.
        if (callback == null) dismiss() else NetworkMonitor.addConnectivityCallback(this)

        title =
            context?.getString(StringRes.connectivity_dialog_title_text) ?: ""
        message =
            context?.getString(StringRes.connectivity_dialog_error_text) ?: ""
        settingsBtnText =
            context?.getString(StringRes.connectivity_dialog_settings_button_text) ?: ""
        exitBtnText =
            context?.getString(StringRes.connectivity_dialog_exit_button_text) ?: ""
        // Both buttons use ConnectivityDialogListener with this fragment; 0 marks the settings
        // button and 1 the exit button.
        return AlertDialog.Builder(
            context,
            android.R.style.Theme_DeviceDefault_Light_Dialog_Alert
        )
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(
                settingsBtnText,
                ConnectivityDialogListener(this, 0)
            )
            .setNegativeButton(
                exitBtnText,
                ConnectivityDialogListener(this, 1)
            )
            .create()
    }

    /**
     * Runs on every resume, so a connection gained while paused is acted on without waiting for
     * NetworkMonitor's next report.
     */
    override fun onResume() {
        super.onResume()
        activity?.let {
            if (it.isConnected()) {
                // Dismissing is skipped once state is saved, but the listener is still notified
                // below.
                if (activity != null && !isStateSaved) {
                    dismiss()
                }
                callback?.connectionEstablished()
            }
        }
    }

    /**
     * NetworkMonitor calls this when its polling sees the network type change; the steps match
     * onResume.
     */
    override fun onConnected(connectionType: NetworkType) {
        if (activity != null && !isStateSaved) {
            dismiss()
        }
        callback?.connectionEstablished()
    }

    override fun onDisconnected() {
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Runs on any dismissal, including those from onResume and onConnected.
        NetworkMonitor.removeConnectivityCallback(this)
    }

}
