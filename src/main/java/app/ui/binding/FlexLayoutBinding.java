/*
 * Holds references to views inflated elsewhere and exposes a root to ViewBinding users. The
 * constructor that is used fixes the variant, and getRoot chooses the root from it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

// Shared binding for two layouts; the variant selects which view is the root.
public final class FlexLayoutBinding implements ViewBinding {
    public final int variant;
    public final View container;
    public final View content;
    public final View extra;
    public final LinearLayout linearLayout;

    /**
     * The caller picks the variant here; any value other than 1 makes linearLayout the root.
     */
    public FlexLayoutBinding(LinearLayout linearLayout, View container, View content, ViewGroup extra, int variant) {
        this.variant = variant;
        this.linearLayout = linearLayout;
        this.container = container;
        this.content = content;
        this.extra = extra;
    }

    public final LinearLayout getLinearLayout() {
        // Both branches return the same field, so the variant has no effect here.
        switch (variant) {
            case 0:
                return linearLayout;
            default:
                return linearLayout;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                return getLinearLayout();
            case 1:
                // The cast needs container to be a FrameLayout; a non-FrameLayout passed with
                // variant 1 to the general constructor throws ClassCastException.
                return (FrameLayout) container;
            default:
                return getLinearLayout();
        }
    }

    public FlexLayoutBinding(FrameLayout container, RecyclerView content, TextView extra, LinearLayout linearLayout) {
        // Variant 1 makes the FrameLayout container the root.
        this.variant = 1;
        this.container = container;
        this.content = content;
        this.extra = extra;
        this.linearLayout = linearLayout;
    }
}
