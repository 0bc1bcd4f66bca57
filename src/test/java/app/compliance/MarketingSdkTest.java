/*
 * Launches the onboarding screen under Robolectric with SdkTestApp as the application, so the
 * marketing SDK starts with the app and talks to the host server held in SdkTestApp.host while a
 * TestUtil backend runs alongside. Each test opens the screen through open, which waits for a
 * device registration at the host and then drains SdkTestApp before any assertion. Assertions read
 * what the host recorded: config requests, device registrations and report batches, whose
 * viewsInfo arrays sentEvents joins into one string. The tests cover install and activity events,
 * logout starting a new registration and session, campaign parameters from a link, and the
 * periodic flush schedule.
 */
package app.compliance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AppUtils;
import app.analytics2.Core_AnalyticsHelper;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.pelvonor.pagarbook.jaldador.SdkTestApp;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import sdkhost.SdkHostServer;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The marketing SDK's core as the app's start joins it, against the SDK host stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class MarketingSdkTest {
    private BackendServer backend;
    private SdkHostServer host;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        // The host belongs to SdkTestApp and is not started here, so tearDown stops it through
        // SdkTestApp.stopHost before stopping the backend.
        host = SdkTestApp.host;
    }

    @After
    public void tearDown() {
        SdkTestApp.stopHost();
        backend.stop();
    }

    private ActivityController<OnboardingActivity> open(Intent intent) {
        ActivityController<OnboardingActivity> screen = Robolectric.buildActivity(OnboardingActivity.class, intent).setup();
        // The device registers asynchronously; waiting for the first registration keeps the host
        // checks that follow from running ahead of it, and SdkTestApp.drain runs before the
        // controller is returned.
        TestUtil.waitUntil(() -> !host.deviceRegistrations().isEmpty());
        SdkTestApp.drain();
        return screen;
    }

    private static Intent onboarding() {
        return OnboardingActivity.LaunchIntentFactory.createIntent(ApplicationProvider.getApplicationContext());
    }

    /** The events of every batch the host received, as text. */
    private String sentEvents() {
        StringBuilder events = new StringBuilder();
        for (JsonObject batch : host.reports()) {
            // Each batch's viewsInfo array is appended as JSON text, so a substring check finds an
            // event in any batch; a batch with no viewsInfo appends the text null.
            events.append(batch.getAsJsonArray("viewsInfo"));
        }
        return events.toString();
    }

    @Test
    public void appOpenActivityStartAndCloseReachTheHost() {
        ActivityController<OnboardingActivity> screen = open(onboarding());
        // A single launch must fetch the SDK config exactly once.
        assertEquals(1, host.requests("v1/sdk-config").size());

        screen.pause().stop();
        // The wait rebuilds the event text on each poll until the activity-start event appears
        // after the screen was paused and stopped.
        TestUtil.waitUntil(() -> sentEvents().contains("EVENT_ACTION_ACTIVITY_START"));
        String events = sentEvents();
        assertTrue(events, events.contains("\"N\":\"INSTALL\""));
        assertTrue(events, events.contains(OnboardingActivity.class.getName()));
        // The newest report's meta.session.session_id must equal the session the analytics helper
        // holds now, so reports carry the live session.
        JsonObject last = host.reports().get(host.reports().size() - 1);
        assertEquals(Core_AnalyticsHelper.getInstance(ApplicationProvider.getApplicationContext()).session.sessionId,
                last.getAsJsonObject("meta").getAsJsonObject("session").get("session_id").getAsString());
    }

    @Test
    public void logoutSendsTheLogoutEventAndStartsAfresh() {
        OnboardingActivity screen = open(onboarding()).get();
        String sessionBefore = Core_AnalyticsHelper.getInstance(screen).session.sessionId;

        AppUtils.INSTANCE.logoutAndOpenOnboarding(screen);
        // Logout must lead to a second device registration. The two registrations must differ in
        // their unique_id query parameter, and the helper must hold a new session id.
        TestUtil.waitUntil(() -> host.deviceRegistrations().size() == 2);
        assertTrue(sentEvents().contains("MOE_LOGOUT"));
        assertNotEquals(host.deviceRegistrations().get(0).getAsJsonObject("query_params").get("unique_id"),
                host.deviceRegistrations().get(1).getAsJsonObject("query_params").get("unique_id"));
        assertNotEquals(sessionBefore, Core_AnalyticsHelper.getInstance(screen).session.sessionId);
        // Robolectric records started activities and does not launch them; the next one recorded
        // must be onboarding again, and the old screen must be finishing.
        Intent next = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aLinkWithCampaignParametersGivesTheSessionItsSource() {
        // The link's utm_source value, newsletter, is what the session's source has to hold after
        // launch.
        open(onboarding().setData(Uri.parse("https://example.invalid/open?utm_source=newsletter&utm_campaign=june")));

        assertEquals("newsletter", Core_AnalyticsHelper.getInstance(ApplicationProvider.getApplicationContext()).session.source.source);
    }

    @Test
    public void periodicFlushKeepsAPositiveIntervalWhateverTheConfigSays() {
        // The host config sets p_f_t to 0 before launch; the screen then goes to the background
        // and returns, and the flush must still be scheduled.
        host.setConfig("{\"p_f_t\": 0}");
        ActivityController<OnboardingActivity> screen = open(onboarding());
        screen.pause().stop();
        TestUtil.settle();
        screen.start().resume();
        SdkTestApp.drain();

        ScheduledThreadPoolExecutor flush = (ScheduledThreadPoolExecutor)
                Dispatcher.getInstance(ApplicationProvider.getApplicationContext()).flushExecutor;
        // One queued task means that the stop and restart left exactly one periodic flush
        // scheduled: neither none nor a duplicate.
        assertEquals(1, flush.getQueue().size());
    }
}
