/*
 * Groups the parts of a list screen under one LinearLayout root: an action button, a recycler
 * view, its swipe-to-refresh container, and a nested ChangeThresholdSheetBinding.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

public final class ListRefreshBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public final BasicButton actionButton;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    /**
     * The nested binding carries its own root and fields, so its save button, input and title are
     * reached through it and not through this class.
     */
    @NonNull
    public final ChangeThresholdSheetBinding headerBinding;

    @NonNull
    public final LinearLayout rootLayout;

    public ListRefreshBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final BasicButton actionButton,
            @NonNull final RecyclerView recyclerView,
            @NonNull final SwipeRefreshLayout swipeRefresh,
            @NonNull final ChangeThresholdSheetBinding headerBinding) {
        this.rootLayout = rootView;
        this.actionButton = actionButton;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.headerBinding = headerBinding;
    }
}
