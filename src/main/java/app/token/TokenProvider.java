package app.token;

import app.feature.FeatureStatus;

/**
 * Reads push-token and SDK state and stores a new push token.
 */
public interface TokenProvider {
    FeatureStatus getConfig();

    String getFcmToken();

    boolean isEnabled();

    void saveToken(String token);
}
