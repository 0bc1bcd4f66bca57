/*
 * Holds view references for several layouts. Each constructor fixes a variant, and getRoot uses it
 * to choose the root.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

// Shared binding for several layouts; the variant selects which view is the root.
public final class ListBinding implements ViewBinding {
    public final int variant;
    public final View container;
    public final ViewGroup group;
    public final View content;
    public final View extra;

    /**
     * Accepts any variant from the caller; values other than 0 and 2 root the binding at group.
     */
    public ListBinding(LinearLayout group, View container, View content, View extra, int variant) {
        this.variant = variant;
        this.group = group;
        this.container = container;
        this.content = content;
        this.extra = extra;
    }

    public final LinearLayout getLinearLayout() {
        switch (variant) {
            case 1:
                return (LinearLayout) group;
            default:
                return (LinearLayout) group;
        }
    }

    @Override
    public final View getRoot() {
        switch (variant) {
            case 0:
                // The cast needs container to be a FrameLayout when variant 0 comes through the
                // general constructor.
                return (FrameLayout) container;
            case 1:
                return getLinearLayout();
            case 2:
                // Returns container without a cast, and avoids getLinearLayout because this
                // variant stores a BasicButton in group.
                return container;
            default:
                return getLinearLayout();
        }
    }

    public ListBinding(View container, BasicButton group, RecyclerView content, TextView extra) {
        // Variant 2 makes the plain container view the root.
        this.variant = 2;
        this.container = container;
        this.group = group;
        this.content = content;
        this.extra = extra;
    }

    public ListBinding(FrameLayout container, RecyclerView content, TextView extra, LinearLayout group) {
        // Variant 0 makes the FrameLayout container the root.
        this.variant = 0;
        this.container = container;
        this.content = content;
        this.extra = extra;
        this.group = group;
    }
}
