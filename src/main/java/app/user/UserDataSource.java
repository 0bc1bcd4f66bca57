/*
 * Suspending contract for reading an AuthUser and a Business, each returned wrapped in a Response.
 */
package app.user;

import com.pelvonor.pagarbook.jaldador.components.Response;

import app.account.AuthUser;
import app.account.Business;

import kotlin.coroutines.Continuation;

public interface UserDataSource {
    Object getAuthResponse(Continuation<? super Response<AuthUser>> continuation);

    Object getCachedAuthResponse(Continuation<? super Response<Business>> continuation);
}
