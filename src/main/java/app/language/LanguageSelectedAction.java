/*
 * Runs when a language card is tapped. It records the choice on the fragment, enables the continue
 * button and rebuilds the grid so the highlight moves. selectedLanguage must be set before
 * populateLanguages runs, because that call compares each language with it to set the selected
 * flag.
 */
package app.language;

import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.binding.ListBinding;

public final class LanguageSelectedAction extends Lambda implements Function1 {
    public final LanguageSelectionFragment fragment;
    public final List<Language> languages;

    public LanguageSelectedAction(LanguageSelectionFragment fragment, List<Language> languages) {
        super(1);
        this.fragment = fragment;
        this.languages = languages;
    }

    @Override
    public final Object invoke(Object o) {
        Language it = (Language) o;
        Intrinsics.checkNotNullParameter(it, "it");
        LanguageSelectionFragment fragment = this.fragment;
        fragment.selectedLanguage = it;

        ListBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((BasicButton) binding.group).setAlpha(1.0F);

        ListBinding listBinding = this.fragment.binding;
        if (listBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((BasicButton) listBinding.group).getButton().setClickable(true);
        // Reuses the list captured at construction, so the grid keeps its order and only the
        // selection changes.
        LanguageSelectionFragment.populateLanguages(this.fragment, languages);
        return Unit.INSTANCE;
    }
}
