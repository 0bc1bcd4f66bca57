/*
 * Opens the settings bottom sheet from the logs screen's toolbar. Unlike the staff list's
 * listener, the handler gets the fragment's export view model where that one passes a logout view
 * model, alongside the settings view model and child fragment manager.
 */
package toolbar;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.nortatro.SettingsBottomSheet;
import app.nortatro.SettingsClickHandler;
import logs.LogsFragment;

/** The logs screen's toolbar menu: its settings item opens the settings sheet. */
public final class MenuClickListener implements Toolbar.OnMenuItemClickListener {
    public final LogsFragment fragment;

    public MenuClickListener(LogsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SettingsBottomSheet sheet = new SettingsBottomSheet();
        sheet.listener = new SettingsClickHandler(fragment.requireContext(), fragment.exportViewModel, fragment.settingsViewModel, fragment.getChildFragmentManager());
        sheet.show(fragment.getChildFragmentManager(), "SettingsBottomSheet");
        // Every item opens the sheet and is reported as handled.
        return true;
    }
}
