package app.config;

import com.pelvonor.pagarbook.jaldador.components.Response;

import model.ConfigData;

import vg.d_2;

/**
 * Each call delivers a Response<ConfigData> through its trailing continuation parameter.
 */
public interface NortaTroRemote {
    Object saveSettings(ConfigData configData, boolean enabled, d_2<? super Response<ConfigData>> continuation);

    Object updateLiveness(boolean isPassiveLivenessActive, d_2<? super Response<ConfigData>> continuation);
}
