/*
 * Holds references to the views of one language row: an outer card, an inner card, a radio button
 * and a label. getRoot returns rootView. The constructor does not check how cardView relates to
 * rootView, so it may be the same view or a child.
 */
package databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/** View binding of item_language. */
public final class ItemLanguageBinding implements ViewBinding {
    public final MaterialCardView rootView;
    public final MaterialCardView cardView;
    public final RadioButton rbLanguage;
    public final TextView tvText;

    public ItemLanguageBinding(MaterialCardView rootView, MaterialCardView cardView, RadioButton rbLanguage, TextView tvText) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.rbLanguage = rbLanguage;
        this.tvText = tvText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
