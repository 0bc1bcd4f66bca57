/*
 * Keeps only the CoordinatorLayout root and one TextView. The tab layout, toolbar and pager given
 * to the constructor are accepted but not stored.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final TextView textView;

    public TabsBinding(CoordinatorLayout root, TabLayout tabLayout, MaterialToolbar toolbar, TextView textView, ViewPager viewPager) {
        this.root = root;
        this.textView = textView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
