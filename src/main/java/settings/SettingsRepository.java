/*
 * A contract for the two settings calls in suspend form: each takes a Continuation and yields a
 * Response that wraps its result type.
 */
package settings;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.coroutines.Continuation;
import app.jaldador.FaceBiometricSettings;
import settings2.LanguageChange;

public interface SettingsRepository {
    Object fetchNortaTro(boolean z, Continuation<? super Response<FaceBiometricSettings>> continuation);

    Object fetchProfile(int i2, Continuation<? super Response<LanguageChange>> continuation);
}
