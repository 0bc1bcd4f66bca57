/*
 * Opens the settings bottom sheet from the staff list's toolbar. Its clicks go to a handler built
 * from the fragment's context, logout view model, settings view model and child fragment manager.
 */
package menu;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.jaldador.staff.StaffListFragment;
import app.nortatro.SettingsBottomSheet;
import app.nortatro.SettingsClickHandler;

/** The staff list's toolbar menu: its settings item opens the settings sheet. */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final StaffListFragment fragment;

    public MenuItemClickListener(StaffListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        SettingsBottomSheet sheet = new SettingsBottomSheet();
        sheet.listener = new SettingsClickHandler(fragment.requireContext(), fragment.logoutViewModel, fragment.settingsViewModel, fragment.getChildFragmentManager());
        sheet.show(fragment.getChildFragmentManager(), "SettingsBottomSheet");
        // Any item opens the sheet, whatever its id, and returning true marks the click as
        // handled.
        return true;
    }
}
