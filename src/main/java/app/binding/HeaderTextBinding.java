/*
 * Wraps a LinearLayout root with a title text and a subtitle text, all set once by the
 * constructor; getRoot returns the LinearLayout.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class HeaderTextBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are stored as given, with no lookup or null check.
     */
    public HeaderTextBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText) {
        this.rootLayout = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
