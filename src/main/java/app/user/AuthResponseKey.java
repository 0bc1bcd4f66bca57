/*
 * No-argument function object whose invoke returns the preference key string "KEY_AUTH_RESPONSE".
 */
package app.user;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/* compiled from: UserLocalSource.kt */
public final class AuthResponseKey extends Lambda implements Function0 {
    public AuthResponseKey() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        return "KEY_AUTH_RESPONSE";
    }
}
