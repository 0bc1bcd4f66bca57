/*
 * Holds state for the settings calls: the repository plus two LiveData holders, each created
 * lazily by a shared factory the first time its getter runs and reused after that.
 */
package settings;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import app.jaldador.FaceBiometricSettings;
import kotlin.Lazy;
import kotlin.LazyKt;
import settings2.LanguageChange;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsViewModel extends ViewModel {
    public final Lazy nortaTroLiveData$delegate;
    public final Lazy profileLiveData$delegate;
    public final SettingsRepository settingsRepository;

    public SettingsViewModel(SettingsRepository settingsRepository2) {
        Intrinsics.checkNotNullParameter(settingsRepository2, "settingsRepository");
        this.settingsRepository = settingsRepository2;
        // Kotlin's lazy() with no mode synchronizes first access, so concurrent getter calls still
        // create only one LiveData per holder.
        this.nortaTroLiveData$delegate = LazyKt.lazy(NortaTroStateFactory.INSTANCE);
        this.profileLiveData$delegate = LazyKt.lazy(ProfileStateFactory.INSTANCE);
    }

    public final MutableLiveData<ResponseWrapper<FaceBiometricSettings>> getNortaTroLiveData() {
        return (MutableLiveData) this.nortaTroLiveData$delegate.getValue();
    }

    public final MutableLiveData<ResponseWrapper<LanguageChange>> getProfileLiveData() {
        return (MutableLiveData) this.profileLiveData$delegate.getValue();
    }
}
