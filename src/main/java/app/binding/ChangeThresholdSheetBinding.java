/*
 * Inflates the change-threshold bottom sheet and binds its save button, threshold input and title,
 * throwing as soon as one is absent. The static inflate method is the only builder shown, and it
 * always tags the binding as variant 0. getRoot and getRootLayout both branch on that tag, and for
 * variants 0 to 2 they hand back the same LinearLayout root.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.appbar.AppBarLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

public final class ChangeThresholdSheetBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        // Variants 0, 1 and 2 all delegate to getRootLayout, which returns the stored root
        // whatever the variant; the default branch is reached only for other variant values.
        switch (this.variant) {
            case 0:
                return getRootLayout();
            case 1:
                return getRootLayout();
            case 2:
                return getRootLayout();
            default:
                return (AppBarLayout) this.rootLayout;
        }
    }

    // Which of the layouts sharing this binding it was built for.
    public final int variant;

    @NonNull
    public final View saveButton;

    @NonNull
    public final View inputField;

    /**
     * Typed as Object, so callers must cast it before using it as text; inflate stores a TextView
     * here.
     */
    @NonNull
    public final Object titleView;

    @NonNull
    public final LinearLayout rootLayout;

    public ChangeThresholdSheetBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final View saveButton,
            @NonNull final View inputField,
            @NonNull final Object titleView,
            final int variant) {
        this.variant = variant;
        this.rootLayout = rootView;
        this.saveButton = saveButton;
        this.inputField = inputField;
        this.titleView = titleView;
    }

    @NonNull
    public static ChangeThresholdSheetBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup parent) {
        // attachToRoot is false, so the parent only supplies layout params, and the caller must
        // add the returned root itself.
        View root = layoutInflater.inflate(R.layout.fragment_bottom_sheet_change_threshold, parent, false);
        // id tracks the view currently being looked up, so when a lookup returns null the
        // exception below names that exact id; lookups stop at the first miss.
        int id = R.id.btn_save;
        BasicButton btnSave = (BasicButton) ViewBindings.findChildViewById(root, R.id.btn_save);
        if (btnSave != null) {
            id = R.id.et_threshold;
            EditText etThreshold = (EditText) ViewBindings.findChildViewById(root, R.id.et_threshold);
            if (etThreshold != null) {
                id = R.id.title;
                TextView title = (TextView) ViewBindings.findChildViewById(root, R.id.title);
                if (title != null) {
                    return new ChangeThresholdSheetBinding((LinearLayout) root, btnSave, etThreshold, title, 0);
                }
            }
        }
        // Reached only when one of the three lookups returned null.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public LinearLayout getRootLayout() {
        switch (this.variant) {
            case 0:
                return this.rootLayout;
            case 1:
                return this.rootLayout;
            default:
                return this.rootLayout;
        }
    }
}
