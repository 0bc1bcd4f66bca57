package app.staff.subscription;

import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;

import app.continuation.Continuation;
import app.jaldador.UserConfig;
import app.http.Get;
import app.http.Post;
import app.http.Query;

/**
 * Paths are relative to the client's base URL. Trial activation sends no request body.
 */
public interface SubscriptionService {
   @Post("/ams/face-biometric/subscriptions/activate-trial")
   Object activateTrial(Continuation<? super Subscription> continuation);

   /**
    * buildNumber is sent as the buildNumber query parameter.
    */
   @Get("/ams/face-biometric/user-config")
   Object getUserConfig(@Query("buildNumber") int buildNumber, Continuation<? super UserConfig> continuation);
}
