/*
 * Receives a picked date as year, month and day, or a cancel.
 */
package app.datepicker2;

public interface DatePickerListener {

    void onDateSet(int year, int month, int dayOfMonth);
    void onCancelDateSet();
}
