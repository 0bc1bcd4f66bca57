/*
 * Tests the staff list fragment on the admin screen against a local backend seeded with an owner
 * and two active staff, Asha (monthly) and Ravi (daily), whose ids setUp keeps. open grants a
 * subscription status and staff limit before signing into the admin screen, so each test chooses
 * its plan. Rows are read from the adapter through AdminScreens helpers, while tap clicks a
 * laid-out row as a user would and then settles. Tests cover grouping, search, pull-to-refresh
 * fetching a newer face config, capture and its result, the plan-limit and deactivated cases, face
 * delete and retake, and saving a new threshold, which restarts the process.
 */
package app.jaldador.staff;

import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.openAdmin;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.rows;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.seedOwner;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.staffList;
import static com.pelvonor.pagarbook.jaldador.admin.AdminScreens.staffRow;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import attendance.Staff;
import backend.BackendServer;
import com.belvivex.facerecognition.FaceRecognitionActivity;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.admin.AdminScreens;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The staff list of the admin screen: groups, search, refresh, row taps, face delete/retake, threshold. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1600dp")
public class StaffListFragmentTest {
    /**
     * These bytes are published as the face config; the tests compare the saved Memory70.dat with
     * them byte for byte.
     */
    private static final byte[] MEMORY = "tracker memory v1".getBytes();
    private BackendServer backend;
    /**
     * Backend ids of the two seeded staff, used to set or read their faces and to name a photo
     * file.
     */
    private int asha;
    private int ravi;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        seedOwner(backend);
        asha = backend.addStaff("Asha", "monthly", false);
        ravi = backend.addStaff("Ravi", "daily", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private AdminActivity open(String status, int staffLimit) throws Exception {
        backend.grantSubscription(AdminScreens.PHONE, status, staffLimit);
        return openAdmin(backend);
    }

    private static Staff staff(StaffListFragment list, String name) {
        // Finds the adapter row by its shown name and returns the Staff behind it.
        return staffRow(list.getAdapter(), name).staff;
    }

    /** Taps a staff row as a user does (the row must be laid out). */
    private static void tap(StaffListFragment list, String name) {
        View row = null;
        // Only the recycler's current children are scanned, so a row that is not laid out is not
        // found and the assertion fails; if two children match, the last one wins.
        for (int i = 0; i < list.binding.recyclerView.getChildCount(); i++) {
            View child = list.binding.recyclerView.getChildAt(i);
            TextView text = child.findViewById(R.id.tv_name);
            if (text != null && name.contentEquals(text.getText())) {
                row = child;
            }
        }
        assertNotNull("row " + name + " is not shown", row);
        row.performClick();
        // Settling after the click lets the caller check the dialog, sheet or activity the click
        // produced.
        TestUtil.settle();
    }

    private static String snackbarText(Activity activity) {
        View text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        // Returns null while no snackbar text view is in the window, which callers treat as not
        // shown yet.
        return text == null ? null : ((TextView) text).getText().toString();
    }

    @Test
    public void staffAreGroupedByFaceThenSalaryType() throws Exception {
        // Ravi gets a face and Deep is added deactivated, so each of the three groups has exactly
        // one member.
        backend.setStaffFace(ravi, 7, new byte[]{1, 2});
        backend.addStaff("Deep", "weekly", true);
        AdminActivity admin = open("ACTIVE", 10);

        // Expected order: no face first, then face added, then deactivated. Each group header
        // carries its count and is followed by a salary-type subheader and the names.
        assertEquals(Arrays.asList("Face not added (1)", "Monthly staff", "Asha", "Face added (1)", "Daily staff", "Ravi",
                "Deactivated staff (1)", "Weekly staff", "Deep"), rows(staffList(admin).getAdapter()));
    }

    @Test
    public void businessWithoutStaffGoesStraightToTheKiosk() throws Exception {
        // A separate backend with only the owner and no staff. Sign-in must land on face
        // recognition, not on the admin screen, and finally stops this backend even when the
        // assertion fails.
        BackendServer empty = TestUtil.startBackend();
        try {
            seedOwner(empty);
            empty.grantSubscription(AdminScreens.PHONE, "ACTIVE");
            Activity screen = TestUtil.signIn(empty, AdminScreens.PHONE);
            assertTrue(screen instanceof FaceRecognitionActivity);
        } finally {
            empty.stop();
        }
    }

    @Test
    public void searchShowsMatchingNamesAndClearingShowsAll() throws Exception {
        AdminActivity admin = open("ACTIVE", 10);
        EditText search = admin.findViewById(R.id.et_search);

        search.setText("ra");
        // ra matches Ravi but not Asha; the test waits for Asha to drop out because filtering
        // happens after the text change, not at once.
        TestUtil.waitUntil(() -> !rows(staffList(admin).getAdapter()).contains("Asha"));
        List<String> found = rows(staffList(admin).getAdapter());
        assertTrue(found.contains("Ravi"));
        assertFalse(found.contains("Asha"));

        search.setText("");
        TestUtil.waitUntil(() -> rows(staffList(admin).getAdapter()).containsAll(Arrays.asList("Asha", "Ravi")));
    }

    @Test
    public void pullToRefreshDownloadsANewerFaceConfigAndItsStaff() throws Exception {
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);
        // Meena and a new config version are added after the list has loaded, so only the refresh
        // can bring them in.
        backend.addStaff("Meena", "hourly", false);
        int version = backend.publishConfig(MEMORY);

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, the same callback a pull gesture would trigger, without simulating
        // touches.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list.binding.swipeRefresh)).onRefresh();
        TestUtil.waitUntil(() -> rows(list.getAdapter()).contains("Meena"));

        assertArrayEquals(MEMORY, Files.readAllBytes(new File(admin.getApplicationInfo().dataDir, "Memory70.dat").toPath()));
        // The stored version id must equal what publishConfig returned, with -1 as the default so
        // that a missing key fails; the spinner must be off once the refresh ends.
        assertEquals(version, TestUtil.prefs().getInt("KEY_VERSION_ID", -1));
        assertFalse(list.binding.swipeRefresh.isRefreshing());
    }

    @Test
    public void tappingAStaffWithoutFaceStartsCaptureAndItsResultReloads() throws Exception {
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);

        // Ravi has no face, so the tap starts FaceRecognitionActivity for a result, with Ravi as
        // the KEY_STAFF extra.
        tap(list, "Ravi");
        ShadowActivity.IntentForResult capture = shadowOf(admin).getNextStartedActivityForResult();
        assertEquals(FaceRecognitionActivity.class.getName(), capture.intent.getComponent().getClassName());
        assertEquals("Ravi", ((Staff) capture.intent.getParcelableExtra("KEY_STAFF")).getName());

        // The face is set at the backend and the config is reloaded before the result is
        // delivered, so the RESULT_OK path shows its snackbar over a list that already counts
        // Ravi's face.
        backend.setStaffFace(ravi, 9, new byte[]{3});
        list.faceConfigViewModel.getConfig(false);
        TestUtil.waitUntil(() -> rows(list.getAdapter()).contains("Face added (1)"));
        shadowOf(admin).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        TestUtil.waitUntil(() -> snackbarText(admin) != null);
        assertEquals("Face added for Ravi", snackbarText(admin));
        assertTrue(rows(list.getAdapter()).contains("Face added (1)"));
    }

    @Test
    public void staffOverThePlanLimitGetTheLimitDialogAndDeactivatedStaffAToast() throws Exception {
        backend.addStaff("Deep", "weekly", true);
        // A limit of 1 with three staff (Asha, Ravi and the deactivated Deep) makes the tap on
        // Ravi show the limit dialog reading 3 staff, plan limit 1.
        AdminActivity admin = open("ACTIVE", 1);
        StaffListFragment list = staffList(admin);

        tap(list, "Ravi");
        TestUtil.waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        Dialog dialog = ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("3 staff, plan limit 1", ((TextView) dialog.findViewById(R.id.tv_staff_count)).getText().toString());
        // Drains every recorded started intent and asserts that none of them is face capture.
        for (Intent started; (started = shadowOf(admin).getNextStartedActivity()) != null; ) {
            assertFalse(FaceRecognitionActivity.class.getName().equals(started.getComponent().getClassName()));
        }

        // A deactivated staff member gets a toast in place of capture or the dialog.
        tap(list, "Deep");
        assertEquals("This staff member is deactivated. Activate them in the main app.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deletingAFaceFromTheScreenEndsAtTheRefusedFaceLicence() throws Exception {
        backend.setStaffFace(ravi, 7, new byte[]{1, 2});
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);

        // Ravi has a face, so the tap opens the face details sheet. Its secondary button asks for
        // confirmation, and the confirm dialog's secondary button runs the delete.
        tap(list, "Ravi");
        StaffFaceFragment sheet = (StaffFaceFragment) list.getChildFragmentManager().findFragmentByTag("FaceDetailsBottomSheetFragment");
        assertEquals("Ravi", ((TextView) sheet.requireView().findViewById(R.id.tv_name)).getText().toString());
        sheet.requireView().findViewById(R.id.btn_secondary).performClick();
        TestUtil.settle();
        Dialog confirm = ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_secondary).performClick();
        TestUtil.settle();

        // The delete stops at the face SDK, shows the generic error toast, and leaves Ravi's face
        // on the backend.
        assertEquals(admin.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());
        assertNotNull(backend.staffFace(ravi));
    }

    /** What deleteFace runs once the face SDK has purged the face (its licence refuses here). */
    @Test
    public void afterThePurgeTheConfigIsUploadedAndThePhotoDeleted() throws Exception {
        backend.publishConfig(MEMORY);
        backend.setStaffFace(ravi, 7, new byte[]{1, 2});
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);
        // The photo lives at images/staff_<id>.jpg under the data directory; its removal is what
        // the wait below watches for.
        File photo = new File(admin.getApplicationInfo().dataDir, "images/staff_" + ravi + ".jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{5});
        int version = backend.configVersion();

        // The observer is handed the list, the staff and a deleting sheet that is already shown,
        // the same inputs the delete gives it.
        DeletingFaceFragment deleting = new DeletingFaceFragment();
        deleting.show(list.getChildFragmentManager(), "DeleteFaceBottomSheetFragment");
        Staff staff = staff(list, "Ravi");
        list.staffListViewModel.saveStaff(Staff.copy(staff)).observe(list, new FaceConfigUploadObserver(list, staff, deleting));
        TestUtil.waitUntil(() -> !photo.exists());
        TestUtil.settle();

        // The upload raises the config version by exactly one, and the stored version follows it.
        // The backend face is cleared, and the first header now counts two staff without a face.
        assertEquals(version + 1, backend.configVersion());
        assertEquals(version + 1, TestUtil.prefs().getInt("KEY_VERSION_ID", -1));
        assertNull(backend.staffFace(ravi));
        assertFalse(photo.exists());
        assertEquals("Face not added (2)", rows(list.getAdapter()).get(0));
    }

    @Test
    public void retakeReopensCaptureForThatStaffOnceTheFaceIsGone() throws Exception {
        backend.setStaffFace(ravi, 7, new byte[]{1, 2});
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);

        tap(list, "Ravi");
        StaffFaceFragment sheet = (StaffFaceFragment) list.getChildFragmentManager().findFragmentByTag("FaceDetailsBottomSheetFragment");
        // btn_primary on the face sheet is the retake, which tries the same delete first.
        sheet.requireView().findViewById(R.id.btn_primary).performClick();
        TestUtil.settle();
        // The failed delete drops the retake, so a later plain delete doesn't reopen capture.
        assertNull(list.pendingDeleteFaceStaffId);
        assertEquals(admin.getString(R.string.generic_error), ShadowToast.getTextOfLatestToast());

        // Past the licence the retake's id stays, the face is gone and the list reloads: capture reopens for Ravi.
        list.pendingDeleteFaceStaffId = ravi;
        // Saving and reloading brings the list in with the pending id still set; the fragment then
        // clears the id and starts capture for that staff, which the wait and the intent check
        // confirm.
        list.staffListViewModel.saveStaff(Staff.copy(staff(list, "Ravi")));
        list.staffListViewModel.loadStaffList(false);
        TestUtil.waitUntil(() -> list.pendingDeleteFaceStaffId == null);
        Intent capture = shadowOf(admin).getNextStartedActivityForResult().intent;
        assertEquals("Ravi", ((Staff) capture.getParcelableExtra("KEY_STAFF")).getName());
        assertNull(list.pendingDeleteFaceStaffId);
    }

    @Test
    public void changingTheThresholdSavesItAndRestartsIntoTheSplash() throws Exception {
        AdminActivity admin = open("ACTIVE", 10);
        StaffListFragment list = staffList(admin);
        ((BasicButton) admin.findViewById(R.id.btn_change_threshold)).getButton().performClick();
        TestUtil.settle();
        FaceThresholdFragment sheet = (FaceThresholdFragment) list.getChildFragmentManager().findFragmentByTag("FaceThresholdFragment");
        EditText field = sheet.requireView().findViewById(R.id.et_threshold);
        assertEquals("0.996", field.getText().toString());
        field.setText("");
        ((BasicButton) sheet.requireView().findViewById(R.id.btn_save)).getButton().performClick();
        assertTrue(sheet.isAdded());
        field.setText("0.95");

        // Saving a valid value restarts through ProcessPhoenix, which ends the process. A
        // SecurityManager whose checkExit throws turns that exit into a catchable exception, and
        // its empty checkPermission lets every other check pass.
        SecurityManager previous = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            @Override
            public void checkPermission(Permission perm) {
            }
        });
        try {
            ((BasicButton) sheet.requireView().findViewById(R.id.btn_save)).getButton().performClick();
            fail("the process should have ended for the restart");
        } catch (SecurityException expected) {
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // The previous manager is restored even if the click never exits, so later tests run
            // without it.
            System.setSecurityManager(previous);
        }
        // The new threshold must be stored. The restart intent must target ProcessPhoenix, with
        // the splash as the first intent in its phoenix_restart_intents list.
        assertEquals(0.95f, TestUtil.prefs().getFloat("KEY_FACE_THRESHOLD_VALUE", 0f), 0f);
        Intent restart = shadowOf(admin).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), restart.getComponent().getClassName());
        Intent next = restart.<Intent>getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
    }
}
