/*
 * Callback pair for an item dialog: cancellation, or chosen item's long id.
 */
package app.picker;

public interface ItemSelectionListener {
	void onDialogCancelled();

	void onItemSelected(long itemId);
}
