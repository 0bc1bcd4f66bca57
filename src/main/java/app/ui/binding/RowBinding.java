/*
 * Pairs a main view with a container. getRoot returns the main view for variants 0 and 1 and the
 * container for every other value.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

// Shared binding for several layouts; the variant selects which view is the root.
public final class RowBinding implements ViewBinding {
    public final int variant;
    public final View mainView;
    public final View container;

    public RowBinding(View mainView, View container, int variant) {
        this.variant = variant;
        this.mainView = mainView;
        this.container = container;
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // Variant 0 needs mainView to be a TextView; variant 1 accepts any view.
                return (TextView) mainView;
            case 1:
                return mainView;
            default:
                return (LinearLayout) container;
        }
    }

    public RowBinding(LinearLayout container, TextView mainView) {
        // Variant 2 makes the LinearLayout container the root.
        this.variant = 2;
        this.container = container;
        this.mainView = mainView;
    }
}
