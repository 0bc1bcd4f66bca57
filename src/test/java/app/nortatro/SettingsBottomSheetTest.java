/*
 * Robolectric tests that drive the staff list's settings sheet against a local backend and check
 * where each choice ends up: on the backend, in the shared preferences, or in the activities
 * started next. setUp seeds an owner, one staff member and an ACTIVE subscription for the admin
 * phone, then opens the admin screen and takes its staff list fragment. openSettings and tapRow
 * are the shared steps; both settle the main thread after acting, so the sheet, dialog or fragment
 * they lead to exists before a test asserts on it. Each test gets its own backend, stopped in
 * tearDown.
 */
package app.nortatro;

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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import admin.listeners.ThresholdDialogFragment;
import app.jaldador.staff.StaffListFragment;
import backend.BackendServer;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.admin.AdminScreens;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import java.util.Arrays;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** The settings sheet of the staff list's toolbar: rows, face detection, liveness, log out, language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class SettingsBottomSheetTest {
    /**
     * Started in setUp and stopped in tearDown, so no test sees another test's seeded data or
     * saved settings.
     */
    private BackendServer backend;
    /**
     * Admin screen opened on the seeded phone; its toolbar carries the settings action, and its
     * intents and windows are what the tests inspect.
     */
    private AdminActivity admin;
    /**
     * Staff list fragment whose child fragment manager hosts the settings sheet and every sheet or
     * dialog opened from it, which is why lookups by tag go through it.
     */
    private StaffListFragment list;

    @Before
    public void setUp() throws Exception {
        // The backend must be running first, because seeding and opening the admin screen both
        // talk to it.
        backend = TestUtil.startBackend();
        seedOwner(backend);
        backend.addStaff("Asha", "monthly", false);
        // The subscription is granted before the admin screen opens, so the screen starts with it
        // already in place.
        backend.grantSubscription(AdminScreens.PHONE, "ACTIVE");
        admin = openAdmin(backend);
        list = staffList(admin);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Fires the toolbar's settings item as a tap would, settles, then finds the sheet by its tag;
     * the result is null if no fragment has that tag.
     */
    private SettingsBottomSheet openSettings() {
        ((Toolbar) admin.findViewById(R.id.header_toolbar)).getMenu().performIdentifierAction(R.id.action_settings, 0);
        TestUtil.settle();
        return (SettingsBottomSheet) list.getChildFragmentManager().findFragmentByTag("SettingsBottomSheet");
    }

    /** Taps the settings row whose title is shown in its tv_title. */
    private static void tapRow(SettingsBottomSheet sheet, String title) {
        // Only rows laid out as RecyclerView children are searched, so a row must be on screen to
        // be found; the tall screen in @Config gives room for every row.
        RecyclerView rowsView = sheet.requireView().findViewById(R.id.rv_settings);
        for (int i = 0; i < rowsView.getChildCount(); i++) {
            View row = rowsView.getChildAt(i);
            // contentEquals compares the title with the view's CharSequence directly, so styled
            // text still matches without converting it to a String first.
            if (title.contentEquals(((TextView) row.findViewById(R.id.tv_title)).getText())) {
                row.performClick();
                // Settling after the click means any dialog or sheet the row opens exists by the
                // time the helper returns.
                TestUtil.settle();
                return;
            }
        }
        // No laid-out row had that exact title, so the test fails here instead of passing
        // silently.
        throw new AssertionError("no row titled " + title);
    }

    @Test
    public void toolbarMenuOpensTheSettingsRowsOfThisBuild() {
        SettingsBottomSheet sheet = openSettings();
        // This build lists exactly two rows, in this order; the log out row has nothing after its
        // colon.
        assertEquals(Arrays.asList("Face detection check: Normal", "Log out: "), rows(sheet.getAdapter()));
        RecyclerView rowsView = sheet.requireView().findViewById(R.id.rv_settings);
        // Child 1 is the log out row, following the order asserted just above.
        TextView logOutTitle = rowsView.getChildAt(1).findViewById(R.id.tv_title);
        assertEquals("Log out", logOutTitle.getText().toString());
        // The log out title is drawn in the red colour resource rather than the default text
        // colour.
        assertEquals(admin.getColor(R.color.red), logOutTitle.getCurrentTextColor());
    }

    @Test
    public void faceDetectionBecomesStrictOnTheBackendAndOnTheDevice() {
        tapRow(openSettings(), "Face detection check");
        // Tapping the face detection row first shows a confirmation dialog, and its subtitle is
        // checked before it is accepted.
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        assertEquals(admin.getString(R.string.liveness_disabled_title), ((TextView) confirm.findViewById(R.id.tv_subtitle)).getText().toString());
        confirm.findViewById(R.id.btn_primary).performClick();
        // Accepting completes asynchronously, so the test polls until the preference flips before
        // checking any of the results.
        TestUtil.waitUntil(() -> TestUtil.prefs().getBoolean("LIVENESS_ENABLED", false));

        // The change is kept in two places, on the backend for the phone and in the local
        // preferences.
        assertTrue(backend.livenessActive(AdminScreens.PHONE));
        assertTrue(TestUtil.prefs().getBoolean("LIVENESS_ENABLED", false));
        View snackbar = admin.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(admin.getString(R.string.enable_liveness_snackbar), ((TextView) snackbar).getText().toString());
        // Reopening the sheet rebuilds its rows, and the face detection row now reads Strict
        // instead of Normal.
        assertEquals(Arrays.asList("Face detection check: Strict", "Log out: "), rows(openSettings().getAdapter()));
    }

    @Test
    public void livenessThresholdAndFrameCountAreSaved() {
        // The threshold and frame count settings are not rows in this build, so the test calls the
        // sheet's listener directly.
        SettingsBottomSheet.SettingsListener handler = openSettings().listener;

        handler.onLivenessSettingClicked(R.string.liveness_threshold);
        TestUtil.settle();
        // Both the threshold and frame count editors use the same tag, so each lookup returns
        // whichever editor was opened last.
        ThresholdDialogFragment threshold = (ThresholdDialogFragment) list.getChildFragmentManager().findFragmentByTag("ParamChangeBottomSheetFragment");
        EditText field = threshold.requireView().findViewById(R.id.et_threshold);
        // With nothing saved yet, the field is prefilled with 0.96.
        assertEquals("0.96", field.getText().toString());
        field.setText("");
        ((BasicButton) threshold.requireView().findViewById(R.id.btn_save)).getButton().performClick();
        TestUtil.settle();
        // Saving an empty field stores nothing and leaves the editor open.
        assertNull(TestUtil.prefs().getString("LIVENESS_THRESHOLD", null));
        assertTrue(threshold.isAdded());
        field.setText("0.9");
        ((BasicButton) threshold.requireView().findViewById(R.id.btn_save)).getButton().performClick();
        TestUtil.settle();
        // A valid value is stored as the string typed, and the editor closes.
        assertEquals("0.9", TestUtil.prefs().getString("LIVENESS_THRESHOLD", null));
        assertFalse(threshold.isAdded());

        handler.onLivenessSettingClicked(R.string.liveness_frame_count);
        TestUtil.settle();
        ThresholdDialogFragment frames = (ThresholdDialogFragment) list.getChildFragmentManager().findFragmentByTag("ParamChangeBottomSheetFragment");
        EditText count = frames.requireView().findViewById(R.id.et_threshold);
        // The frame count editor reuses the same layout and field id, prefilled with 10.
        assertEquals("10", count.getText().toString());
        count.setText("");
        ((BasicButton) frames.requireView().findViewById(R.id.btn_save)).getButton().performClick();
        TestUtil.settle();
        assertTrue(frames.isAdded());
        count.setText("15");
        ((BasicButton) frames.requireView().findViewById(R.id.btn_save)).getButton().performClick();
        TestUtil.settle();
        // Unlike the threshold, the frame count is stored as an int, so 15 is read back with
        // getInt.
        assertEquals(15, TestUtil.prefs().getInt("LIVENESS_FRAME_COUNT", 0));
    }

    @Test
    public void logOutAsksFirstThenOpensOnboarding() {
        tapRow(openSettings(), "Log out");
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        // On the log out confirmation, the primary button only closes the dialog; the user stays
        // logged in.
        confirm.findViewById(R.id.btn_primary).performClick();
        assertFalse(confirm.isShowing());
        assertTrue(TestUtil.prefs().getBoolean("KEY_LOGGED_IN", false));

        tapRow(openSettings(), "Log out");
        // The secondary button confirms the log out, after which the admin screen finishes.
        ShadowAlertDialog.getLatestDialog().findViewById(R.id.btn_secondary).performClick();
        TestUtil.waitUntil(admin::isFinishing);
        Intent next;
        String started = null;
        // Drains every started intent and keeps the last, so onboarding must be the final activity
        // started.
        while ((next = shadowOf(admin).getNextStartedActivity()) != null) {
            started = next.getComponent().getClassName();
        }
        assertEquals(OnboardingActivity.class.getName(), started);
        // The login flag is removed outright, not just set to false.
        assertFalse(TestUtil.prefs().contains("KEY_LOGGED_IN"));
    }

    @Test
    public void languageChangeSavesItOnTheProfileAndReopensTheAdmin() {
        // Opens the language sheet through the listener, bypassing the rows.
        openSettings().listener.onLanguageClicked();
        TestUtil.settle();
        LanguageBottomSheet sheet = (LanguageBottomSheet) list.getChildFragmentManager().findFragmentByTag("LanguageChangeBottomSheetFragment");
        RecyclerView languages = sheet.requireView().findViewById(R.id.rv_language_grid);
        languages.getChildAt(0).performClick();
        TestUtil.settle();
        View save = sheet.requireView().findViewById(R.id.btn_save);
        // Picking a language first makes the save button clickable.
        assertTrue(save.isClickable());
        save.performClick();
        // Saving goes to the backend, so the test waits for the sheet to remove itself.
        TestUtil.waitUntil(() -> !sheet.isAdded());

        // The backend stores the id of the chosen language for the phone, and a language key is
        // also written locally.
        assertEquals(sheet.selectedLanguage.getId(), backend.language(AdminScreens.PHONE));
        assertNotNull(TestUtil.prefs().getString("KEY_SHARED_PREF_LANGUAGE", null));
        // Changing the language restarts the admin screen rather than updating it in place.
        Intent reopened = shadowOf(admin).getNextStartedActivity();
        assertEquals(AdminActivity.class.getName(), reopened.getComponent().getClassName());
        assertFalse(sheet.isAdded());
    }
}
