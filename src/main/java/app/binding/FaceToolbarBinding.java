/*
 * Inflates the face recognition toolbar layout, binding its low-battery holder into a ListBinding
 * first and then pairing that with the toolbar. inflate stops at the first missing view. A missing
 * child of the holder is reported through the holder's resources, while a missing holder or
 * toolbar is reported through the outer root. A successful inflate always marks the binding as
 * variant 1, and getRoot and getRootLayout return the same root for every variant.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.pelvonor.pagarbook.jaldador.R;

import app.ui.binding.ListBinding;

public final class FaceToolbarBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }

    /**
     * Typed as Object; inflate stores the ListBinding built from the holder here, so callers must
     * cast it back.
     */
    @NonNull
    public final Object errorBinding;

    @NonNull
    public final View toolbar;

    @NonNull
    public final LinearLayout rootLayout;

    // Which of the layouts sharing this binding it was built for.
    public final int variant;

    public FaceToolbarBinding(
        @NonNull final LinearLayout rootLayout,
        @NonNull final Object errorBinding,
        @NonNull final View toolbar,
        final int variant) {
        this.variant = variant;
        this.rootLayout = rootLayout;
        this.errorBinding = errorBinding;
        this.toolbar = toolbar;
    }

    @NonNull
    public static FaceToolbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        View root = layoutInflater.inflate(R.layout.toolbar_face_recognition, null, false);
        int id = R.id.holder_low_battery;
        View inner = ViewBindings.findChildViewById(root, R.id.holder_low_battery);
        // The labelled block lets a missing toolbar skip the holder's throw and fall to the outer
        // one with id set to the toolbar. A null holder skips the block entirely, with id still
        // naming holder_low_battery.
        missingView: {
            if (inner != null) {
                int innerId = R.id.iv_close;
                ImageView image = (ImageView) ViewBindings.findChildViewById(inner, R.id.iv_close);
                if (image != null) {
                    // The holder itself is cast and passed twice to ListBinding, once as its root
                    // and once as a layout field.
                    LinearLayout layout = (LinearLayout) inner;
                    innerId = R.id.tv_error;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inner, R.id.tv_error);
                    if (textView != null) {
                        ListBinding binding = new ListBinding((LinearLayout) inner, image, layout, textView, 3);
                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(root, R.id.toolbar);
                        if (toolbar != null) {
                            return new FaceToolbarBinding((LinearLayout) root, binding, toolbar, 1);
                        }
                        id = R.id.toolbar;
                        break missingView;
                    }
                }
                // A child of the included low-battery holder is missing.
                String resourceName = inner.getResources().getResourceName(innerId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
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
