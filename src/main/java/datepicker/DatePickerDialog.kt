/*
 * Shows an AlertDialog holding an inflated DatePicker with OK and Cancel buttons, and reports the
 * chosen date to a listener only when OK is pressed. Every constructor funnels into the primary
 * one. There, a non-null Calendar overrides the given year, month and day before init sets up the
 * picker. The picker's date survives recreation through the instance-state Bundle.
 */
package datepicker

import android.app.AlertDialog
import android.app.DatePickerDialog.OnDateSetListener as DateSetListener
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.DatePicker
import app.resources2.LayoutIds as DatePickerResources
import java.util.Calendar

class DatePickerDialog(context: Context, themeResId: Int, private var dateSetListener: DateSetListener?, calendar: Calendar?, private var year: Int, private var month: Int, private var dayOfMonth: Int) : AlertDialog(context, resolveDialogTheme(context, themeResId)), DialogInterface.OnClickListener, DatePicker.OnDateChangedListener {

    val datePicker: DatePicker

    companion object {
        /**
         * A theme of 0 means the datePickerDialogTheme attribute from the context's theme is used;
         * any other id is used as given.
         */
        private fun resolveDialogTheme(context: Context, resId: Int): Int {
            if (resId == 0) {
                val outValue = TypedValue()
                context.theme.resolveAttribute(android.R.attr.datePickerDialogTheme, outValue, true)
                return outValue.resourceId
            } else {
                return resId
            }
        }
    }

    constructor(context: Context) : this(context, 0)

    constructor(context: Context, theme: Int) : this(context, theme, null, Calendar.getInstance(), -1, -1, -1)

    constructor(context: Context, listener: DateSetListener, calendar: Calendar) : this(context, 0, listener, calendar)

    constructor(context: Context, theme: Int, listener: DateSetListener, calendar: Calendar) : this(context, theme, listener, calendar, -1, -1, -1)

    constructor(context: Context, listener: DateSetListener, year: Int, month: Int, dayOfMonth: Int) : this(context, 0, listener, year, month, dayOfMonth)

    /**
     * Passes a null Calendar, so the explicit year, zero-based month and day reach the picker
     * unchanged.
     */
    constructor(context: Context, theme: Int, listener: DateSetListener, year: Int, month: Int, dayOfMonth: Int) : this(context, theme, listener, null, year, month, dayOfMonth)

    init {
        val context: Context = getContext()
        val inflater = LayoutInflater.from(context)
        datePicker = inflater.inflate(DatePickerResources.view_date_picker, null) as DatePicker
        // A Calendar takes precedence over the int arguments. Calendar.MONTH is zero-based, so a
        // March calendar gives month 2, which is what DatePicker expects.
        if (calendar != null) {
            this.year = calendar.get(Calendar.YEAR)
            this.month = calendar.get(Calendar.MONTH)
            this.dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH)
        }
        datePicker.init(this.year, this.month, this.dayOfMonth, this@DatePickerDialog)
        setView(datePicker)
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), this@DatePickerDialog)
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), this@DatePickerDialog)
    }

    /**
     * Cancel calls cancel(); with no listener set, OK only closes the dialog. Clearing focus first
     * lets the picker commit a date still being typed before its fields are read.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> return cancel()
            DialogInterface.BUTTON_POSITIVE -> dateSetListener?.let {
                datePicker.clearFocus()
                it.onDateSet(datePicker, datePicker.year, datePicker.month, datePicker.dayOfMonth)
            }
        }
    }

    override fun onDateChanged(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) = datePicker.init(year, month, dayOfMonth, this@DatePickerDialog)

    /**
     * Reads the keys written by onSaveInstanceState; getInt yields 0 for a missing key.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        savedInstanceState.run {
            val year = getInt("year")
            val month = getInt("month")
            val day = getInt("day")
            datePicker.init(year, month, day, this@DatePickerDialog)
        }
    }

    /**
     * Stores the picker's current date in the Bundle from super, so restore can re-init the picker
     * after the dialog is recreated.
     */
    override fun onSaveInstanceState() = super.onSaveInstanceState().apply {
        datePicker.run {
            putInt("year", year)
            putInt("month", month)
            putInt("day", dayOfMonth)
        }
    }

    fun setOnDateSetListener(listener: DateSetListener) {
        dateSetListener = listener
    }

    /**
     * Moves the picker to a new date without changing its listener; month is zero-based.
     */
    fun updateDate(year: Int, monthOfYear: Int, dayOfMonth: Int) = datePicker.updateDate(year, monthOfYear, dayOfMonth)
}
