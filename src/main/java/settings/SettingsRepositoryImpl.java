package settings;

import com.pelvonor.pagarbook.jaldador.components.Response;

import continuation.Continuation;
import coroutines.CoroutineLauncher;
import dispatch.Dispatchers;
import app.jaldador.FaceBiometricSettings;
import settings2.LanguageChange;
import app.util.Intrinsics;

public final class SettingsRepositoryImpl implements SettingsRepository {
    public final SettingsNetworkSource networkSource;

    public SettingsRepositoryImpl(SettingsNetworkSource settingsNetworkSource) {
        Intrinsics.checkNotNullParameter(settingsNetworkSource, "networkSource");
        this.networkSource = settingsNetworkSource;
    }

    @Override // settings.SettingsRepository
    public final Object fetchNortaTro(boolean z, Continuation<? super Response<FaceBiometricSettings>> continuation) {
        SettingsNetworkSource settingsNetworkSource = this.networkSource;
        // The job runs on the IO dispatcher, off the caller's thread. It is built with no
        // continuation, and the caller's continuation goes to withContext instead.
        return CoroutineLauncher.withContext(Dispatchers.IO, new FaceBiometricSettingsJob(settingsNetworkSource, z, (Continuation) null), continuation);
    }

    @Override // settings.SettingsRepository
    public final Object fetchProfile(int i2, Continuation<? super Response<LanguageChange>> continuation) {
        SettingsNetworkSource settingsNetworkSource = this.networkSource;
        // Same pattern for the profile call. i2 is passed to the job unchanged.
        return CoroutineLauncher.withContext(Dispatchers.IO, new LanguageSettingsJob(settingsNetworkSource, i2, (Continuation) null), continuation);
    }
}
