/*
 * Inflates the face bottom sheet into a FrameLayout root and binds ten named children: two
 * buttons, close and photo images, a button row, a container, a loading block with its text, and
 * name and type texts. inflate checks them one after another in a fixed order and builds the
 * binding only when all ten exist. Otherwise it throws a NullPointerException naming the first
 * missing id. Each field keeps its widget's concrete type, so callers need no casts, and the class
 * has no variant field.
 */
package app.binding;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvonor.pagarbook.jaldador.R;

public final class FaceSheetBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final Button primaryButton;

    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView photoView;

    @NonNull
    public final LinearLayout buttonRow;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final LinearLayout loadingLayout;

    @NonNull
    public final TextView loadingText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final FrameLayout rootLayout;

    public FaceSheetBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final Button primaryButton,
            @NonNull final Button secondaryButton,
            @NonNull final ImageView closeIcon,
            @NonNull final ImageView photoView,
            @NonNull final LinearLayout buttonRow,
            @NonNull final LinearLayout containerLayout,
            @NonNull final LinearLayout loadingLayout,
            @NonNull final TextView loadingText,
            @NonNull final TextView nameText,
            @NonNull final TextView typeText) {
        this.rootLayout = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeIcon = closeIcon;
        this.photoView = photoView;
        this.buttonRow = buttonRow;
        this.containerLayout = containerLayout;
        this.loadingLayout = loadingLayout;
        this.loadingText = loadingText;
        this.nameText = nameText;
        this.typeText = typeText;
    }

    @NonNull
    public static FaceSheetBinding inflate(
          @NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup parent) {
        // The parent is used only to build layout params for the root because attachToRoot is
        // false; the caller must attach the returned root itself.
        View root = layoutInflater.inflate(R.layout.fragment_bottom_sheet_face, parent, false);
        // id always names the view being looked up next, and when a check fails control drops past
        // the nested ifs with id still set to that view. For instance, if tv_loading is absent,
        // the first seven lookups succeed, id holds tv_loading, and the message reports it.
        int id = R.id.btn_primary;
        Button button = (Button) ViewBindings.findChildViewById(root, R.id.btn_primary);
        if (button != null) {
            id = R.id.btn_secondary;
            Button button2 = (Button) ViewBindings.findChildViewById(root, R.id.btn_secondary);
            if (button2 != null) {
                id = R.id.iv_close;
                ImageView image = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_close);
                if (image != null) {
                    id = R.id.iv_photo;
                    ImageView image2 = (ImageView) ViewBindings.findChildViewById(root, R.id.iv_photo);
                    if (image2 != null) {
                        id = R.id.ll_buttons;
                        LinearLayout layout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_buttons);
                        if (layout != null) {
                            id = R.id.ll_container;
                            LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_container);
                            if (containerLayout != null) {
                                id = R.id.ll_loading;
                                LinearLayout loadingLayout = (LinearLayout) ViewBindings.findChildViewById(root, R.id.ll_loading);
                                if (loadingLayout != null) {
                                    id = R.id.tv_loading;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.tv_loading);
                                    if (textView != null) {
                                        id = R.id.tv_name;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_name);
                                        if (textView2 != null) {
                                            id = R.id.tv_type;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(root, R.id.tv_type);
                                            if (textView3 != null) {
                                                // The root is cast to FrameLayout, so the layout's
                                                // top element must be a FrameLayout or this line
                                                // throws ClassCastException.
                                                return new FaceSheetBinding(
                                                        (FrameLayout) root,
                                                        button,
                                                        button2,
                                                        image,
                                                        image2,
                                                        layout,
                                                        containerLayout,
                                                        loadingLayout,
                                                        textView,
                                                        textView2,
                                                        textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only a lookup that returned null leads here, and the missing view ends inflation with an
        // exception instead of a partial binding.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
