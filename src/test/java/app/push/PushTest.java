/*
 * Robolectric tests of marketing push messages shown by the app under SdkTestApp, whose host
 * server answers the push SDK: an inbox message with an image and its click, real-time trigger
 * campaigns shown at once, offline or after an alarm, and the inbox sync job scheduled when the
 * app goes to the background. Each test configures the host first (config flags, campaigns,
 * segment membership) and only then calls open(), which launches onboarding, waits until the
 * device has registered with the host and drains queued SDK work. Notifications are read back from
 * the shadow NotificationManager. tearDown stops both the host and the backend.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.test.core.app.ApplicationProvider;

import app.analytics.AnalyticsTracker;
import backend.BackendServer;
import com.moengage.pushbase.activities.PushTracker;
import com.moengage.rtt.internal.RttReceiver;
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
import org.robolectric.shadows.ShadowAlarmManager;
import sdkhost.SdkHostServer;
import utils.NetworkUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

/** Push messages of the SDK host stand-in (PushAmp inbox, real-time triggers) and their clicks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SdkTestApp.class)
public class PushTest {
    /**
     * Trigger campaign JSON fired by the "Marked Attendance" event: the first %d is the show delay
     * in ms, the second %d the expiry time, and %s the message payload; offline display is allowed
     * and up to 5 shows.
     */
    private static final String TRIGGER = "{\"campaign_id\":\"rt1\",\"status\":\"active\",\"type\":\"general\","
            + "\"trigger_event_name\":\"Marked Attendance\",\"condition\":{},\"max_times\":5,\"show_delay\":%d,"
            + "\"min_delay_between_notifications\":0,\"should_support_offline\":true,\"max_sync_delay\":86400000,"
            + "\"should_ignore_dnd\":false,\"last_updated\":1,\"expiry\":%d,\"payload\":%s}";
    /**
     * Message payload; %s is the campaign id, then the title, and the body is fixed; it has a
     * single closing brace, which the inbox test relies on to append a field.
     */
    private static final String MESSAGE = "{\"push_from\":\"moengage\",\"gcm_campaign_id\":\"%s\",\"gcm_title\":\"%s\","
            + "\"gcm_alert\":\"Salaries for June are out\"}";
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

    /**
     * Onboarding is only the screen that boots the app; the wait for a device registration shows
     * the SDK has reached the host, and draining runs queued SDK work before the test continues.
     */
    private ActivityController<OnboardingActivity> open() {
        ActivityController<OnboardingActivity> screen = Robolectric.buildActivity(OnboardingActivity.class,
                OnboardingActivity.LaunchIntentFactory.createIntent(context)).setup();
        TestUtil.waitUntil(() -> !host.deviceRegistrations().isEmpty());
        SdkTestApp.drain();
        return screen;
    }

    /**
     * Every notification posted so far; it is empty again once a clicked notification has been
     * cancelled.
     */
    private List<Notification> notifications() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Sets up campaign rt1 with the given delay; its expiry is now plus 86,400,000 ms, one day
     * ahead, so it is still live when the event fires.
     */
    private void triggerCampaign(long showDelay) {
        host.setConfig("{\"d_t\":\"allowed\"}");
        String payload = String.format(MESSAGE, "rt1", "Welcome back");
        host.addTriggerCampaign(String.format(TRIGGER, showDelay, System.currentTimeMillis() + 86_400_000L, payload));
        // The user is put in the campaign's segment with the same payload; open() comes last, so
        // this host state is already in place when the app starts.
        host.setUserInSegment("rt1", true, true, payload);
        open();
    }

    @Test
    public void anInboxMessageIsShownRichAndItsClickIsTrackedAndOpensTheApp() throws Exception {
        // A 400 x 200 PNG is written to app storage, and its file URI becomes the image URL, so
        // the rich notification has a local image to load.
        File image = new File(context.getFilesDir(), "banner.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        host.setConfig("{\"in_s\":\"allowed\"}");
        // Replacing the payload's only closing brace inserts gcm_image_url as one more field.
        host.addInboxMessage(String.format(MESSAGE, "amp1", "Payroll ready").replace("}",
                ",\"gcm_image_url\":\"" + image.toURI() + "\"}"));
        open();
        TestUtil.waitUntil(() -> notifications().size() == 1);
        Notification shown = notifications().get(0);
        assertEquals("Payroll ready", shown.extras.getString(Notification.EXTRA_TITLE));
        // The rich content group shows that the image variant of the notification was built.
        assertEquals("moe_rich_content", shown.getGroup());

        // Starts the tracker activity with the intent saved inside the notification's content
        // PendingIntent, as a tap would.
        Robolectric.buildActivity(PushTracker.class, shadowOf(shown.contentIntent).getSavedIntent()).setup();
        TestUtil.waitUntil(() -> SdkTestApp.marketingSdkData().contains("NOTIFICATION_CLICKED_MOE"));
        // The click cancels the notification, then opens the splash screen with the campaign id
        // passed along as an extra.
        assertEquals(0, notifications().size());
        Intent opened = shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("amp1", opened.getStringExtra("gcm_campaign_id"));
    }

    @Test
    public void aTriggerEventShowsItsCampaignAndOfflineTheStoredOne() {
        // With a zero delay, the tracked event shows the campaign's notification straight away.
        triggerCampaign(0);
        AnalyticsTracker.INSTANCE.trackEvent("Marked Attendance", Collections.emptyMap());
        TestUtil.waitUntil(() -> notifications().size() == 1);
        assertEquals("Welcome back", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));

        // Points the network base URL at port 1 on the loopback address, so requests there fail
        // and the stored campaign has to be shown offline.
        NetworkUtils.setBaseUrl("http://127.0.0.1:1/");
        AnalyticsTracker.INSTANCE.trackEvent("Marked Attendance", Collections.emptyMap());
        TestUtil.waitUntil(() -> notifications().size() == 2);
        assertTrue(SdkTestApp.marketingSdkData().contains("NOTIFICATION_OFFLINE_MOE"));
    }

    @Test
    public void aDelayedTriggerIsScheduledAndShownOnceWhenTheAlarmFires() {
        // A 60,000 ms delay means the event schedules an alarm instead of showing anything yet.
        triggerCampaign(60_000);
        AnalyticsTracker.INSTANCE.trackEvent("Marked Attendance", Collections.emptyMap());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
        TestUtil.waitUntil(() -> alarms.peekNextScheduledAlarm() != null);
        assertEquals(0, notifications().size());

        // The saved intent from the alarm's PendingIntent is delivered to the receiver service,
        // and drain lets it post the notification exactly once.
        Intent fired = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
        Robolectric.buildService(RttReceiver.class, fired).create().startCommand(0, 1);
        SdkTestApp.drain();
        assertEquals(1, notifications().size());
    }

    @Test
    public void goingToTheBackgroundSchedulesTheInboxSyncWithinAnHourOfItsDelay() {
        host.setConfig("{\"in_s\":\"allowed\"}");
        ActivityController<OnboardingActivity> screen = open();
        // Pausing then stopping the only screen puts the app in the background, which is what
        // schedules the sync.
        screen.pause().stop();
        // The SDK schedules through the screen's context, and Robolectric keeps jobs per scheduler instance.
        JobScheduler jobs = (JobScheduler) screen.get().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        TestUtil.waitUntil(() -> jobs.getPendingJob(20002) != null);

        JobInfo sync = jobs.getPendingJob(20002);
        // The gap between earliest and latest run time is 3,600,000 ms, one hour.
        assertEquals(3_600_000L, sync.getMaxExecutionDelayMillis() - sync.getMinLatencyMillis());
    }
}
