/*
 * Gathers the views of a search screen under a LinearLayout root: a submit button, a search field,
 * close and clear icons, a recycler view, title and subtitle texts, and a nested app bar binding.
 * The constructor supplies all of them and stores them without lookups.
 */
package app.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    @Override
    public View getRoot() {
        // getRoot exposes the LinearLayout and not the app bar; the app bar's root is reached
        // through appBarBinding.getRoot().
        return this.rootLayout;
    }

    @NonNull
    public final Button submitButton;

    @NonNull
    public final EditText searchField;

    @NonNull
    public final ImageView closeIcon;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The nested AppBarBinding in turn holds a ToolbarOverlayBinding, so toolbar views sit two
     * levels down, as in appBarBinding.toolbarBinding.toolbar.
     */
    @NonNull
    public final AppBarBinding appBarBinding;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final LinearLayout rootLayout;

    public SearchListBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final Button submitButton,
            @NonNull final EditText searchField,
            @NonNull final ImageView closeIcon,
            @NonNull final ImageView clearIcon,
            @NonNull final RecyclerView recyclerView,
            @NonNull final AppBarBinding appBarBinding,
            @NonNull final TextView titleText,
            @NonNull final TextView subtitleText) {
        this.rootLayout = rootView;
        this.submitButton = submitButton;
        this.searchField = searchField;
        this.closeIcon = closeIcon;
        this.clearIcon = clearIcon;
        this.recyclerView = recyclerView;
        this.appBarBinding = appBarBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
