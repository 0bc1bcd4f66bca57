package auth;

import app.util.NullChecks;

/**
 * Wraps the service so it can be injected as one value. A null service fails at construction.
 */
public final class AuthServiceHolder {
    public final AuthService service;

    public AuthServiceHolder(AuthService service) {
        NullChecks.checkParameterNotNull(service, "service");
        this.service = service;
    }
}
