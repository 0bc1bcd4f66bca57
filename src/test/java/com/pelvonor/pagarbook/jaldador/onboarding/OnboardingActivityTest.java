/*
 * Walks the onboarding screens from launch against a BackendServer started for each test: phone
 * entry, the OTP page, role and business choice, the no-account page and the debug server picker.
 * The helpers share the current activity through a field. openOtpPage launches the app and moves
 * to the OTP page, type sets a view's text and settles the looper, and enterOtp types a code and
 * continues. Outcomes are read from the shared preferences written at sign-in, from the next
 * started intent, and from the OTPs and auth header the server recorded.
 */
package com.pelvonor.pagarbook.jaldador.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import backend.BackendServer;
import com.google.android.material.textfield.TextInputLayout;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import in.aabhasjindal.otptextview.OtpTextView;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Onboarding from the launcher against the backend stand-in: phone, OTP, role and business choice. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    private static final String PHONE = "9876543210";
    private BackendServer backend;
    /**
     * Assigned by launchApp or follow before any helper runs, and read by every helper.
     */
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        // Settling lets text watchers and posted validation run before the next assertion.
        TestUtil.settle();
    }

    private Button continueButton() {
        return ((BasicButton) activity.findViewById(R.id.btn_continue)).getButton();
    }

    /** Launches the app, enters the phone and continues to the OTP page. */
    private void openOtpPage(String phone) throws Exception {
        activity = TestUtil.launchApp();
        type(R.id.et_phone, phone);
        continueButton().performClick();
        // Polls because the OTP request completes off the main thread before the page is swapped
        // in.
        TestUtil.waitUntil(() -> activity.findViewById(R.id.otp_view) != null);
    }

    private void enterOtp(String otp) {
        type(R.id.otp_edit_text, otp);
        continueButton().performClick();
        TestUtil.settle();
    }

    private static SharedPreferences prefs() {
        return TestUtil.prefs();
    }

    private static Intent nextStarted() {
        return shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
    }

    @Test
    public void phoneIsValidatedAsTyped() throws Exception {
        activity = TestUtil.launchApp();
        TextInputLayout layout = activity.findViewById(R.id.til_phone);
        // "98765x" contains a letter and "98765432101" has eleven digits, so both show the error;
        // "98765" is short but shows no error, only a disabled button, and ten digits enable the
        // button.
        type(R.id.et_phone, "98765x");
        assertEquals(activity.getString(R.string.enter_correct_phone), String.valueOf(layout.getError()));
        assertFalse(continueButton().isEnabled());
        type(R.id.et_phone, "98765432101");
        assertEquals(activity.getString(R.string.enter_correct_phone), String.valueOf(layout.getError()));
        type(R.id.et_phone, "98765");
        assertNull(layout.getError());
        assertFalse(continueButton().isEnabled());
        type(R.id.et_phone, PHONE);
        assertTrue(continueButton().isEnabled());
    }

    @Test
    public void ownerSignsInWithTheOtpAndAdminOpens() throws Exception {
        backend.addUser(PHONE, "Asha", "business");
        int business = backend.addBusiness(PHONE, "Asha Stores");
        openOtpPage(PHONE);
        TextView resend = activity.findViewById(R.id.tv_resend);
        // The expected text is built by formatting the timer string with 99 and turning 99 into
        // \d+, so any remaining number of seconds matches.
        assertTrue(resend.getText().toString().matches(activity.getString(R.string.enter_otp_resend_timer, 99L).replace("99", "\\d+")));
        assertFalse(resend.isClickable());
        assertNotNull(backend.lastOtp(PHONE));

        enterOtp(backend.lastOtp(PHONE));
        // Polls for the logged-in flag because verification is a network request; the other keys
        // are checked only after it appears.
        TestUtil.waitUntil(() -> prefs().getBoolean("KEY_LOGGED_IN", false));
        assertEquals("Asha", prefs().getString("KEY_USER_NAME", null));
        assertEquals(PHONE, prefs().getString("KEY_PHONE_NUMBER", null));
        // A user with only the business role is stored as EMPLOYER, with the business id from
        // addBusiness as the user id.
        assertEquals("EMPLOYER", prefs().getString("KEY_CURRENT_ROLE", null));
        assertEquals(business, prefs().getInt("KEY_USER_ID", -1));
        assertNotNull(prefs().getString("KEY_AUTH_RESPONSE", null));
        Intent admin = nextStarted();
        assertEquals(AdminActivity.class.getName(), admin.getComponent().getClassName());
        assertTrue(admin.getBooleanExtra("KEY_FROM_ONBOARDING", false));

        // The next request through the app's graph carries the token it was given.
        TestUtil.start(admin);
        TestUtil.waitUntil(() -> backend.lastAuthHeader() != null);
        assertEquals("Bearer " + prefs().getString("KEY_AUTH_TOKEN", null), backend.lastAuthHeader());
    }

    @Test
    public void wrongOtpIsRefusedAndTheBoxesCleared() throws Exception {
        openOtpPage(PHONE);
        // Picks a code that is sure to differ from the real one, whichever of the two that is.
        String wrong = backend.lastOtp(PHONE).equals("000000") ? "111111" : "000000";
        enterOtp(wrong);
        TextView error = activity.findViewById(R.id.tv_error);
        TestUtil.waitUntil(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.error_incorrect_otp), error.getText().toString());
        // The wrong code is cleared from the boxes, so getOtp returns an empty string.
        assertEquals("", ((OtpTextView) activity.findViewById(R.id.otp_view)).getOtp());
        assertFalse(prefs().contains("KEY_AUTH_TOKEN"));
    }

    @Test
    public void resendAfterTheTimerAndChangeNumberLeavesThePage() throws Exception {
        openOtpPage(PHONE);
        TextView resend = activity.findViewById(R.id.tv_resend);
        // Advancing the main looper's clock by 31 seconds runs the countdown to its end without a
        // real wait.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertEquals(activity.getString(R.string.resend_otp), resend.getText().toString());
        assertTrue(resend.isClickable());
        resend.performClick();
        TestUtil.settle();
        // After a resend the countdown starts again, so the timer text comes back.
        assertTrue(resend.getText().toString().matches(activity.getString(R.string.enter_otp_resend_timer, 99L).replace("99", "\\d+")));

        activity.findViewById(R.id.btn_change).performClick();
        TestUtil.settle();
        assertNotNull(activity.findViewById(R.id.et_phone));
        assertNull(activity.findViewById(R.id.otp_view));
    }

    @Test
    public void userWithBothRolesPicksARoleThenABusiness() throws Exception {
        // Ravi has both roles: he owns Own Shop and is admin of both shops of another owner, so
        // the admin list shows exactly those two.
        backend.addUser(PHONE, "Ravi", "business", "admin");
        backend.addBusiness(PHONE, "Own Shop");
        backend.addUser("9111111111", "Owner One", "business");
        int first = backend.addBusiness("9111111111", "Shop One");
        int second = backend.addBusiness("9111111111", "Shop Two");
        backend.addAdmin(PHONE, first);
        int secondAdmin = backend.addAdmin(PHONE, second);
        openOtpPage(PHONE);
        enterOtp(backend.lastOtp(PHONE));
        TestUtil.waitUntil(() -> activity.findViewById(R.id.btn_role_admin) != null);
        activity.findViewById(R.id.btn_role_admin).performClick();
        TestUtil.waitUntil(() -> activity.findViewById(R.id.recycler_view) != null);
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(2, list.getAdapter().getItemCount());
        // Position 1 is the second admin entry, so the stored user id is that admin id rather than
        // a business id, and the business name is that of Shop Two.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        TestUtil.settle();
        assertEquals("ADMIN", prefs().getString("KEY_CURRENT_ROLE", null));
        assertEquals(secondAdmin, prefs().getInt("KEY_USER_ID", -1));
        assertEquals("Shop Two", prefs().getString("KEY_BUSINESS_NAME", null));
        assertEquals(AdminActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void userWithoutRolesGetsTheNoAccountPage() throws Exception {
        // This number was never added to the server, so sign-in finds no role for it.
        openOtpPage("9123456780");
        enterOtp(backend.lastOtp("9123456780"));
        TestUtil.waitUntil(() -> activity.findViewById(R.id.btn_primary) != null);
        assertEquals(activity.getString(R.string.no_account_title), ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(prefs().getBoolean("KEY_LOGGED_IN", false));
        // The secondary button returns to the phone page, so the same number can go through the
        // OTP flow again.
        activity.findViewById(R.id.btn_secondary).performClick();
        TestUtil.settle();
        assertNull(activity.findViewById(R.id.btn_primary));
        type(R.id.et_phone, "9123456780");
        continueButton().performClick();
        TestUtil.waitUntil(() -> activity.findViewById(R.id.otp_view) != null);
        enterOtp(backend.lastOtp("9123456780"));
        TestUtil.waitUntil(() -> activity.findViewById(R.id.btn_primary) != null);
        // On the second pass, the primary button finishes the activity.
        activity.findViewById(R.id.btn_primary).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void debugServerPickerRefusesABadUrlAndRestartsOnTheChosenOne() throws Exception {
        // A second server gives the picker a URL other than backend's; the finally block stops it
        // even if an assertion fails.
        BackendServer chosen = new BackendServer();
        chosen.start(0);
        try {
            activity = TestUtil.launchApp();
            activity.findViewById(R.id.tv_account_login).performClick();
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            TextView url = dialog.findViewById(R.id.et_custom_url);
            // A blank URL is refused with an error on the field, the dialog stays open and the
            // stored base URL still points at the first server.
            url.setText(" ");
            dialog.findViewById(R.id.bt_submit).performClick();
            assertNotNull(url.getError());
            assertTrue(dialog.isShowing());
            assertEquals(backend.baseUrl(), prefs().getString("KEY_SELECTED_BASE_URL", null));

            url.setText(chosen.baseUrl());
            dialog.findViewById(R.id.bt_submit).performClick();
            // A valid URL asks ProcessPhoenix to restart the app; Robolectric only records that
            // intent, whose phoenix_restart_intents extra holds the activity to start afterwards.
            Intent restart = nextStarted();
            assertEquals(com.jakewharton.processphoenix.ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
            // The new process: the app's graph built again, then the splash the restart names.
            ((app.MainApplication) ApplicationProvider.getApplicationContext()).onCreate();
            // follow moves on from the splash to the activity it starts, where the phone page is
            // used.
            activity = TestUtil.follow(TestUtil.start(restart.<Intent>getParcelableArrayListExtra("phoenix_restart_intents").get(0)));
            type(R.id.et_phone, PHONE);
            continueButton().performClick();
            TestUtil.waitUntil(() -> chosen.lastOtp(PHONE) != null);
            // The OTP request reached only the chosen server, so the new base URL took effect
            // after the restart.
            assertNull(backend.lastOtp(PHONE));
        } finally {
            chosen.stop();
        }
    }
}
