/*
 * Wraps a linear layout, an extra object, a view and an integer variant as a view binding whose
 * root is always the linear layout.
 */
package app.appbar;

import android.view.View;
import android.widget.LinearLayout;

public final class ViewWrapper implements androidx.viewbinding.ViewBinding {

    public final int variant;

    public final LinearLayout layout;

    public final Object payload;

    public final View view;

    public final LinearLayout getLayout() {
        // Every variant value, including zero and negatives, reaches a branch returning the same
        // layout, so the variant never changes the result.
        switch (variant) {
            case 0:
                return layout;
            default:
                return layout;
        }
    }

    @Override
    public final View getRoot() {
        // Delegates to getLayout, so the root and the layout are the same view for any variant.
        switch (variant) {
            case 0:
                return getLayout();
            default:
                return getLayout();
        }
    }

    public ViewWrapper(LinearLayout linearlayout, Object obj, View view, int variant) {
        this.variant = variant;
        this.layout = linearlayout;
        this.payload = obj;
        this.view = view;
    }
}
