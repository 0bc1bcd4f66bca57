/*
 * One card in the language grid, rendered through Groupie's BindableItem with the item_language
 * layout. Each item is built with a fixed selected flag, so a change of selection is shown by
 * rebuilding the items rather than updating this one. A click hands the item's language to
 * onSelected.
 */
package app.language;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import androidx.viewbinding.ViewBinding;
import androidx.core.content.ContextCompat;
import kotlin.Unit;
import databinding.ItemLanguageBinding;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import com.xwray.groupie.viewbinding.BindableItem;

public final class LanguageItem extends BindableItem {

    public final Language language;
    public final boolean selected;
    /**
     * Called with language on click; LanguageSelectionFragment passes a LanguageSelectedAction
     * here.
     */
    public final Function1<Language, Unit> onSelected;

    public LanguageItem(Language language, boolean selected, Function1<? super Language, Unit> onSelected) {
        super();
        Intrinsics.checkNotNullParameter(language, "languages");

        this.language = language;
        this.selected = selected;
        this.onSelected = (Function1<Language, Unit>) onSelected;
    }

    @Override
    public final void bind(ViewBinding viewBinding, int position) {
        ItemLanguageBinding binding = (ItemLanguageBinding) viewBinding;
        Intrinsics.checkNotNullParameter(binding, "viewBinding");
        Language languageItem = this.language;
        boolean isSelected = this.selected;

        binding.tvText.setText(languageItem.getName());
        // The checked state and the stroke color both follow selected: blue_primary when true,
        // grey when false.
        binding.rbLanguage.setChecked(isSelected);

        binding.cardView.setStrokeColor(ContextCompat.getColor(binding.rootView.getContext(), isSelected ? R.color.blue_primary : R.color.grey));

        // A new listener is set on every bind and captures the position passed to that bind.
        binding.rootView.setOnClickListener(new LanguageItemClickListener(position, this));
    }

    @Override
    public final ViewBinding createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The layout root is itself the card, so it is passed as both the root and the cardView of
        // the binding.
        MaterialCardView cardView = (MaterialCardView) view;
        // id tracks the last view looked up, so the exception names the first missing child. For
        // example, it names tv_text when the radio button exists but the text view does not.
        int id = R.id.rb_language;
        RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(view, R.id.rb_language);
        if (radioButton != null) {
            id = R.id.tv_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_text);
            if (textView != null) {
                return new ItemLanguageBinding(cardView, cardView, radioButton, textView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_language;
    }
}
