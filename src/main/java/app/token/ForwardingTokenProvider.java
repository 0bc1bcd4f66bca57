/*
 * Forwards every TokenProvider call to the wrapped delegate unchanged; saveToken first rejects a
 * null token.
 */
package app.token;

import app.feature.FeatureStatus;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardingTokenProvider implements TokenProvider {
    public final TokenProvider delegate;

    public ForwardingTokenProvider(TokenProvider delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void saveToken(String token) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.delegate.saveToken(token);
    }

    @Override
    public final FeatureStatus getConfig() {
        return this.delegate.getConfig();
    }

    @Override
    public final String getFcmToken() {
        return this.delegate.getFcmToken();
    }

    @Override
    public final boolean isEnabled() {
        return this.delegate.isEnabled();
    }
}
