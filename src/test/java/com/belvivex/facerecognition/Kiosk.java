package com.belvivex.facerecognition;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import app.binding.FaceToolbarBinding;
import app.session.SessionStore;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.pelvonor.pagarbook.jaldador.user.model.Role;
import com.belvivex.FSDK;
import com.pelvonor.pagarbook.jaldador.TestUtil;
import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The kiosk behind the licence: the activity is created as the program creates it (its activation
 * is refused), then the test does what onCreate does past a successful activation, and drives the
 * camera the screen built with frames from {@link FaceFrames}.
 */
public final class Kiosk {
    final ActivityController<FaceRecognitionActivity> controller;
    final FaceRecognitionActivity activity;
    final java.util.List<ShadowMediaPlayer> players = new java.util.ArrayList<>();

    private Kiosk(Intent intent, boolean cameraAllowed) {
        Application app = ApplicationProvider.getApplicationContext();
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        if (cameraAllowed) shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        try {
            TestUtil.startManifestProviders(app);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        controller = Robolectric.buildActivity(FaceRecognitionActivity.class, intent).setup();
        activity = controller.get();
        ShadowDialog.getLatestDialog().dismiss();
        // Past FSDK.ActivateLibrary returning 0 (the stand-in never does):
        activity.setActivationFailed(false);
        FSDK.Initialize();
        activity.setContainer(new FrameLayout(activity));
        activity.setContentView(activity.getContainer());
        activity.setBinding(FaceToolbarBinding.inflate(LayoutInflater.from(activity)));
        activity.registerReceiver(activity.getBatteryReceiver(), new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        activity.setConnectivityReceiver(activity.new ConnectivityReceiver());
        activity.registerReceiver(activity.getConnectivityReceiver(), new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        activity.requestCameraPermission(true);
    }

    /** Opens the kiosk with this intent and waits until the screen built its camera. */
    static Kiosk open(Intent intent) {
        Kiosk kiosk = new Kiosk(intent, true);
        TestUtil.waitUntil(() -> kiosk.activity.frameProcessor != null);
        kiosk.surface();
        return kiosk;
    }

    /**
     * The session an owner's sign-in leaves (OTP verified with the stand-in, the answer stored as
     * onboarding stores it, the only business chosen).
     */
    public static void signedIn(BackendServer backend, String phone, int businessId, String businessName) throws Exception {
        JsonObject data = TestUtil.verifyOtp(backend, phone);
        Application app = ApplicationProvider.getApplicationContext();
        TestUtil.prefs().edit().putString("KEY_AUTH_RESPONSE", data.toString())
                .putString("KEY_AUTH_TOKEN", data.get("token").getAsString()).putString("KEY_USER_NAME", data.get("name").getAsString())
                .putString("KEY_PHONE_NUMBER", phone).putBoolean("KEY_LOGGED_IN", true).commit();
        SessionStore.setCurrentRole(app, Role.EMPLOYER);
        SessionStore.setUserId(app, businessId);
        SessionStore.setBusinessName(app, businessName);
    }

    /** Publishes a face config whose tracker memory knows face kind k under the k-th staff id. */
    static void publishFaces(BackendServer backend, int... staffIdsByKind) throws Exception {
        FSDK.HTracker tracker = new FSDK.HTracker();
        FSDK.CreateTracker(tracker);
        long[] count = new long[1], ids = new long[5];
        for (int kind = 0; kind < staffIdsByKind.length; kind++) {
            FSDK.FeedFrame(tracker, 0, FaceFrames.image(FaceFrames.face(FaceFrames.H, FaceFrames.W, 240, 280, 110, kind), FaceFrames.H, FaceFrames.W), count, ids);
            FSDK.SetName(tracker, ids[0], String.valueOf(staffIdsByKind[kind]));
            for (int i = 0; i < 5; i++) {
                FSDK.FeedFrame(tracker, 0, FaceFrames.image(FaceFrames.empty(FaceFrames.H, FaceFrames.W), FaceFrames.H, FaceFrames.W), count, ids);
            }
        }
        File file = File.createTempFile("memory", ".dat");
        FSDK.SaveTrackerMemoryToFile(tracker, file.getPath());
        backend.publishConfig(java.nio.file.Files.readAllBytes(file.toPath()));
    }

    /** The kiosk before the camera permission is granted. */
    static Kiosk withoutCamera(Intent intent) {
        return new Kiosk(intent, false);
    }

    static Intent intent() {
        return new Intent(ApplicationProvider.getApplicationContext(), FaceRecognitionActivity.class);
    }

    /** The surface callbacks a real SurfaceView would send (Robolectric's holder sends none). */
    void surface() {
        activity.cameraPreview.surfaceCreated(activity.cameraPreview.holder);
        activity.cameraPreview.surfaceChanged(activity.cameraPreview.holder, 0, FaceFrames.H, FaceFrames.W);
    }

    /** One camera frame through the preview callback, then the overlay's draw. */
    void frame(int[] upright) {
        shadowOf(activity.cameraPreview.camera).invokePreviewCallback(FaceFrames.nv21(upright));
        activity.frameProcessor.draw(new Canvas(Bitmap.createBitmap(FaceFrames.H, FaceFrames.W, Bitmap.Config.ARGB_8888)));
    }

    /** The attendance_log rows of the app's database: staffId, synced (0/1), filename. */
    public static java.util.List<String> logRows() {
        app.MainApplication app = ApplicationProvider.getApplicationContext();
        java.util.List<String> rows = new java.util.ArrayList<>();
        try (android.database.Cursor c = app.appComponent.appDatabaseProvider.get().getOpenHelper().getReadableDatabase()
                .query("SELECT staffId, synced, filename FROM attendance_log ORDER BY id")) {
            while (c.moveToNext()) rows.add(c.getInt(0) + " " + c.getInt(1) + " " + c.getString(2));
        }
        return rows;
    }

    /** Marks within one minute are refused: start a mark early enough in a minute for the test to see it. */
    static void awayFromTheEndOfAMinute() throws InterruptedException {
        long second = System.currentTimeMillis() / 1000 % 60;
        if (second > 45) Thread.sleep((61 - second) * 1000);
    }

    boolean soundPlayed() {
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    File memory() {
        return new File(activity.getApplicationInfo().dataDir, "Memory70.dat");
    }
}
