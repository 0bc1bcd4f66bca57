package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout holding an ImageView. getRoot returns the frame, not the image.
 */
public final class ImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final ImageView imageView;

    public ImageBinding(FrameLayout root, ImageView imageView) {
        this.root = root;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
