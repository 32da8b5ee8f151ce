/*
 * Opens the field's picker with a click and checks what its listener receives. OK reports the
 * dialog's year, month and day as they were set, and cancel reports only "cancel". events starts
 * empty in each test because JUnit builds a fresh instance per test.
 */
package app.datepicker2

import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.renvolia.framework.authentication.ui.view.view.datepicker.DatePickerEditText
import datepicker.DatePickerDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DatePickerEditTextTest {

    private val events = ArrayList<String>()

    private fun showPicker(): DatePickerDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dobField = DatePickerEditText(activity)
        dobField.callback = object : DatePickerListener {
            override fun onDateSet(year: Int, month: Int, dayOfMonth: Int) {
                events.add("$year-$month-$dayOfMonth")
            }

            override fun onCancelDateSet() {
                events.add("cancel")
            }
        }
        // The click shows the picker fragment. Idling the main looper commits it, so
        // findFragmentByTag can find it.
        dobField.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("datepicker").let {
            (it as DatePickerDialogFragment).dialog as DatePickerDialog
        }
    }

    @Test
    fun okReportsThePickedDateWithZeroBasedMonth() {
        val dialog = showPicker()
        // The month goes in as 4 and reaches the callback as 4, with no shift by one.
        dialog.updateDate(1990, 4, 17)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("1990-4-17"), events)
    }

    @Test
    fun cancelReportsNoDate() {
        val dialog = showPicker()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("cancel"), events)
    }
}
