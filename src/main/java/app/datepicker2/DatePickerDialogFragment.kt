package app.datepicker2

import android.app.DatePickerDialog.OnDateSetListener
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import datepicker.DatePickerDialog
import java.util.Calendar

/**
 * Shows the date picker dialog, opening on today's date, and reports the picked date (month
 * zero-based) or a cancel to [listener].
 */
class DatePickerDialogFragment : DialogFragment(), OnDateSetListener {

    var listener: DatePickerListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        DatePickerDialog(requireContext(), this, Calendar.getInstance())

    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        listener?.onDateSet(year, month, dayOfMonth)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onCancelDateSet()
    }
}
