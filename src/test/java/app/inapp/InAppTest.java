/*
 * Drives in-app campaigns served by the host in SdkTestApp through real activities under
 * Robolectric, with a TestUtil backend running alongside. Each campaign is added to the host as a
 * meta entry plus a payload, most of them built from PAYLOAD, and the payload's primary_widget
 * number is the view id the tests look up on screen. open launches onboarding and waits for
 * InAppController's meta sync to succeed, so campaigns are known before a test acts. Tests cover a
 * pop-up after the splash and its button's actions, a campaign that ignores back, a self-handled
 * campaign reaching the app's listener, a test campaign opened from a pushed notification, and
 * navigation actions.
 */
package app.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AnalyticsTracker;
import app.events.EventDispatcher;
import backend.BackendServer;
import callbacks.InAppListenerHolder;
import com.moe.pushlibrary.activities.MoEActivity;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.inapp.internal.InAppController;
import com.pelvonor.pagarbook.jaldador.SdkTestApp;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;
import sdkhost.SdkHostServer;

import java.util.Collections;

/** In-app campaigns of the SDK host stand-in, through the project's in-app classes. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class InAppTest {
    /**
     * The format slots, in order, are campaign id, campaign name, template type, primary widget id
     * (the %d) and text. Every campaign built from this template carries the payload offer-10 and
     * two actions: tracking the event Tapped Offer, then dismissing.
     */
    private static final String PAYLOAD = "{\"campaign_id\":\"%s\",\"campaign_name\":\"%s\",\"template_type\":\"%s\","
            + "\"primary_widget\":%d,\"text\":\"%s\",\"payload\":\"offer-10\",\"actions\":["
            + "{\"action_type\":\"track_data\",\"track_type\":\"event\",\"name\":\"Tapped Offer\"},{\"action_type\":\"dismiss\"}]}";
    private final Context context = ApplicationProvider.getApplicationContext();
    private BackendServer backend;
    private SdkHostServer host;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        host = SdkTestApp.host;
    }

    @After
    public void tearDown() {
        SdkTestApp.stopHost();
        backend.stop();
    }

    private OnboardingActivity open(Intent intent) {
        OnboardingActivity screen = Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
        // Polls until the in-app meta sync reports success; until then, a campaign added to the
        // host may not be known when a test triggers it or looks for its view.
        TestUtil.waitUntil(() -> InAppController.getInstance().isMetaSyncSuccessful);
        return screen;
    }

    private Intent onboarding() {
        return OnboardingActivity.LaunchIntentFactory.createIntent(context);
    }

    @Test
    public void aCampaignOfTheMetaSyncIsShownOnTheScreenAfterTheSplashAndItsButtonRunsItsActions() throws Exception {
        host.addInAppCampaign("{\"campaign_id\":\"welcome\",\"campaign_name\":\"Welcome\",\"template_type\":\"POP_UP\"}",
                String.format(PAYLOAD, "welcome", "Welcome", "POP_UP", 4101, "Ten percent off today"));
        // launchApp goes through the app's normal start, so the campaign has to turn up on the
        // onboarding screen reached after the splash.
        OnboardingActivity screen = (OnboardingActivity) TestUtil.launchApp();
        TestUtil.waitUntil(() -> screen.findViewById(4101) != null);
        // The message is read as the first child of the widget's parent, so this relies on the
        // text coming before the widget in the same group.
        TextView text = (TextView) ((android.view.ViewGroup) screen.findViewById(4101).getParent()).getChildAt(0);
        assertEquals("Ten percent off today", text.getText().toString());

        // The click runs both actions: track_data must record Tapped Offer, and dismiss removes
        // the widget, which the wait checks.
        screen.findViewById(4101).performClick();
        TestUtil.waitUntil(() -> screen.findViewById(4101) == null);
        // The SDK data must hold both the shown event and the tracked event; it is passed as the
        // assertion message to show what was recorded.
        String tracked = SdkTestApp.marketingSdkData();
        assertTrue(tracked, tracked.contains("MOE_IN_APP_SHOWN") && tracked.contains("Tapped Offer"));
    }

    @Test
    public void backLeavesACampaignThatIsNotDismissedOnBack() {
        host.addInAppCampaign("{\"campaign_id\":\"stay\",\"template_type\":\"POP_UP\"}",
                "{\"campaign_id\":\"stay\",\"template_type\":\"POP_UP\",\"primary_widget\":4104,\"dismiss_on_back\":false}");
        OnboardingActivity screen = open(onboarding());
        TestUtil.waitUntil(() -> screen.findViewById(4104) != null);
        ((View) screen.findViewById(4104).getParent()).requestFocus();
        // With dismiss_on_back false, a full back press (down, then up) on the focused campaign
        // must leave the widget shown and the activity running.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        TestUtil.settle();
        assertNotNull(screen.findViewById(4104));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void aSelfHandledCampaignTriggeredByAnEventGoesToTheAppsListener() {
        EventDispatcher listener = new EventDispatcher(0);
        // The EventDispatcher becomes the in-app listener; self-handled campaigns delivered to it
        // are collected in selfHandledCampaigns.
        InAppListenerHolder.getInstance().listener = listener;
        host.addInAppCampaign("{\"campaign_id\":\"offer\",\"template_type\":\"SELF_HANDLED\",\"trigger\":{\"event_name\":\"Opened Offer\"}}",
                String.format(PAYLOAD, "offer", "Offer", "SELF_HANDLED", -1, ""));
        open(onboarding());

        AnalyticsTracker.INSTANCE.trackEvent("Opened Offer", Collections.emptyMap());
        TestUtil.waitUntil(() -> !listener.selfHandledCampaigns.isEmpty());
        assertEquals("offer-10", listener.selfHandledCampaigns.get(0).selfHandledPayload);
    }

    @Test
    public void aTestCampaignOfAClickedPushMovesFromTheSplashToTheNextScreenAndAnUnknownOneIsExplained() throws Exception {
        host.addTestCampaign("t1", String.format(PAYLOAD, "t1", "Trial", "POP_UP", 4102, "Test message"));
        // The host config sets in_s to allowed, and the inbox message's moe_inapp field names t1
        // as a test campaign; this field is what the clicked notification hands to the app.
        host.setConfig("{\"in_s\":\"allowed\"}");
        host.addInboxMessage("{\"push_from\":\"moengage\",\"gcm_campaign_id\":\"amp2\",\"gcm_title\":\"Try\","
                + "\"gcm_alert\":\"A test\",\"moe_inapp\":\"{\\\"cid\\\":\\\"t1\\\",\\\"test\\\":true}\"}");
        open(onboarding());
        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification appears once the SDK has fetched the inbox message, and its content
        // intent is replayed into PushTracker as the user's tap.
        TestUtil.waitUntil(() -> shadowOf(notifications).getAllNotifications().size() == 1);
        Robolectric.buildActivity(PushTracker.class, shadowOf(shadowOf(notifications).getAllNotifications().get(0)
                .contentIntent).getSavedIntent()).create().start();
        // The main looper is held until the campaign's answer is handed to it, so it reaches the splash before its fetch's end.
        for (long end = System.currentTimeMillis() + 15_000; !InAppController.getInstance().mainThreadHandler.hasMessagesOrCallbacks(); ) {
            // Fails if nothing is queued on the controller's main handler within 15 seconds; it
            // polls every 10 ms.
            assertTrue(System.currentTimeMillis() < end);
            Thread.sleep(10);
        }

        Intent opened = shadowOf((android.app.Application) context).getNextStartedActivity();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, opened).setup();
        // The splash must be finishing and already show widget 4102. follow then hands over to the
        // activity the splash started, which must be onboarding and must show the campaign again.
        assertTrue(splash.get().isFinishing() && splash.get().findViewById(4102) != null);
        Activity screen = TestUtil.follow(splash.pause().get());
        // The splash is stopped and destroyed only after follow has taken the activity it started.
        splash.stop().destroy();
        assertEquals(OnboardingActivity.class, screen.getClass());
        TestUtil.waitUntil(() -> screen.findViewById(4102) != null);
        screen.findViewById(4102).performClick();
        TestUtil.waitUntil(() -> screen.findViewById(4102) == null);
        assertTrue(SdkTestApp.marketingSdkData().contains("Tapped Offer"));

        // A second launch names t2, which the host does not have, and the app must answer with a
        // toast saying so.
        open(onboarding().putExtra("moe_inapp", "{\"cid\":\"t2\",\"test\":true}"));
        TestUtil.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("No test campaign t2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void navigationActionsOpenTheScreenAndTheWebPageTheyName() {
        host.addInAppCampaign("{\"campaign_id\":\"nav\",\"template_type\":\"POP_UP\"}",
                "{\"campaign_id\":\"nav\",\"template_type\":\"POP_UP\",\"primary_widget\":4103,\"actions\":["
                + "{\"action_type\":\"navigate\",\"navigation_type\":\"screen\",\"value\":\"" + OnboardingActivity.class.getName()
                + "\",\"kv\":{\"from\":\"offer\"}},{\"action_type\":\"navigate\",\"navigation_type\":\"rich_landing\","
                + "\"value\":\"https://example.invalid/offer\",\"kv\":{\"ref\":\"app\"}}]}");
        OnboardingActivity screen = open(onboarding());
        TestUtil.waitUntil(() -> screen.findViewById(4103) != null);

        screen.findViewById(4103).performClick();
        ShadowApplication app = shadowOf((android.app.Application) context);
        // The two started intents are read back one at a time. The web one must target the
        // imported web activity, with ref=app appended to the URL as a query string in gcm_webUrl.
        // The screen one must target onboarding, with from as a string extra.
        Intent web = app.getNextStartedActivity();
        assertEquals(MoEActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.invalid/offer?ref=app", web.getStringExtra("gcm_webUrl"));
        Intent page = app.getNextStartedActivity();
        assertEquals(OnboardingActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("offer", page.getStringExtra("from"));
    }
}
