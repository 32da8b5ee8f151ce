/*
 * Shows a blocking dialog with the given message, whose single button finishes every activity in
 * the task.
 */
package app.disabled

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.core2.StringRes

class AppDisabledDialog(@JvmField val message: String?) : DialogFragment() {

    /**
     * The no-argument constructor lets the fragment framework recreate the dialog, but a recreated
     * instance has a null message and shows empty text.
     */
    constructor() : this(null)

    init {
        // Together with setCancelable(false) below, this keeps back presses and outside taps from
        // dismissing the dialog.
        isCancelable = false
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context)
            .setTitle(context?.getString(StringRes.app_disabled_dialog_title_text) ?: "")
            .setMessage(message ?: "")
            .setCancelable(false)
            .setNeutralButton(
                context?.getString(StringRes.app_disabled_dialog_exit_button_text) ?: "",
                { _, _ -> activity?.finishAffinity() }
            )
            .create()
    }
}
