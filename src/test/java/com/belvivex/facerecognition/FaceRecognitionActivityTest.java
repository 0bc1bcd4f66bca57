/*
 * Robolectric tests of the face kiosk: launched from the splash it stops at the refused SDK
 * licence, and opened through the Kiosk helper it runs the camera preview, tracker, attendance
 * marking, enrolment, status banners, admin access and lifecycle handling. setUp seeds an owner, a
 * business, staff member Ravi and an active subscription on one phone, then signs the kiosk in.
 * Tests feed synthetic frames from FaceFrames through the helper and read tracker names back with
 * FSDK, both from the live tracker and from the memory file the kiosk saves. tearDown also clears
 * shadow camera info and resets the remote lensConfig default, so neither carries over into the
 * next test.
 */
package com.belvivex.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.facematch.CameraPreviewView;
import app.staff.face.AddFaceBottomSheetFragment;
import app.staff.face.StaffAlreadyAddedDialog;
import app.staff.face.StaffInfoDialog;
import attendance.Staff;
import backend.BackendServer;
import com.belvivex.FSDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import face.FaceMatchBottomSheetFragment;
import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The face kiosk: refused licence from the splash, then behind it the screen's own classes. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {
    private static final String PHONE = "9876543210";
    private BackendServer backend;
    /**
     * Backend id of staff member Ravi, whose face publishFaces puts into the tracker memory.
     */
    private int ravi;
    /**
     * Business id; it is also the user id the remote lens config lists.
     */
    private int business;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        backend.addUser(PHONE, "Owner", "business");
        business = backend.addBusiness(PHONE, "Asha Stores");
        ravi = backend.addStaff("Ravi", "daily", false);
        backend.grantSubscription(PHONE, "ACTIVE");
        // Signs the kiosk in as this phone and business, so a screen opened later starts signed
        // in.
        Kiosk.signedIn(backend, PHONE, business, "Asha Stores");
    }

    @After
    public void tearDown() {
        backend.stop();
        ShadowCamera.clearCameraInfo();
        // Resets the lensConfig default, which the threshold test changes.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lensConfig", ""));
    }

    @Test
    public void kioskFromTheSplashStopsAtTheRefusedLicence() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // Starts the manifest's content providers, which the splash path needs.
        TestUtil.startManifestProviders(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash has started its next activity, then follows the launch chain to
        // the screen it ends on.
        TestUtil.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity screen = TestUtil.follow(null);
        assertTrue(screen instanceof FaceRecognitionActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The activation result code appears in the dialog's message.
        assertEquals("FaceSDK activation failed: -2", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing behind the licence ran: no camera, no tracker.
        assertNull(((FaceRecognitionActivity) screen).frameProcessor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Pressing OK on the licence dialog kills the app's process.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void behindTheLicenceTheKioskShowsCameraOverlayAndBusinessToolbar() throws Exception {
        Kiosk.publishFaces(backend, ravi);
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        // Opening the kiosk writes a non-empty tracker memory file and records config version 1.
        assertTrue(kiosk.memory().length() > 0);
        assertEquals(1, TestUtil.prefs().getInt("KEY_VERSION_ID", -1));
        CameraPreviewView preview = activity.cameraPreview;
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(preview.camera).isPreviewing());
        // Back camera 0, turned 90 degrees for the portrait display.
        assertEquals(90, shadowOf(preview.camera).getDisplayOrientation());
        TestUtil.waitUntil(() -> activity.findViewById(R.id.toolbar) != null);
        assertEquals("Asha Stores", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        // An upright 480 x 640 portrait picture, with a face of the second kind centred between
        // its eyes at (150, 250) and eyes 100 px apart.
        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 150, 250, 100, 1));
        // A positive face id means the tracker found the face in the first frame slot.
        assertTrue(activity.frameProcessor.faceIds[0] > 0);
        // The box is centred between the eyes, scaled to the canvas (same size as the fed image here).
        assertEquals(150, (activity.frameProcessor.faceRects[0].left + activity.frameProcessor.faceRects[0].top) / 2, 3);
    }

    @Test
    public void withoutTheCameraPermissionTheKioskAsksFirst() throws Exception {
        Kiosk kiosk = Kiosk.withoutCamera(Kiosk.intent());
        ShadowActivity.PermissionsRequest request = shadowOf(kiosk.activity).getLastRequestedPermission();
        // The camera permission is requested with code 1, and nothing starts processing until it
        // is granted.
        assertEquals(1, request.requestCode);
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        assertNull(kiosk.activity.frameProcessor);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.CAMERA);
        // Grants the permission, then delivers the result by hand, as the system would after the
        // user allows it.
        kiosk.activity.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestUtil.waitUntil(() -> kiosk.activity.frameProcessor != null);
    }

    @Test
    public void recognisedFaceMarksAttendanceOnceAMinuteThenDetectionResumes() throws Exception {
        Kiosk.publishFaces(backend, ravi);
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        // A face of the first kind, which the published memory names as Ravi.
        int[] face = FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 0);
        // Moves clear of a minute's end, so both sightings below fall within the same minute.
        Kiosk.awayFromTheEndOfAMinute();
        kiosk.frame(face);
        TestUtil.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment") != null);
        FaceMatchBottomSheetFragment sheet = (FaceMatchBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment");
        assertEquals("Ravi", ((TextView) sheet.requireView().findViewById(R.id.tv_name)).getText().toString());
        // viewState is 1 while the match sheet is up; the preview stops and a sound plays.
        assertEquals(1, activity.frameProcessor.viewState);
        assertFalse(shadowOf(activity.cameraPreview.camera).isPreviewing());
        assertTrue(kiosk.soundPlayed());
        TestUtil.waitUntil(() -> Kiosk.logRows().size() == 1);
        // A log row is space separated: field 0 is the staff id and field 2 the saved image's
        // path.
        String[] row = Kiosk.logRows().get(0).split(" ");
        assertEquals(String.valueOf(ravi), row[0]);
        assertTrue(new File(activity.getApplicationInfo().dataDir + "/images" + row[2]).exists());

        // The sheet goes after two seconds; preview and detection resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isAdded());
        // Back at viewState 0, the processor takes frames again.
        assertEquals(0, activity.frameProcessor.viewState);
        assertTrue(shadowOf(activity.cameraPreview.camera).isPreviewing());

        // The same face again within the minute marks nothing.
        kiosk.frame(face);
        TestUtil.settle();
        // Still one log row and no sheet, so the repeat sighting marked nothing.
        assertEquals(1, Kiosk.logRows().size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment"));
        // The app enqueued the sync, which posts the mark.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(Long.parseLong(row[2].replaceAll("\\D", ""))));
        TestUtil.waitUntil(() -> backend.attendance(day).size() == 1);
    }

    @Test
    public void enrolmentNamesTheNewFaceUploadsItAndReturnsOk() throws Exception {
        Kiosk.publishFaces(backend, ravi);
        int meena = backend.addStaff("Meena", "monthly", false);
        // Passing a staff member in KEY_STAFF opens the screen in enrolment mode for Meena.
        Kiosk kiosk = Kiosk.open(Kiosk.intent().putExtra("KEY_STAFF", new Staff(meena, null, "Meena", null, true, false, null)));
        FaceRecognitionActivity activity = kiosk.activity;
        AddFaceBottomSheetFragment sheet = (AddFaceBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("AddFaceBottomSheetFragment");
        // The enrolment sheet cannot be dismissed with back or by tapping outside it.
        assertFalse(sheet.isCancelable());
        assertEquals("Meena", sheet.binding.nameText.getText().toString());

        // Start: a 3-2-1 countdown, then preview and detection run.
        sheet.binding.primaryButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView counter = activity.findViewById(R.id.tv_counter);
        assertEquals(View.VISIBLE, ((View) counter.getParent()).getVisibility());
        assertFalse(counter.getText().toString().isEmpty());
        // After 2,200 ms the countdown is hidden and detection runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2200));
        assertEquals(View.GONE, ((View) counter.getParent()).getVisibility());
        assertEquals(0, activity.frameProcessor.viewState);

        // A face the tracker doesn't know: the frame freezes and the staff is asked to confirm.
        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 1));
        shadowOf(Looper.getMainLooper()).idle();
        StaffInfoDialog confirm = (StaffInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("SaveFaceConfirmationBottomSheetFragment");
        assertFalse(shadowOf(activity.cameraPreview.camera).isPreviewing());
        // The id is taken before confirming, because the screen finishes afterwards.
        long faceId = activity.frameProcessor.faceIds[0];
        confirm.binding.primaryButton.performClick();
        TestUtil.waitUntil(activity::isFinishing);
        // Confirming names the face, uploads it and finishes the screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        String[] names = new String[1];
        FSDK.GetAllNames(activity.frameProcessor.tracker, faceId, names, 1024);
        assertEquals(String.valueOf(meena), names[0]);
        assertNotNull(backend.staffFace(meena));
        // The upload raises the config version to 2 on the server and in the preferences.
        assertEquals(2, backend.configVersion());
        assertEquals(2, TestUtil.prefs().getInt("KEY_VERSION_ID", -1));
        // The saved memory, which the new config carries, knows the face by the staff id.
        FSDK.HTracker saved = new FSDK.HTracker();
        assertEquals(0, FSDK.LoadTrackerMemoryFromFile(saved, kiosk.memory().getPath()));
        FSDK.GetAllNames(saved, faceId, names, 1024);
        assertEquals(String.valueOf(meena), names[0]);
    }

    @Test
    public void enrolmentWithLivenessOnOffersNoSaveForAStillPicture() throws Exception {
        // Liveness is switched on before the screen opens, so enrolment checks it.
        TestUtil.prefs().edit().putBoolean("LIVENESS_ENABLED", true).commit();
        Kiosk.publishFaces(backend, ravi);
        int meena = backend.addStaff("Meena", "monthly", false);
        Kiosk kiosk = Kiosk.open(Kiosk.intent().putExtra("KEY_STAFF", new Staff(meena, null, "Meena", null, true, false, null)));
        FaceRecognitionActivity activity = kiosk.activity;
        // Resumes frame processing directly, skipping the start countdown.
        activity.resumeFrameProcessing();
        // The same still face for more than the liveness frame count: it scores near 0.
        for (int i = 0; i < 12; i++) kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 1));
        shadowOf(Looper.getMainLooper()).idle();
        // A still picture scores below the default threshold of 0.96, so no save is offered.
        assertTrue(activity.frameProcessor.livenessScores[0] < 0.96);
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("SaveFaceConfirmationBottomSheetFragment"));
    }

    @Test
    public void enrolmentRefusesAnEnrolledFaceAndForgetsAStaleOne() throws Exception {
        int sita = backend.addStaff("Sita", "daily", false);
        // Ravi gets a face on the server while Sita has none, even though both are published to
        // the tracker.
        backend.setStaffFace(ravi, 1, new byte[]{1});
        Kiosk.publishFaces(backend, ravi, sita);
        int meena = backend.addStaff("Meena", "monthly", false);
        Kiosk kiosk = Kiosk.open(Kiosk.intent().putExtra("KEY_STAFF", new Staff(meena, null, "Meena", null, true, false, null)));
        FaceRecognitionActivity activity = kiosk.activity;
        activity.resumeFrameProcessing();

        // Ravi's face is enrolled for Ravi: refused for a moment, names untouched.
        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Ravi's face is already enrolled for Ravi, so the kiosk shows a refusal instead of naming
        // it for Meena.
        StaffAlreadyAddedDialog refused = (StaffAlreadyAddedDialog) activity.getSupportFragmentManager().findFragmentByTag("StaffAlreadyAddedBottomSheetFragment");
        assertEquals(activity.getString(R.string.staff_already_added), refused.binding.typeText.getText().toString());
        // The refusal closes by itself within 2,100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(refused.isAdded());

        // Sita is named in the tracker but has no face on the server: the name goes.
        for (int i = 0; i < 5; i++) kiosk.frame(FaceFrames.empty(FaceFrames.H, FaceFrames.W));
        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 1));
        String[] names = new String[1];
        FSDK.GetAllNames(activity.frameProcessor.tracker, activity.frameProcessor.faceIds[0], names, 1024);
        // Sita's name is cleared in the live tracker and in the saved memory file.
        assertEquals("", names[0]);
        FSDK.HTracker saved = new FSDK.HTracker();
        FSDK.LoadTrackerMemoryFromFile(saved, kiosk.memory().getPath());
        FSDK.GetAllNames(saved, activity.frameProcessor.faceIds[0], names, 1024);
        assertEquals("", names[0]);
    }

    @Test
    public void enrolmentNamesTheFaceThatOpenedTheDialogNotAnotherInView() throws Exception {
        backend.setStaffFace(ravi, 1, new byte[]{1});
        Kiosk.publishFaces(backend, ravi);
        int meena = backend.addStaff("Meena", "monthly", false);
        Kiosk kiosk = Kiosk.open(Kiosk.intent().putExtra("KEY_STAFF", new Staff(meena, null, "Meena", null, true, false, null)));
        FaceRecognitionActivity activity = kiosk.activity;
        activity.resumeFrameProcessing();
        // Ravi (enrolled) on the left, a new face on the right.
        kiosk.frame(FaceFrames.sideBySide(FaceFrames.face(FaceFrames.H, FaceFrames.W, 120, 300, 90, 0),
                FaceFrames.face(FaceFrames.H, FaceFrames.W, 360, 300, 90, 1), FaceFrames.H));
        shadowOf(Looper.getMainLooper()).idle();
        // Copies the ids seen when the dialog opened, because the processor's own array may change
        // later.
        long[] ids = activity.frameProcessor.faceIds.clone();
        StaffInfoDialog confirm = (StaffInfoDialog) activity.getSupportFragmentManager().findFragmentByTag("SaveFaceConfirmationBottomSheetFragment");
        confirm.binding.primaryButton.performClick();
        TestUtil.waitUntil(activity::isFinishing);
        String[] names = new String[1];
        FSDK.GetAllNames(activity.frameProcessor.tracker, ids[0], names, 1024);
        // The enrolled face on the left keeps Ravi's name, and only the face that opened the
        // dialog gets Meena's.
        assertEquals(String.valueOf(ravi), names[0]);
        FSDK.GetAllNames(activity.frameProcessor.tracker, ids[1], names, 1024);
        assertEquals(String.valueOf(meena), names[0]);
    }

    /**
     * The toolbar appears asynchronously, so the helper waits for it before returning it.
     */
    private static Toolbar toolbar(FaceRecognitionActivity activity) {
        TestUtil.waitUntil(() -> activity.findViewById(R.id.toolbar) != null);
        return activity.findViewById(R.id.toolbar);
    }

    /**
     * Sends a battery change with the given level and status, then idles so the screen's receiver
     * runs.
     */
    private static void battery(FaceRecognitionActivity activity, int level, int status) {
        activity.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_STATUS, status));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void bannerShowsLowBatteryAndOfflineAndExitAsksFirst() throws Exception {
        FaceRecognitionActivity activity = Kiosk.open(Kiosk.intent()).activity;
        toolbar(activity);
        View banner = activity.findViewById(R.id.holder_low_battery);
        TextView text = activity.findViewById(R.id.tv_error);
        // At 15% and discharging, an orange banner appears that the user can close.
        battery(activity, 15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getColor(R.color.orange_secondary), ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(activity.getString(R.string.low_battery_text), text.getText().toString());
        activity.findViewById(R.id.iv_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // At 8% the banner turns red and loses its close button.
        battery(activity, 8, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(activity.getColor(R.color.red), ((ColorDrawable) banner.getBackground()).getColor());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_close).getVisibility());
        battery(activity, 15, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_close).getVisibility());
        // Charging hides the banner, even at 8%.
        battery(activity, 8, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals(View.GONE, banner.getVisibility());

        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A disconnected Wi-Fi network plus the connectivity broadcast shows the no-internet text
        // in the same banner.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getString(R.string.no_internet_text), text.getText().toString());

        activity.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to close the app?", ((TextView) exit.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the app open, and the positive one closes it.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void adminAccessFromTheMenuVerifiesTheOtpAgainThenOpensAdmin() throws Exception {
        FaceRecognitionActivity activity = Kiosk.open(Kiosk.intent()).activity;
        assertTrue(toolbar(activity).getMenu().performIdentifierAction(R.id.menu_admin_access, 0));
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        // Admin access starts onboarding for a result, with code 1122 and ADMIN_ACCESS mode.
        assertEquals(1122, request.requestCode);
        assertEquals(OnboardingActivity.Mode.ADMIN_ACCESS, request.intent.getSerializableExtra("KEY_MODE"));

        Activity onboarding = TestUtil.start(request.intent);
        // Waits for both the OTP field and the OTP the backend issued, so the code the test enters
        // is the real one.
        TestUtil.waitUntil(() -> onboarding.findViewById(R.id.otp_edit_text) != null && backend.lastOtp(PHONE) != null);
        ((TextView) onboarding.findViewById(R.id.otp_edit_text)).setText(backend.lastOtp(PHONE));
        ((BasicButton) onboarding.findViewById(R.id.btn_continue)).getButton().performClick();
        TestUtil.waitUntil(onboarding::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(onboarding).getResultCode());

        // Returning OK opens the admin screen and finishes the kiosk.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, null);
        Intent admin = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(AdminActivity.class.getName(), admin.getComponent().getClassName());
        // The default passed is true, so false here means the kiosk set the extra explicitly.
        assertFalse(admin.getBooleanExtra("KEY_FROM_ONBOARDING", true));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pauseSavesTheTrackerMemoryAndStartRebuildsTheCamera() throws Exception {
        Kiosk.publishFaces(backend, ravi);
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        // The memory file is deleted first, so only pausing can have written it again.
        assertTrue(kiosk.memory().delete());
        kiosk.controller.pause();
        FSDK.HTracker saved = new FSDK.HTracker();
        assertEquals(0, FSDK.LoadTrackerMemoryFromFile(saved, kiosk.memory().getPath()));
        String[] names = new String[1];
        // Face id 1 in the saved memory is named with Ravi's id.
        FSDK.GetAllNames(saved, 1, names, 1024);
        assertEquals(String.valueOf(ravi), names[0]);
        kiosk.controller.resume();
        assertEquals(0, activity.frameProcessor.viewState);

        android.hardware.Camera camera = activity.cameraPreview.camera;
        kiosk.controller.pause().stop();
        // Stopping releases the camera, drops the processor and leaves the content view with one
        // child.
        assertTrue(shadowOf(camera).isReleased());
        assertNull(activity.frameProcessor);
        assertEquals(1, ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
        kiosk.controller.start();
        TestUtil.waitUntil(() -> activity.frameProcessor != null);
        // After start rebuilds the camera, the surface is supplied before resume, so the preview
        // runs and faces are tracked again.
        kiosk.surface();
        kiosk.controller.resume();
        assertTrue(shadowOf(activity.cameraPreview.camera).isPreviewing());
        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 1));
        assertTrue(activity.frameProcessor.faceIds[0] > 0);
    }

    @Test
    public void trackerThresholdComesFromTheSettingOrTheRemoteLensConfig() throws Exception {
        // A saved face threshold of 0.9 is what the tracker is given.
        TestUtil.prefs().edit().putFloat("KEY_FACE_THRESHOLD_VALUE", 0.9f).commit();
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        // The debug build shows the tracker's threshold on a toolbar tap.
        toolbar(activity).performClick();
        assertEquals("[0.9]", ShadowToast.getTextOfLatestToast());

        // Users the remote config lists get its threshold and learning.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lensConfig", "{\"userIds\":[" + business + "],\"threshold\":0.95,\"learning\":true}"));
        // Stopping and starting rebuilds the tracker, so it picks up the new config.
        kiosk.controller.pause().stop().start();
        TestUtil.waitUntil(() -> activity.frameProcessor != null);
        String[] value = new String[1];
        FSDK.GetTrackerParameter(activity.frameProcessor.tracker, "Threshold", value, 1024);
        // Tracker parameters come back as strings.
        assertEquals("0.95", value[0]);
        FSDK.GetTrackerParameter(activity.frameProcessor.tracker, "Learning", value, 1024);
        assertEquals("true", value[0]);
    }
}
