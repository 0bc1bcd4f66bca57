/*
 * Declares two suspending config operations that each complete with a Response wrapping
 * ConfigData: one saves full data with an enabled flag, the other sets passive liveness.
 */
package app.config;

import com.pelvonor.pagarbook.jaldador.components.Response;

import model.ConfigData;

import kotlin.coroutines.Continuation;

public interface NortaTroRemote {
    Object saveSettings(ConfigData configData, boolean enabled, Continuation<? super Response<ConfigData>> continuation);

    Object updateLiveness(boolean isPassiveLivenessActive, Continuation<? super Response<ConfigData>> continuation);
}
