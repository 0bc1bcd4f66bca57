/*
 * Groups the views of a dialog laid out in a frame: two buttons, a close icon, an icon, and title
 * and subtitle texts. The constructor receives them already found, and getRoot returns the frame.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

public final class ButtonDialogBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        // The frame passed as rootView is the view the ViewBinding contract exposes, so attaching
        // it to a parent also attaches every child held in the fields.
        return this.rootLayout;
    }

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final FrameLayout rootLayout;

    public ButtonDialogBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final Button primaryButton,
            @NonNull final Button secondaryButton,
            @NonNull final ImageView closeIcon,
            @NonNull final ImageView iconView,
            @NonNull final TextView titleView,
            @NonNull final TextView subtitleView) {
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
}
