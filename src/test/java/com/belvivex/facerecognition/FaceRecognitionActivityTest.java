package com.belvivex.facerecognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Process;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import app.facematch.CameraPreviewView;
import backend.BackendServer;
import com.belvivex.FSDK;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import face.FaceMatchBottomSheetFragment;
import java.io.File;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

/** The face kiosk (J32–J38): refused licence from the splash, then behind it the screen's own classes. */
@RunWith(RobolectricTestRunner.class)
public class FaceRecognitionActivityTest {
    private static final String PHONE = "9876543210";
    private BackendServer backend;
    private int ravi;

    @Before
    public void setUp() throws Exception {
        backend = TestUtil.startBackend();
        backend.addUser(PHONE, "Owner", "business");
        int business = backend.addBusiness(PHONE, "Asha Stores");
        ravi = backend.addStaff("Ravi", "daily", false);
        backend.grantSubscription(PHONE, "ACTIVE");
        Kiosk.signedIn(backend, PHONE, business, "Asha Stores");
    }

    @After
    public void tearDown() {
        backend.stop();
        ShadowCamera.clearCameraInfo();
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("lensConfig", ""));
    }

    @Test
    public void kioskFromTheSplashStopsAtTheRefusedLicence() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        TestUtil.startManifestProviders(app);
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestUtil.waitUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Activity screen = TestUtil.follow(null);
        assertTrue(screen instanceof FaceRecognitionActivity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("FaceSDK activation failed: -2", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Nothing behind the licence ran: no camera, no tracker.
        assertNull(((FaceRecognitionActivity) screen).frameProcessor);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void behindTheLicenceTheKioskShowsCameraOverlayAndBusinessToolbar() throws Exception {
        Kiosk.publishFace(backend, ravi, 0);
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        assertTrue(kiosk.memory().length() > 0);
        assertEquals(1, TestUtil.prefs().getInt("KEY_VERSION_ID", -1));
        CameraPreviewView preview = activity.cameraPreview;
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(preview.camera).isPreviewing());
        assertEquals(90, shadowOf(preview.camera).getDisplayOrientation());
        TestUtil.waitUntil(() -> activity.findViewById(R.id.toolbar) != null);
        assertEquals("Asha Stores", ((Toolbar) activity.findViewById(R.id.toolbar)).getTitle().toString());

        kiosk.frame(FaceFrames.face(FaceFrames.H, FaceFrames.W, 150, 250, 100, 1));
        assertTrue(activity.frameProcessor.faceIds[0] > 0);
        // The box is centred between the eyes, scaled to the canvas (same size as the fed image here).
        assertEquals(150, (activity.frameProcessor.faceRects[0].left + activity.frameProcessor.faceRects[0].top) / 2, 3);
    }

    @Test
    public void recognisedFaceMarksAttendanceOnceAMinuteThenDetectionResumes() throws Exception {
        Kiosk.publishFace(backend, ravi, 0);
        Kiosk kiosk = Kiosk.open(Kiosk.intent());
        FaceRecognitionActivity activity = kiosk.activity;
        int[] face = FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 300, 100, 0);
        Kiosk.awayFromTheEndOfAMinute();
        kiosk.frame(face);
        TestUtil.waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment") != null);
        FaceMatchBottomSheetFragment sheet = (FaceMatchBottomSheetFragment) activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment");
        assertEquals("Ravi", ((TextView) sheet.requireView().findViewById(R.id.tv_name)).getText().toString());
        assertEquals(1, activity.frameProcessor.viewState);
        assertFalse(shadowOf(activity.cameraPreview.camera).isPreviewing());
        assertTrue(kiosk.soundPlayed());
        TestUtil.waitUntil(() -> Kiosk.logRows().size() == 1);
        String[] row = Kiosk.logRows().get(0).split(" ");
        assertEquals(String.valueOf(ravi), row[0]);
        assertTrue(new File(activity.getApplicationInfo().dataDir + "/images" + row[2]).exists());

        // The sheet goes after two seconds; preview and detection resume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(sheet.isAdded());
        assertEquals(0, activity.frameProcessor.viewState);
        assertTrue(shadowOf(activity.cameraPreview.camera).isPreviewing());

        // The same face again within the minute marks nothing.
        kiosk.frame(face);
        TestUtil.settle();
        assertEquals(1, Kiosk.logRows().size());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("FaceMatchBottomSheetFragment"));
    }
}
