/*
 * Robolectric tests of the splash screen's subscription gate, run against a local backend server
 * that each test starts fresh and tearDown stops. setUp seeds a user with a business and writes
 * logged-in prefs, including an auth token the backend itself issued through OTP verification.
 * Each test changes the backend (grantSubscription, stop, start) and then calls launch, which
 * builds a new SplashActivity and polls until the gate has either shown a page or queued an
 * activity start. The assertions then read the page title, the started intent, the prefs or the
 * backend's recorded trial requests and leads.
 */
package com.pelvonor.pagarbook.jaldador.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import com.belvivex.facerecognition.FaceRecognitionActivity;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import java.io.File;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash of a signed-in user against the backend stand-in: the subscription gate and its pages. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Used as the backend user key, as the prefs phone number and as the "Phone" value expected in
     * the trial lead.
     */
    private static final String PHONE = "9876543210";
    private BackendServer backend;
    private SplashActivity splash;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        backend.addUser(PHONE, "Asha", "business");
        backend.addBusiness(PHONE, "Asha Stores");
        // commit writes synchronously, so every value is stored before launch creates the activity
        // that reads them.
        TestUtil.prefs().edit().putBoolean("KEY_LOGGED_IN", true).putString("KEY_PHONE_NUMBER", PHONE)
                .putString("KEY_AUTH_TOKEN", TestUtil.verifyOtp(backend, PHONE).get("token").getAsString())
                .putString("KEY_USER_NAME", "Asha").putString("KEY_BUSINESS_NAME", "Asha Stores").commit();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Starts the splash (as the launcher does) and waits until its gate has decided. */
    private void launch() throws Exception {
        TestUtil.startManifestProviders(ApplicationProvider.getApplicationContext());
        // setup() drives the activity through create, start and resume; each launch replaces
        // splash, so later assertions read only the newest activity.
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peekStarted leaves the intent queued, so started() can still consume it after the wait
        // ends.
        TestUtil.waitUntil(() -> page() != null || peekStarted() != null);
    }

    /**
     * Null means no page with a title is in the hierarchy, which the tests treat as "the gate
     * routed away".
     */
    private TextView page() {
        return splash.findViewById(R.id.tv_title);
    }

    private static Intent peekStarted() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).peekNextStartedActivity();
    }

    private static String started() {
        // getNextStartedActivity consumes the queued intent, so a following peekStarted sees the
        // next start, if any.
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void gateRoutesOnTheFaceBiometricSubscription() throws Exception {
        launch();
        // With no subscription granted, the trial page shows; the getter's default of true proves
        // the gate actually wrote false.
        assertEquals(splash.getString(R.string.dialog_trial_title), page().getText().toString());
        assertFalse(TestUtil.prefs().getBoolean("KEY_HAS_SUBSCRIPTION", true));

        backend.grantSubscription(PHONE, "EXPIRED");
        launch();
        // An EXPIRED subscription gets the no-access page rather than the trial page.
        assertEquals(splash.getString(R.string.dialog_no_access_title), page().getText().toString());

        backend.grantSubscription(PHONE, "ACTIVE");
        launch();
        // ACTIVE gives no page and a start of face recognition, and the default of false shows the
        // flag was written true.
        assertNull(page());
        assertEquals(FaceRecognitionActivity.class.getName(), started());
        assertTrue(TestUtil.prefs().getBoolean("KEY_HAS_SUBSCRIPTION", false));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void withoutTheBackendTheCachedFlagDecides() throws Exception {
        // The port is kept so the restart below uses the same address the app was pointed at.
        int port = backend.port();
        backend.stop();
        launch();
        // The backend is down and nothing is cached yet, so the gate falls back to no access.
        assertEquals(splash.getString(R.string.dialog_no_access_title), page().getText().toString());

        // A valid subscription seen online is remembered for the next start without the backend.
        backend.start(port);
        backend.grantSubscription(PHONE, "ACTIVE");
        launch();
        assertEquals(FaceRecognitionActivity.class.getName(), started());
        // The online answer is cached as KEY_USER_CONFIG, and it holds the ACTIVE status.
        assertTrue(TestUtil.prefs().getString("KEY_USER_CONFIG", "").contains("ACTIVE"));
        backend.stop();
        // With the backend down again, only that cached config can route to face recognition.
        launch();
        assertEquals(FaceRecognitionActivity.class.getName(), started());
    }

    @Test
    public void trialStaysUnpaidUntilTheSubscriptionIsValid() throws Exception {
        launch();
        splash.findViewById(R.id.btn_primary).performClick();
        TestUtil.waitUntil(() -> backend.trialRequests() == 1 && backend.leads().size() == 1);
        // Lets the app finish handling the trial response, so the checks below see the settled
        // screen.
        TestUtil.settle();
        Map<String, String> lead = backend.leads().get(0);
        assertEquals(PHONE, lead.get("Phone"));
        assertEquals("Asha Stores", lead.get("Company"));
        assertNotNull(page());
        assertNull(peekStarted());

        // IN_TRIAL counts as valid: the same button now routes on and no ErrorPageFragment is
        // left.
        backend.grantSubscription(PHONE, "IN_TRIAL");
        splash.findViewById(R.id.btn_primary).performClick();
        TestUtil.waitUntil(() -> peekStarted() != null);
        assertEquals(FaceRecognitionActivity.class.getName(), started());
        assertNull(splash.getSupportFragmentManager().findFragmentByTag("ErrorPageFragment"));
    }

    @Test
    public void logOutFromTheTrialPageClearsTheDeviceAndOpensOnboarding() throws Exception {
        // A file created in the app data dir beforehand; logging out must delete it.
        File memory = new File(ApplicationProvider.getApplicationContext().getApplicationInfo().dataDir, "Memory70.dat");
        assertTrue(memory.createNewFile());
        launch();
        splash.findViewById(R.id.btn_secondary).performClick();
        TestUtil.waitUntil(() -> peekStarted() != null);
        assertEquals(OnboardingActivity.class.getName(), started());
        // The key is removed outright, not set to false.
        assertFalse(TestUtil.prefs().contains("KEY_LOGGED_IN"));
        assertFalse(memory.exists());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void supportNumberInTheFooterDials() throws Exception {
        launch();
        TextView footer = splash.findViewById(R.id.tv_footer);
        Spanned text = (Spanned) footer.getText();
        // Calls the first clickable span directly, without a touch, after checking it covers
        // exactly the support number.
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("080-0000-0000", text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());
        link.onClick(footer);
        Intent dial = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:080-0000-0000", dial.getDataString());
    }
}
