/*
 * Binds a LinearLayout row to its icon image, both set once by the constructor. The row is the
 * view getRoot returns, so adding it to a parent brings the icon along.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class IconRowBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconView;

    public IconRowBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final ImageView iconView,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText) {
        this.rootLayout = rootView;
        this.iconView = iconView;
    }
}
