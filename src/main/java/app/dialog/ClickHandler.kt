package app.dialog

import android.content.DialogInterface
import app.disabled.AppDisabledDialog
import app.permissions2.PermissionRequestListener
import ie.dalmetix.base.view.activity.help.HelpActivity
import ie.dalmetix.base.view.activity.profile.ProfileActivity

/**
 * kind picks both the action and the type target is cast to; a mismatched target throws
 * ClassCastException.
 */
class ClickHandler(private val target: Any?, private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * Handles the click events for the generic alert dialog.
     * Invokes the call on [target] chosen by [kind]; the default case also dismisses the dialog.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                (target as ProfileActivity).viewModel.deleteAll()
            }

            1 -> {
                (target as AppDisabledDialog).activity?.finishAffinity()
            }

            2 -> {
                (target as HelpActivity).viewModel.deleteAccount()
            }

            else -> {
                (target as PermissionRequestListener?)?.onPermissionRequestComplete(false)
                // Only the default case dismisses explicitly; the other cases rely on the dialog
                // closing itself after the click.
                dialog.dismiss()
            }

        }

    }
}
