package observers;

import androidx.lifecycle.Observer;

import java.util.List;

import app.language.LanguageSelectionFragment;

/** The language picker's list observer (kind 5, target the fragment): shows the languages as they load. */
public final class DispatchingObserver implements Observer<Object> {
    public final Object target;
    public final int kind;

    public DispatchingObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        LanguageSelectionFragment.populateLanguages((LanguageSelectionFragment) target, (List) value);
    }
}
