package app.user;

import functions.Callback;

import reflection.ContinuationBase;

/* compiled from: UserLocalSource.kt */
public final class AuthResponseKey extends ContinuationBase implements Callback {
    public AuthResponseKey() {
        super(0);
    }

    @Override // functions.Callback
    public final Object invoke() {
        // The same key that GetAuthResponseTask and SaveAuthResponseTask use. It must stay in step
        // with them.
        return "KEY_AUTH_RESPONSE";
    }
}
