/*
 * Checks isSubscriptionValid: only the first FACE_BIOMETRIC entry decides the result, a cancelled
 * one still counts as valid, a pending one does not, and null gives false.
 */
package app.subscription;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelvonor.pagarbook.jaldador.subscription.model.Subscription;
import java.util.List;
import org.junit.Test;

/** The subscription gate's rule: only the first face-biometric subscription counts, and only while usable. */
public class SubscriptionRulesTest {
    /**
     * Gson parses leniently here, so the tests' unquoted names and values are accepted.
     */
    private static List<Subscription> subscriptions(String json) {
        return new Gson().fromJson(json, new TypeToken<List<Subscription>>() { }.getType());
    }

    @Test
    public void onlyTheFirstFaceBiometricSubscriptionDecides() {
        // With no FACE_BIOMETRIC entry the result is false, even if another type is active.
        assertFalse(SubscriptionUtilsKt.isSubscriptionValid(subscriptions("[{type:WEB_APP,status:ACTIVE}]")));
        // The expired WEB_APP entry is ignored, and a cancelled FACE_BIOMETRIC entry still passes.
        assertTrue(SubscriptionUtilsKt.isSubscriptionValid(subscriptions("[{type:WEB_APP,status:EXPIRED},{type:FACE_BIOMETRIC,status:CANCELLED}]")));
        // The first FACE_BIOMETRIC entry is pending, so the active one after it is never looked
        // at.
        assertFalse(SubscriptionUtilsKt.isSubscriptionValid(subscriptions("[{type:FACE_BIOMETRIC,status:PENDING},{type:FACE_BIOMETRIC,status:ACTIVE}]")));
        assertFalse(SubscriptionUtilsKt.isSubscriptionValid(null));
    }
}
