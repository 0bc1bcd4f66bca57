/*
 * Callback pair for a date dialog: cancellation, or chosen year, month, day.
 */
package app.picker;

public interface DateDialogListener {
	void onDateDialogCancelled();

	void onDateSelected(int year, int month, int day);
}
