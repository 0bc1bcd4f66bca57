package app.language;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import core.Lazy;
import coroutines.CoroutineLauncher;
import functions.Callback;
import lambdas.ContinuationBase;
import scopes.ViewModelScopes;

public final class LanguageViewModel extends ViewModel {
    public final Lazy languages;

    /**
     * The first read of `languages` creates the live data and starts loading in viewModelScope;
     * nothing loads at construction. Loading is cancelled when the ViewModel is cleared.
     */
    public LanguageViewModel() {
        // Lazily creates the live data and starts loading the languages into it
        final class LanguagesFactory extends ContinuationBase implements Callback {
            public LanguagesFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                MutableLiveData liveData = new MutableLiveData<>();
                LanguageViewModel viewModel = LanguageViewModel.this;
                CoroutineLauncher.launch(ViewModelScopes.viewModelScope(viewModel), null, new LoadLanguagesBlock(viewModel, null), 3);
                return liveData;
            }
        }
        LanguagesFactory factory = new LanguagesFactory();
        this.languages = new Lazy<>(factory);
    }
}
