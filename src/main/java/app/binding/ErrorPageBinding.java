/*
 * Gives direct references to the error page's views: a title, a subtitle, a footer and two
 * buttons. getRoot returns the outer view for the host to attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/** View binding of fragment_error_page. */
public final class ErrorPageBinding implements ViewBinding {
    /**
     * The page's outer view, which getRoot returns; the five views after it sit inside it.
     */
    public final View root;
    public final Button btnPrimary;
    public final Button btnSecondary;
    public final TextView tvFooter;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    /**
     * Assigns the views as given, with no checks, so the caller must pass each view from the
     * inflated layout.
     */
    public ErrorPageBinding(View root, Button btnPrimary, Button btnSecondary, TextView tvFooter, TextView tvSubtitle, TextView tvTitle) {
        this.root = root;
        this.btnPrimary = btnPrimary;
        this.btnSecondary = btnSecondary;
        this.tvFooter = tvFooter;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * The ViewBinding contract; hosts return this view, for example from onCreateView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
