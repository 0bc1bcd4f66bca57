/*
 * Runs each settings call on the IO dispatcher. Every method switches context with withContext,
 * builds a job around the shared network source and the caller's argument, and runs that job in
 * the new context. The caller's continuation gets the job's Response when it finishes; if the work
 * suspends, the method returns the coroutine suspension marker instead.
 */
package settings;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.Dispatchers;
import app.jaldador.FaceBiometricSettings;
import settings2.LanguageChange;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRepositoryImpl implements SettingsRepository {
    public final SettingsNetworkSource networkSource;

    public SettingsRepositoryImpl(SettingsNetworkSource settingsNetworkSource) {
        Intrinsics.checkNotNullParameter(settingsNetworkSource, "networkSource");
        this.networkSource = settingsNetworkSource;
    }

    @Override // settings.SettingsRepository
    public final Object fetchNortaTro(boolean z, Continuation<? super Response<FaceBiometricSettings>> continuation) {
        // The source is copied into a local so the lambda captures it rather than this repository.
        SettingsNetworkSource settingsNetworkSource = this.networkSource;
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Response<FaceBiometricSettings>>, Object>) (scope, job) -> new FaceBiometricSettingsJob(settingsNetworkSource, z).run(job), continuation);
    }

    @Override // settings.SettingsRepository
    public final Object fetchProfile(int i2, Continuation<? super Response<LanguageChange>> continuation) {
        SettingsNetworkSource settingsNetworkSource = this.networkSource;
        return BuildersKt.withContext(Dispatchers.getIO(), (Function2<CoroutineScope, Continuation<? super Response<LanguageChange>>, Object>) (scope, job) -> new LanguageSettingsJob(settingsNetworkSource, i2).run(job), continuation);
    }
}
