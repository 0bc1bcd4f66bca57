/*
 * Contract for subscription data: activating a trial, and fetching the user config for a build
 * number with an optional forced refresh. Each is a suspend-style call that returns a Response.
 */
package app.staff.subscription;

import com.pelvonor.pagarbook.jaldador.components.Response;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import kotlin.coroutines.Continuation;
import app.jaldador.UserConfig;

public interface SubscriptionDataSource {
   Object activateTrial(Continuation<? super Response<Subscription>> continuation);

   Object getUserConfig(int buildNumber, boolean forceRefresh, Continuation<? super Response<UserConfig>> continuation);
}
