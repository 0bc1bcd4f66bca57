/*
 * Inflates the confirmation dialog layout with no parent and binds its two buttons, close icon,
 * button row, subtitle and title by id. It throws an exception naming the first of these that
 * cannot be found. The public fields widen the buttons to TextView and the row to View. The only
 * constructor fixes variant at 0, so getRootLayout returns the same root that getRoot exposes.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pelvonor.pagarbook.jaldador.R;

public final class ConfirmationDialogBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    // Which layout this binding was built for; always 0 here.
    public final int variant;

    /**
     * Declared as TextView although the constructor takes a Button; the assignment works because
     * Button extends TextView.
     */
    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    @NonNull
    public final ImageView closeIcon;

    /**
     * Typed as plain View; the constructor receives the LinearLayout that holds the two buttons.
     */
    @NonNull
    public final View buttonRow;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final LinearLayout rootLayout;

    public ConfirmationDialogBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final Button primaryButton,
            @NonNull final Button secondaryButton,
            @NonNull final ImageView closeIcon,
            @NonNull final LinearLayout buttonRow,
            @NonNull final TextView subtitleView,
            @NonNull final TextView titleView) {
        this.variant = 0;
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.buttonRow = buttonRow;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    @NonNull
    public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With a null parent and attachToRoot false, the layout_ attributes on the root element
        // are not applied, and the caller decides where the view goes.
        View root = layoutInflater.inflate(R.layout.dialog_confirmation, null, false);
        // id is moved forward before each lookup so the message below names the first missing
        // view. For example, a layout lacking iv_close fails with the iv_close resource name even
        // though both buttons were found.
        int id = R.id.btn_primary;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.btn_primary);
        if (button != null) {
            id = R.id.btn_secondary;
            Button button2 = (Button) ViewBindings.findChildViewById(root, R.id.btn_secondary);
            if (button2 != null) {
                id = R.id.iv_close;
                ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_close);
                if (image != null) {
                    id = R.id.ll_buttons;
                    LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_buttons);
                    if (layout != null) {
                        id = R.id.tv_subtitle;
                        TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_subtitle);
                        if (textView != null) {
                            id = R.id.tv_title;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_title);
                            if (textView2 != null) {
                                return new ConfirmationDialogBinding(
                                        (LinearLayout) root, button, button2, image, layout,
                                        textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName yields the package-qualified name of the id, which becomes part of the
        // NullPointerException message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
