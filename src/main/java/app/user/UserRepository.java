package app.user;

import com.pelvonor.pagarbook.jaldador.components.Response;

import app.account.AuthUser;
import app.account.Business;

import kotlin.jvm.internal.Intrinsics;

import common.CoroutineLauncher;

import java.util.Objects;

import kotlinx.coroutines.Dispatchers;

import kotlin.coroutines.Continuation;

/**
 * Delegates to UserLocalSource. The constructor rejects a null source.
 */
public final class UserRepository implements UserDataSource {
    public final UserLocalSource localSource;

    public UserRepository(UserLocalSource userLocalSource) {
        Intrinsics.checkNotNullParameter(userLocalSource, "localSource");
        this.localSource = userLocalSource;
    }

    @Override // app.user.UserDataSource
    public Object getCachedAuthResponse(Continuation<? super Response<Business>> continuation) {
        // There is no dispatcher switch here, unlike getAuthResponse.
        return this.localSource.getAuthUser(continuation);
    }

    @Override // app.user.UserDataSource
    public Object getAuthResponse(Continuation<? super Response<AuthUser>> continuation) {
        UserLocalSource userLocalSource = this.localSource;
        Objects.requireNonNull(userLocalSource);
        // Runs the BusinessCoroutine lookup on the IO dispatcher, off the caller's thread.
        return CoroutineLauncher.withContext(Dispatchers.IO, new BusinessCoroutine(userLocalSource, null), continuation);
    }
}
