/*
 * Implements the user data contract by handing each call straight to a UserLocalSource, adding no
 * caching or mapping of its own.
 */
package app.user;

import com.pelvonor.pagarbook.jaldador.components.Response;

import app.account.AuthUser;
import app.account.Business;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.Continuation;

public final class UserRepository implements UserDataSource {
    public final UserLocalSource localSource;

    /**
     * The local source is required; a null argument throws here.
     */
    public UserRepository(UserLocalSource userLocalSource) {
        Intrinsics.checkNotNullParameter(userLocalSource, "localSource");
        this.localSource = userLocalSource;
    }

    @Override // app.user.UserDataSource
    public Object getCachedAuthResponse(Continuation<? super Response<Business>> continuation) {
        // The business of the stored session, read on the IO dispatcher.
        return BusinessCoroutineKt.getBusiness(this.localSource, continuation);
    }

    @Override // app.user.UserDataSource
    public Object getAuthResponse(Continuation<? super Response<AuthUser>> continuation) {
        // Returns whatever Response the local source produces for the auth user.
        return this.localSource.getAuthUser(continuation);
    }
}
