/*
 * Holds a CoordinatorLayout root, a nested LogEntryBinding and two TextViews; the toolbar argument
 * is accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ToolbarBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final LogEntryBinding logEntry;
    public final TextView primaryText;
    public final TextView secondaryText;

    public ToolbarBinding(CoordinatorLayout root, LogEntryBinding logEntry, TextView primaryText, MaterialToolbar toolbar, TextView secondaryText) {
        this.root = root;
        this.logEntry = logEntry;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    /**
     * Returns the coordinator, not the nested binding's root.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
