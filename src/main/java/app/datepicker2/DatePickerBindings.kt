package app.datepicker2

import com.renvolia.framework.authentication.ui.view.view.datepicker.DatePickerEditText

/**
 * Binding setters of the date-of-birth field: whether it takes typed input instead of opening
 * the picker, and who hears the picked date.
 */
object DatePickerBindings {

    @JvmStatic
    fun setOnOkInSoftKeyboardListener(view: DatePickerEditText, keyPadEntry: Boolean) {
        view.setKeyPadEntry(keyPadEntry)
    }

    @JvmStatic
    fun setOnOkInSoftKeyboardListener(view: DatePickerEditText, listener: DatePickerListener?) {
        view.callback = listener
    }
}
