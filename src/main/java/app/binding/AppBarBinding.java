/*
 * Holds an app bar layout together with the binding for the toolbar and overlay nested inside it,
 * so callers reach both through one object; nothing is inflated here.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.appBar;
    }

    @NonNull
    public final ToolbarOverlayBinding toolbarBinding;

    @NonNull
    public final AppBarLayout appBar;

    public AppBarBinding(@NonNull AppBarLayout appBar, @NonNull ToolbarOverlayBinding toolbarBinding) {
        this.appBar = appBar;
        this.toolbarBinding = toolbarBinding;
    }
}
