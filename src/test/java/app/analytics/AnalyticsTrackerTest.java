/*
 * Runs under Robolectric with a test application and a local backend. One test signs a user in and
 * checks that each fake sender recorded the expected events and user properties. The other checks
 * that an event value no sender can hold is reported to Crashlytics instead. setUp empties every
 * sender's records, so each test sees only its own.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import com.amplitude.api.Amplitude;
import com.facebook.GraphRequest;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.pelvonor.pagarbook.jaldador.SdkTestApp;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/** What the screens track reaches every sender the app's start built. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class AnalyticsTrackerTest {
    private static final String PHONE = "9876543210";
    private BackendServer backend;
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        FirebaseAnalytics.getInstance(context).events.clear();
        FirebaseAnalytics.getInstance(context).userProperties.clear();
        Amplitude.getInstance().events.clear();
        AppEventsLogger.events.clear();
        GraphRequest.sent.clear();
        FirebaseCrashlytics.getInstance().recordedExceptions.clear();
    }

    @After
    public void tearDown() {
        SdkTestApp.stopHost();
        backend.stop();
    }

    @Test
    public void signInEventsAndPropertiesReachEverySender() throws Exception {
        backend.addUser(PHONE, "Asha", "business");
        backend.addBusiness(PHONE, "Asha Stores");
        TestUtil.signIn(backend, PHONE);
        // Facebook's user properties go out on its logger's own executor.
        TestUtil.waitUntil(() -> SdkTestApp.marketingSdkData().contains("Phone Number") && GraphRequest.sent.toString().contains("Phone Number"));

        // Firebase gets the snake_case event name, while Amplitude, Facebook and the marketing SDK
        // get the title-case one.
        assertTrue(FirebaseAnalytics.getInstance(context).events.contains("viewed_otp_page"));
        assertEquals(PHONE, FirebaseAnalytics.getInstance(context).userProperties.get("phone_number"));
        assertTrue(Amplitude.getInstance().events.contains("Viewed OTP Page"));
        assertTrue(AppEventsLogger.events.contains("Viewed OTP Page"));
        // Facebook's user properties go out as a Graph request whose recorded form starts with
        // 0/user_properties. On failure, the message lists all sent requests.
        assertTrue(GraphRequest.sent.toString(), GraphRequest.sent.stream().anyMatch(r -> r.startsWith("0/user_properties ") && r.contains("Phone Number")));
        // Amplitude keeps user properties as a JSON object, and optString gives an empty string
        // for a missing key, which fails the match.
        assertEquals(PHONE, Amplitude.getInstance().userProperties.optString("Phone Number"));
        String sdk = SdkTestApp.marketingSdkData();
        assertTrue(sdk, sdk.contains("Viewed OTP Page"));
        assertTrue(sdk, sdk.contains("USER_ATTRIBUTE_UNIQUE_ID"));
    }

    @Test
    public void aValueNoSenderCanHoldStopsTheChainAndIsReported() {
        // A plain Object is a value no sender can hold, so Amplitude records no event. Because
        // setUp cleared Crashlytics, exactly one recorded exception means the failure was reported
        // once.
        AnalyticsTracker.INSTANCE.trackEvent("Clicked Face Action", Collections.singletonMap("Source", new Object()));

        assertFalse(Amplitude.getInstance().events.contains("Clicked Face Action"));
        assertEquals(1, FirebaseCrashlytics.getInstance().recordedExceptions.size());
    }
}
