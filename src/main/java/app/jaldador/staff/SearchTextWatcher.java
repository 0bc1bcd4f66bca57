/*
 * Drives the staff list from the search field. After each edit, any non-empty text is sent to the
 * view model as a search. A cleared or null field reloads the full list instead. The other two
 * TextWatcher callbacks do nothing.
 */
package app.jaldador.staff;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.jvm.internal.Intrinsics;
import staff.coroutines.StaffListViewModel;

public final class SearchTextWatcher implements TextWatcher {

    public final StaffListFragment staffListFragment;

    public SearchTextWatcher(StaffListFragment staffListFragment) {
        this.staffListFragment = staffListFragment;
    }


    @Override // TextWatcher
    public final void afterTextChanged(Editable editable) {
        // A null Editable is treated like empty text, so it takes the reload branch rather than
        // searching for "null".
        String query = editable == null ? null : editable.toString();
        if (!(query == null || query.length() == 0)) {
            StaffListViewModel staffListViewModel = this.staffListFragment.staffListViewModel;
            if (staffListViewModel != null) {
                // Search the staff list for the typed text
                staffListViewModel.searchStaff(String.valueOf(editable));
            } else {
                // The view model is assigned in the fragment's onViewCreated, and edits before
                // that would throw UninitializedPropertyAccessException here.
                Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
                throw null;
            }
        } else {
            StaffListViewModel staffListViewModel2 = this.staffListFragment.staffListViewModel;
            if (staffListViewModel2 != null) {
                // Clearing the search restores the full list with the same loadStaffList(false)
                // call the fragment uses on first load.
                staffListViewModel2.loadStaffList(false);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("staffListViewModel");
                throw null;
            }
        }
    }

    @Override // TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
