/*
 * Contract for a suspending logout that reports its outcome as a Response of Unit.
 */
package app.logout;

import com.pelvonor.pagarbook.jaldador.components.Response;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface LogoutSource {
    Object logout(Continuation<? super Response<Unit>> continuation);
}
