/*
 * Receives a picked day, month and year, or a cancellation.
 */
package app.datepicker;

public interface DatePickerListener {

	void onDateSet(int day, int month, int year);


	void onCancelDateSet();

}
