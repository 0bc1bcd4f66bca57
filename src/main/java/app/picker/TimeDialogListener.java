/*
 * Callback pair for a time dialog: cancellation, or chosen hour and minute.
 */
package app.picker;

public interface TimeDialogListener {
	void onTimeDialogCancelled();

	void onTimeSelected(int hour, int minute);
}
