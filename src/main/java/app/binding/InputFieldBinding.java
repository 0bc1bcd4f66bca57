/*
 * One binding class serves two layouts, a text input form with a button and a balloon popup, and
 * each has its own constructor that sets variant. Both constructors fill the same general fields
 * with different widget types. For example, radiusLayout holds a TextView in variant 0 but a
 * RadiusLayout in variant 1. getRoot chooses its cast from variant, so the root always matches the
 * constructor used.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.skydoves.balloon.radius.RadiusLayout;
import com.skydoves.balloon.vectortext.VectorTextView;

public final class InputFieldBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        // Variant 0 casts the root to LinearLayout and any other value casts it to FrameLayout;
        // each cast matches the type its constructor accepted.
        switch (this.variant) {
            case 0:
                return (LinearLayout) this.rootLayout;
            default:
                return (FrameLayout) this.rootLayout;
        }
    }


    @NonNull
    public final View contentView;

    @NonNull
    public final View iconView;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ViewGroup footerLayout;

    @NonNull
    public final View radiusLayout;

    @NonNull
    public final ViewGroup rootLayout;

    // 0 for the text input layout, 1 for the balloon layout.
    public final int variant;

    /**
     * Text input variant: the BasicButton is stored in frameLayout and the TextInputLayout in
     * footerLayout, so callers must cast these fields back to the widget they expect.
     */
    public InputFieldBinding(
            @NonNull final LinearLayout rootLayout,
            @NonNull final TextView contentView,
            @NonNull final BasicButton frameLayout,
            @NonNull final TextInputEditText textView,
            @NonNull final TextInputLayout footerLayout,
            @NonNull final TextView iconView,
            @NonNull final TextView radiusLayout) {
        this.variant = 0;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.radiusLayout = radiusLayout;
    }

    /**
     * Balloon variant: the VectorTextView goes into textView and the frames into contentView,
     * frameLayout and footerLayout.
     */
    public InputFieldBinding(
            @NonNull final FrameLayout rootLayout,
            @NonNull final FrameLayout contentView,
            @NonNull final AppCompatImageView iconView,
            @NonNull final RadiusLayout radiusLayout,
            @NonNull final FrameLayout frameLayout,
            @NonNull final VectorTextView textView,
            @NonNull final FrameLayout footerLayout) {
        this.variant = 1;
        this.rootLayout = rootLayout;
        this.contentView = contentView;
        this.iconView = iconView;
        this.radiusLayout = radiusLayout;
        this.frameLayout = frameLayout;
        this.textView = textView;
        this.footerLayout = footerLayout;
    }
}
