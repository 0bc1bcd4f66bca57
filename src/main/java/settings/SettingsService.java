/*
 * A Retrofit interface with two suspend-style HTTP PUT calls; each sends its argument as the
 * request body and delivers the parsed response through the Continuation.
 */
package settings;

import kotlin.coroutines.Continuation;
import app.jaldador.FaceBiometricSettings;
import retrofit2.http.Body;
import retrofit2.http.PUT;
import settings2.LanguageChange;
import settings2.SettingsRequest;

public interface SettingsService {
    @PUT("/ams/face-biometric/settings")
    Object saveNortaTro(@Body SettingsRequest settingsRequest, Continuation<? super FaceBiometricSettings> continuation);

    @PUT("/api/v5/auth/profile")
    Object updateProfile(@Body LanguageChange languageChange, Continuation<? super LanguageChange> continuation);
}
