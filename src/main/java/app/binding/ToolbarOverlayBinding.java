/*
 * Stores a toolbar view and an overlay view under a variant tag set by the caller. getRoot returns
 * the toolbar field for every variant. It casts that field to MaterialToolbar for variant 1 and to
 * BalloonAnchorOverlayView for any value other than 0 or 1.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;
import com.skydoves.balloon.overlay.BalloonAnchorOverlayView;

public final class ToolbarOverlayBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        switch (this.variant) {
            case 0:
                return this.toolbar;
            case 1:
                return (MaterialToolbar) this.toolbar;
            default:
                return (BalloonAnchorOverlayView) this.toolbar;
        }
    }

    @NonNull
    public final View toolbar;

    @NonNull
    public final View overlayView;

    // Which of the layouts sharing this binding it was built for.
    public final int variant;

    /**
     * The variant passed here must match the runtime type of toolbar, because getRoot casts the
     * toolbar according to it.
     */
    public ToolbarOverlayBinding(
            @NonNull final View toolbar,
            @NonNull final View overlayView,
            final int variant) {
        this.variant = variant;
        this.toolbar = toolbar;
        this.overlayView = overlayView;
    }
}
