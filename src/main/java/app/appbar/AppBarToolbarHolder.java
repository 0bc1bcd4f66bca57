/*
 * Holds an app bar layout and its material toolbar together as a view binding.
 */
package app.appbar;

import android.view.View;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarToolbarHolder implements androidx.viewbinding.ViewBinding {

    public final AppBarLayout appBarLayout;

    public final MaterialToolbar toolbar;

    public AppBarToolbarHolder(AppBarLayout appbarlayout, MaterialToolbar materialtoolbar) {
        appBarLayout = appbarlayout;
        toolbar = materialtoolbar;
    }

    /**
     * Returning the app bar layout rather than the toolbar makes it the view that callers attach
     * as this binding's root.
     */
    @Override
    public final View getRoot() {
        return appBarLayout;
    }
}
