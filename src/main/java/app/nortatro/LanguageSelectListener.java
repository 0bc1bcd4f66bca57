/*
 * Kotlin one-argument callback for a language row tap. It records the tapped language on the
 * sheet, makes the save button fully opaque and clickable, and rebuilds all rows from the same
 * list so that only the new choice shows as selected.
 */
package app.nortatro;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.ui.binding.FlexLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import java.util.List;

public final class LanguageSelectListener extends Lambda implements Function1 {
    public final LanguageBottomSheet fragment;
    public final List<Language> languages;

    public LanguageSelectListener(LanguageBottomSheet fragment, List<Language> languages) {
        super(1);
        this.fragment = fragment;
        this.languages = languages;
    }

    @Override
    public final Object invoke(Object obj) {
        Language language = (Language) obj;
        // A null argument throws here, before the sheet's selection changes.
        Intrinsics.checkNotNullParameter(language, "it");
        this.fragment.selectedLanguage = language;

        FlexLayoutBinding flexLayoutBinding = this.fragment.binding;
        if (flexLayoutBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) flexLayoutBinding.container).setAlpha(1.0f);

        FlexLayoutBinding flexLayoutBinding2 = this.fragment.binding;
        if (flexLayoutBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((Button) flexLayoutBinding2.container).setClickable(true);
        // Rebuilding from the stored list redraws every row against the new selectedLanguage; no
        // row is updated in place.
        LanguageBottomSheet.populateLanguages(this.fragment, this.languages);
        // Returns Unit because Function1 must return an Object.
        return Unit.INSTANCE;
    }
}
