/*
 * Combines a frame root with a nested face toolbar binding, an icon, a content layout and a tab
 * layout; the constructor assembles it from views already found elsewhere.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;

public final class FaceTabsBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final FrameLayout rootLayout;

    /**
     * Keeps the whole nested binding rather than only its root view, so callers reach the
     * toolbar's own fields through it.
     */
    @NonNull
    public final FaceToolbarBinding toolbarBinding;

    public FaceTabsBinding(
            @NonNull final FrameLayout rootView,
            @NonNull final FaceToolbarBinding toolbarBinding,
            @NonNull final ImageView icon,
            @NonNull final LinearLayout contentLayout,
            @NonNull final TabLayout tabLayout) {
        this.rootLayout = rootView;
        this.toolbarBinding = toolbarBinding;
        this.icon = icon;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
    }
}
