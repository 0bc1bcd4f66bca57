/*
 * Holds a single AuthService and rejects null at construction.
 */
package auth;

import kotlin.jvm.internal.Intrinsics;

public final class AuthServiceHolder {
    public final AuthService service;

    public AuthServiceHolder(AuthService service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.service = service;
    }
}
