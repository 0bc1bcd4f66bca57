/*
 * Retrofit endpoints for face-biometric subscriptions. A POST activates a trial and returns a
 * Subscription; a GET returns the UserConfig for the buildNumber query parameter.
 */
package app.staff.subscription;

import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import kotlin.coroutines.Continuation;
import app.jaldador.UserConfig;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface SubscriptionService {
   @POST("/ams/face-biometric/subscriptions/activate-trial")
   Object activateTrial(Continuation<? super Subscription> continuation);

   @GET("/ams/face-biometric/user-config")
   Object getUserConfig(@Query("buildNumber") int buildNumber, Continuation<? super UserConfig> continuation);
}
