package dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.auth5.AsyncCompleteCallback
import com.renvolia.framework.authentication.provider.firebase.LanguageStrings

/**
 * Asks the signed-in user to type their password again (before the account is deleted). The
 * [callback] gets the password, or null when the prompt is cancelled.
 */
class PasswordDialog(private val strings: LanguageStrings = LanguageStrings(null)) : DialogFragment() {

    var callback: AsyncCompleteCallback? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated after a rotation or a restored process, the dialog has no callback left; it closes.
        if (callback == null) dismiss()
        val input = EditText(requireContext())
        input.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        input.hint = strings.firebaseConfirmPasswordDialogHint
        return AlertDialog.Builder(requireContext())
            .setTitle(strings.firebaseConfirmPasswordDialogTitle)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> answer(input.text.toString()) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> answer(null) }
            .create()
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        answer(null)
    }

    private fun answer(password: String?) {
        callback?.onAsyncComplete(password)
        callback = null
    }
}
