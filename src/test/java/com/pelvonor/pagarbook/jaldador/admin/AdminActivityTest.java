/*
 * Drives AdminActivity under Robolectric against a BackendServer that setUp starts and seeds with
 * an owner and two staff, one daily and one monthly, and that tearDown stops. Each test reaches
 * the screen through AdminScreens.openAdmin, which signs in via onboarding. Tests set the
 * subscription state with grantSubscription, before opening or between clicks. They read the
 * outcome from the fragment tagged ErrorPageFragment, the staff list adapter, shared preferences
 * and the next intent Robolectric recorded.
 */
package com.pelvonor.pagarbook.jaldador.admin;

import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.openAdmin;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.rows;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.seedOwner;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.staffList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import com.belvivex.facerecognition.FaceRecognitionActivity;
import com.google.android.material.tabs.TabLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import java.util.Arrays;
import logs.LogsFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The admin screen from onboarding's end: subscription gate, home, tabs, attendance mode (trial and log out pages). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp")
public class AdminActivityTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        seedOwner(backend);
        // These two staff produce the five rows expected in
        // validSubscriptionOpensTheBusinessStaffList: a title counting both, then one header per
        // pay type, with Ravi under daily and Asha under monthly.
        backend.addStaff("Asha", "monthly", false);
        backend.addStaff("Ravi", "daily", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns null while the home tab is shown, so tests use its presence as the sign that the
     * subscription page is up.
     */
    private static Fragment errorPage(AdminActivity admin) {
        return admin.getSupportFragmentManager().findFragmentByTag("ErrorPageFragment");
    }

    /**
     * Robolectric removes the intent it returns, so each call consumes one started activity and a
     * second call sees the next one or null.
     */
    private static Intent nextStarted() {
        return shadowOf(ApplicationProvider.<Application>getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void validSubscriptionOpensTheBusinessStaffList() throws Exception {
        backend.grantSubscription(AdminScreens.PHONE, "ACTIVE");
        AdminActivity admin = openAdmin(backend);

        assertNull(errorPage(admin));
        assertEquals(Arrays.asList("Face not added (2)", "Daily staff", "Ravi", "Monthly staff", "Asha"), rows(staffList(admin).getAdapter()));
        assertEquals("Demo Business", ((Toolbar) admin.findViewById(R.id.header_toolbar)).getTitle().toString());
        // The valid subscription is cached in preferences;
        // offlineAdminTrustsTheLastKnownSubscription depends on this flag once the server is
        // stopped.
        assertTrue(TestUtil.prefs().getBoolean("KEY_HAS_SUBSCRIPTION", false));
    }

    @Test
    public void trialPageStaysUntilTheSubscriptionIsValid() throws Exception {
        AdminActivity admin = openAdmin(backend);
        assertNotNull(errorPage(admin));
        assertNull(staffList(admin));

        errorPage(admin).requireView().findViewById(R.id.btn_primary).performClick();
        // The trial request goes out in the background, so the test polls the server's request
        // count and then settles the looper so the UI handles the reply.
        TestUtil.waitUntil(() -> backend.trialRequests() == 1);
        TestUtil.settle();
        assertEquals(1, backend.leads().size());
        assertNotNull(errorPage(admin));
        // With true as the default, the check passes only if the key was actually written as
        // false, not merely left absent.
        assertFalse(TestUtil.prefs().getBoolean("KEY_HAS_SUBSCRIPTION", true));

        // The same button now checks the subscription again; IN_TRIAL is accepted, so the error
        // page gives way to the staff list.
        backend.grantSubscription(AdminScreens.PHONE, "IN_TRIAL");
        errorPage(admin).requireView().findViewById(R.id.btn_primary).performClick();
        // Waits for both the fragment and a loaded row, because the list can first hold only a
        // loading item.
        TestUtil.waitUntil(() -> staffList(admin) != null && rows(staffList(admin).getAdapter()).contains("Asha"));
        assertNull(errorPage(admin));
    }

    @Test
    public void lapsedSubscriptionOnlyOffersLogOut() throws Exception {
        backend.grantSubscription(AdminScreens.PHONE, "EXPIRED");
        AdminActivity admin = openAdmin(backend);
        View page = errorPage(admin).requireView();
        // With an expired subscription the primary action is hidden, leaving log out as the only
        // way off the page.
        assertEquals(View.GONE, page.findViewById(R.id.btn_primary).getVisibility());

        page.findViewById(R.id.btn_secondary).performClick();
        TestUtil.waitUntil(admin::isFinishing);
        assertEquals(OnboardingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(admin.isFinishing());
        // Logging out removes KEY_LOGGED_IN entirely rather than setting it to false.
        assertFalse(TestUtil.prefs().contains("KEY_LOGGED_IN"));
    }

    @Test
    public void offlineAdminTrustsTheLastKnownSubscription() throws Exception {
        backend.grantSubscription(AdminScreens.PHONE, "ACTIVE");
        // Opening once with a valid subscription stores the cached flag; the activity is finished
        // and the server stopped, so the next launch cannot reach the server.
        openAdmin(backend).finish();
        backend.stop();

        // Launched directly through createIntent rather than through sign-in, as a later app start
        // would be.
        AdminActivity admin = Robolectric.buildActivity(AdminActivity.class, AdminActivity.Companion.createIntent(ApplicationProvider.getApplicationContext(), false)).setup().get();
        // ll_error becomes visible when the offline request fails, yet no subscription page is
        // added, which shows the cached flag let the home screen through.
        TestUtil.waitUntil(() -> admin.findViewById(R.id.ll_error).getVisibility() == View.VISIBLE);
        assertNull(errorPage(admin));
    }

    @Test
    public void tabsSwitchBetweenStaffAndLogsAndAttendanceModeOpensTheKiosk() throws Exception {
        backend.grantSubscription(AdminScreens.PHONE, "ACTIVE");
        AdminActivity admin = openAdmin(backend);
        TabLayout tabs = admin.findViewById(R.id.tab_layout);

        // Tab 1 puts LogsFragment in place, found by its tag; tab 0 brings the staff list back
        // into fl_container.
        tabs.getTabAt(1).select();
        TestUtil.settle();
        assertTrue(admin.getSupportFragmentManager().findFragmentByTag("LogsFragment") instanceof LogsFragment);
        tabs.getTabAt(0).select();
        TestUtil.settle();
        assertNotNull(staffList(admin));

        // The kiosk opens in place of the admin screen, which finishes.
        admin.findViewById(R.id.iv_attendance_mode).performClick();
        assertEquals(FaceRecognitionActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(admin.isFinishing());
    }
}
