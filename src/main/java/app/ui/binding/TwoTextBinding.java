/*
 * Holds a TextView that is itself the layout root, plus a second TextView; getRoot returns the
 * first one.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    public final TextView root;
    public final TextView textView;

    public TwoTextBinding(TextView root, TextView textView) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
