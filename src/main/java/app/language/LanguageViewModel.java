/*
 * Holds the language list for LanguageSelectionFragment as a lazily created MutableLiveData. The
 * first read of languages creates the live data and launches LoadLanguagesBlock in viewModelScope.
 * Loading therefore starts on demand, runs once per view model, and is cancelled when the view
 * model is cleared.
 */
package app.language;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;

public final class LanguageViewModel extends ViewModel {
    public final Lazy languages;

    public LanguageViewModel() {
        // Lazily creates the live data and starts loading the languages into it
        final class LanguagesFactory extends Lambda implements Function0 {
            public LanguagesFactory() {
                super(0);
            }

            @Override
            public final Object invoke() {
                MutableLiveData liveData = new MutableLiveData<>();
                LanguageViewModel viewModel = LanguageViewModel.this;
                // Launched with an empty context and default start. The block receives the view
                // model itself, not this liveData.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadLanguagesBlock(viewModel, null));
                return liveData;
            }
        }
        LanguagesFactory factory = new LanguagesFactory();
        this.languages = LazyKt.lazy(factory);
    }
}
