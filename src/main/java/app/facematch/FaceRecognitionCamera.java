/*
 * Turns each camera frame stored in frameData (luma plane plus interleaved chroma) into 24-bit RGB
 * during onDraw, feeds it to an FSDK face tracker, and draws a square box around each tracked face
 * derived from its eye positions. For each face it then either matches the stored tracker name
 * against the activity's staff list, which can show an already-added dialog, purge a stale
 * enrollment or start an attendance timestamp fetch, or, when the face has no name and a staff
 * member is selected, stops the camera and opens a save-face dialog. The caller must set tracker,
 * frameData, the frame size and format, and rgbBuffer before a frame is drawn. Box and ID arrays
 * are rewritten under resultLock, and saveTrackerMemory persists the tracker's learned names to
 * app storage.
 */
package app.facematch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import app.analytics.AnalyticsTracker;
import app.analytics.CrashReporter;
import kotlin.Pair;
import com.pelvonor.pagarbook.jaldador.BuildConfig;
import app.staff.face.FaceEventListener;
import app.staff.face.StaffInfoDialog;
import app.staff.face.StaffAlreadyAddedDialog;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import attendance.Staff;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.belvivex.FSDK;
import com.belvivex.facerecognition.FaceRecognitionActivity;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;
import staff.coroutines.StaffListViewModel;
import staff.coroutines.ValidTimestampFetch;

public final class FaceRecognitionCamera extends View {
    /**
     * FSDK tracker handle used for feeding frames, reading eyes, names and liveness, and saving
     * memory; must be set before a frame is drawn.
     */
    public FSDK.HTracker tracker;
    public int frameFormat;
    /**
     * Expected layout: frameWidth*frameHeight luma bytes, then one chroma row per two image rows,
     * so it needs at least 1.5 times that many bytes.
     */
    public byte[] frameData;
    public int frameWidth;
    public int frameHeight;
    public Context context;
    public long lastTimestamp;
    /**
     * IDs from the most recently processed frame, one per slot; written while resultLock is held.
     */
    public final long[] faceIds;
    public final Bounds[] faceRects;
    /**
     * Single slot reused for every face and frame, holding the last parsed liveness confidence.
     */
    public final float[] livenessScores;
    public FaceEventListener activityHolder;
    public boolean isRotatedImage;
    /**
     * Frames are only processed while this stays -1.
     */
    public int activeFaceIndex = -1;
    public int viewState = 0; // 1 = skip frame processing

    public Paint greenTextPaint;
    public Paint blueTextPaint;
    public Paint redPaint;
    public final ReentrantLock resultLock;
    public final String[] tempStringBuffer;
    /**
     * Starts null; must hold 3 bytes per pixel (3*frameWidth*frameHeight) before a frame is
     * processed.
     */
    public byte[] rgbBuffer;
    /**
     * Set to 1 when a draw happens while viewState is 1.
     */
    public int isRendered = 0;

    public FaceRecognitionCamera(Context paramContext) {
        super(paramContext);
        // Five slots, matching the five-element ID arrays handed to FeedFrame.
        faceRects = new Bounds[5];
        faceIds = new long[5];
        resultLock = new ReentrantLock();
        livenessScores = new float[1];
        tempStringBuffer = new String[1];
        this.context = paramContext;

        greenTextPaint = new Paint();
        greenTextPaint.setStyle(Paint.Style.FILL);
        greenTextPaint.setColor(0xff00ff00);
        // Text size follows screen density, e.g. 18 * 2.0 = 36 px at density 2.
        greenTextPaint.setTextSize(18 * FaceRecognitionActivity.density);
        greenTextPaint.setTextAlign(Paint.Align.CENTER);

        blueTextPaint = new Paint();
        blueTextPaint.setStyle(Paint.Style.FILL);
        blueTextPaint.setColor(0xff0000ff);
        blueTextPaint.setTextSize(18 * FaceRecognitionActivity.density);
        blueTextPaint.setTextAlign(Paint.Align.CENTER);

        // Face boxes use this paint: a 2 px opaque 0xff0000ff outline with an unscaled text size
        // of 25.
        redPaint = new Paint();
        redPaint.setStyle(Paint.Style.STROKE);
        redPaint.setStrokeWidth(2);
        redPaint.setColor(0xff0000ff);
        redPaint.setTextSize(25);

        this.frameData = null;
        this.rgbBuffer = null;
    }

    public final boolean saveTrackerMemory() {
        // saving tracker memory
        boolean bSaved = false;
        Context context = this.context;
        String templatePath = context.getApplicationInfo().dataDir + "/Memory70.dat";
        // The returned flag is true only when FSDK reports FSDKE_OK; the raw code is also handed
        // to the result task.
        int res = FSDK.SaveTrackerMemoryToFile(tracker, templatePath);
        if (res == FSDK.FSDKE_OK) {
            bSaved = true;
        }
        TrackerMemoryResultTask resultTask = new TrackerMemoryResultTask(this, bSaved, res);
        try {
            // A failure while reporting is swallowed, so it never changes the returned flag.
            resultTask.invoke();
        } catch (Exception e) {
            // reporting the result is best-effort
        }
        return bSaved;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Skip mode: no conversion or tracking; only the flag is set and the base view draws.
        if (viewState == 1) {
            isRendered = 1;

            super.onDraw(canvas);
            return;
        }

        // Without a frame, or while a face index is active, the else branch only calls the base
        // draw.
        if (frameData != null && activeFaceIndex == -1) {
            /* convert YUV to RGB */
            final int width = canvas.getWidth();

            byte[] rgb = this.rgbBuffer;

            byte[] yuv = this.frameData;

            // frameSize is also the offset where chroma data begins.
            int frameSize = frameWidth * frameHeight, uvp, u = 0, v = 0;
            int rgbIndex = 0, Yval;
            int Uval, r, g, b;

            for (int y = 0; y < frameHeight; y++) {
                // every two rows share one row of interleaved chroma samples
                uvp = frameSize + (y >> 1) * frameWidth;
                for (int x = 0; x < frameWidth; x++) {
                    // Luma is offset by 16 and clamped at 0 before scaling.
                    Yval = (yuv[rgbIndex] & 0xff) - 16;
                    if (Yval < 0) Yval = 0;
                    // Chroma is read on even columns and reused for the next odd column, so uvp
                    // advances two bytes per pixel pair; V is read before U.
                    if ((x & 1) == 0) {
                        v = (yuv[uvp++] & 0xff) - 128;
                        u = (yuv[uvp++] & 0xff) - 128;
                    }

                    // Fixed-point math scaled by 1024 and shifted back by 10; e.g. Y=235, u=v=0
                    // gives 219*1192=261048, and 261048>>10 = 254 for each channel.
                    Yval = Yval * 1192;
                    r = (Yval + (1634 * v));
                    g = (Yval - (833 * v) - (400 * u));
                    b = (Yval + (2066 * u));

                    // 0x3FFFF is 262143, which shifts down to 255, so each clamped channel fits
                    // one byte.
                    Uval = 0x03FFFF;
                    if (r < 0) r = 0;
                    else if (r > Uval) r = Uval;
                    if (g < 0) g = 0;
                    else if (g > Uval) g = Uval;
                    if (b < 0) b = 0;
                    else if (b > Uval) b = Uval;

                    // Pixels are written as interleaved R, G, B at three bytes per pixel index.
                    rgb[3 * rgbIndex] = (byte) (0xff & (r >> 10));
                    rgb[3 * rgbIndex + 1] = (byte) (0xff & (g >> 10));
                    rgb[3 * rgbIndex + 2] = (byte) (0xff & (b >> 10));

                    rgbIndex++;
                }
            }

            /* process image with FSDK */
            FSDK.HImage imHandle = new FSDK.HImage();

            FSDK.FSDK_IMAGEMODE imageMode = new FSDK.FSDK_IMAGEMODE();
            imageMode.mode = FSDK.FSDK_IMAGEMODE.FSDK_IMAGE_COLOR_24BIT;

            // Row stride is 3*frameWidth, matching the packed buffer just filled.
            FSDK.LoadImageFromBuffer(imHandle, rgb, frameWidth, frameHeight, 3 * frameWidth, imageMode);

            // The condition is constant, so every frame is mirrored horizontally.
            if (true) // front cam
                FSDK.MirrorImage(imHandle, false);

            int tempW = frameWidth;
            FSDK.HImage derotated = new FSDK.HImage();
            FSDK.CreateEmptyImage(derotated);

            // A 90-degree rotation swaps the dimensions, so the output width used for scaling
            // becomes frameHeight.
            if (isRotatedImage) {
                tempW = frameHeight;
                FSDK.RotateImage90(imHandle, -1, derotated);
            } else
                FSDK.CopyImage(imHandle, derotated);

            // The source image is freed once copied or rotated; the derotated one is freed after
            // FeedFrame.
            FSDK.FreeImage(imHandle);

            // This local array shadows the field; FeedFrame fills it and the face count for this
            // frame.
            long[] faceIds = new long[5];
            long[] faceCountL = new long[1];

            FSDK.FeedFrame(tracker, 0, derotated, faceCountL, faceIds);
            FSDK.FreeImage(derotated);

            // The shared box and ID arrays are rewritten only while this lock is held, so a reader
            // taking the same lock sees one frame's set.
            resultLock.lock();

            // All five slots are reset each frame, so slots beyond the face count hold zero boxes.
            for (int i = 0; i < 5; ++i) {
                faceRects[i] = new Bounds();
                faceRects[i].left = 0;
                faceRects[i].right = 0;
                faceRects[i].top = 0;
                faceRects[i].bottom = 0;
                this.faceIds[i] = faceIds[i];
            }

            // Maps tracker coordinates to canvas pixels, e.g. a 1080-wide canvas and a rotated
            // 640x480 frame give 1080/480 = 2.25.
            float scale = width * 1.0f / tempW;

            for (int i = 0; i < (int) (faceCountL[0]); i++) {
                /* calculate face rectangle on canvas */
                FSDK.FSDK_Features eyes = new FSDK.FSDK_Features();
                FSDK.GetTrackerEyes(tracker, 0, this.faceIds[i], eyes);

                if (faceRects[i] != null) {
                    float xc0 = eyes.features[0].x;
                    float yc0 = eyes.features[0].y;

                    float xc1 = eyes.features[1].x;
                    float yc1 = eyes.features[1].y;

                    // Distance between the two eyes, truncated to an int.
                    int distance = (int) Math.pow((xc0 - xc1) * (xc0 - xc1) + (yc0 - yc1) * (yc0 - yc1), 0.5);

                    xc0 = (xc0 + xc1) / 2;
                    yc0 = (yc0 + yc1) / 2;

                    double minSizeK = 1.6;
                    double ktop = 1.1;
                    double kbottom = 2.1;
                    final double paddingK = 0.9;

                    // The box fields are used as: left = left x, right = upper y, top = right x,
                    // bottom = lower y, the same order drawRect receives. Eyes at (100,200) and
                    // (140,200) give distance 40, center (120,200), and a box from x 62 to 177 and
                    // y 160 to 275.
                    faceRects[i].left = (int) (xc0 - distance * minSizeK * paddingK);
                    faceRects[i].right = (int) (yc0 - distance * ktop * paddingK);
                    faceRects[i].top = (int) (xc0 + distance * minSizeK * paddingK);
                    faceRects[i].bottom = (int) (yc0 + distance * kbottom * paddingK);

                    // Makes the box square by shrinking its larger side to the smaller one; in the
                    // example both sides are 115, so bottom stays 275.
                    if (faceRects[i].top - faceRects[i].left > faceRects[i].bottom - faceRects[i].right)
                        faceRects[i].top = faceRects[i].left + faceRects[i].bottom - faceRects[i].right;
                    else
                        faceRects[i].bottom = faceRects[i].right + faceRects[i].top - faceRects[i].left;
                }

                // Scaling is applied after squaring, so the box stays square on the canvas.
                faceRects[i].left *= scale;
                faceRects[i].right *= scale;
                faceRects[i].top *= scale;
                faceRects[i].bottom *= scale;
            }

            resultLock.unlock();

            /* draw face detection and recognition results */

            float density = FaceRecognitionActivity.density;

            // Drawing uses the local IDs and count from this frame's FeedFrame call.
            for (int i = 0; i < faceCountL[0]; i++) {
                /* drawing rectangle */
                canvas.drawRect(faceRects[i].left, faceRects[i].right, faceRects[i].top, faceRects[i].bottom, redPaint);

                if (faceIds[i] != -1) {
                    if (context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false)) {
                        int bufferOverflow = 0;
                        // When the liveness attribute cannot be read, the face is skipped
                        // entirely, including recognition and the base draw at the end of this
                        // loop body.
                        if (FSDK.GetTrackerFacialAttribute(tracker, 0, this.faceIds[i], "Liveness", tempStringBuffer, 1024) != 0)
                            bufferOverflow = 1;
                        if (bufferOverflow == 1) continue;
                        // Parses the attribute string into livenessScores[0], which the threshold
                        // check below reads.
                        FSDK.GetValueConfidence(tempStringBuffer[0], "Liveness", livenessScores);
                    }

                    String[] names = new String[1];

                    final boolean livenessEnabled = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                            .getBoolean("LIVENESS_ENABLED", false);

                    // names[0] receives the name stored for this ID; an empty result means the
                    // face is unknown.
                    FSDK.GetAllNames(tracker, faceIds[i], names, 1024);

                    boolean didRecognize = false;
                    boolean livenessPassed = true;
                    if (livenessEnabled) {
                        String livenessThreshold = "0.96";
                        if (BuildConfig.IS_INTEGRATION) {
                            livenessThreshold = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE)
                                    .getString("LIVENESS_THRESHOLD", "0.96");
                        }
                        // The score must be strictly greater than the threshold, so exactly 0.96
                        // fails; only integration builds read an override from preferences.
                        livenessPassed = livenessScores[0] > Double.parseDouble(livenessThreshold);
                    }
                    if (names[0] != null && names[0].length() > 0) {
                        if (livenessPassed) {
                            didRecognize = true;

                            long faceId = faceIds[i];
                            String name = names[0];
                            long currentTimeMillis = System.currentTimeMillis();
                            // A snapshot built from the current frame is handed to the attendance
                            // observer or the save-face dialog.
                            YuvImage yuvimage = new YuvImage(this.frameData, this.frameFormat, this.frameWidth, this.frameHeight, null);
                            ActivityHolder holder = (ActivityHolder) this.activityHolder;
                            try {
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("faceId", faceId);
                                params.put("name", name);
                                CrashReporter.log("onUserFound", params, null);
                            } catch (Exception e) {
                                // logging is best-effort
                            }
                            // Stored names may hold several IDs separated by semicolons, e.g.
                            // "42;57" gives two entries; only a single-ID name is acted on, yet it
                            // still counts as recognized, so it never reaches the new-face path.
                            List<String> ids = Arrays.asList(name.split(";"));
                            if (ids.size() == 1) {
                                FaceRecognitionActivity activity = holder.activity;
                                if (activity.cameraPreview != null) {
                                    // The staff list comes from the view model's current state,
                                    // whose value is cast to ResponseWrapper.
                                    List data = (List) ((ResponseWrapper) activity.cameraViewModel.getStaffListState().getValue()).getData();
                                    // With a staff member selected, the name is checked against
                                    // enrolled staff instead of marking attendance.
                                    if (activity.staff != null) {
                                        // look for an enrolled staff member whose face matches this name
                                        Integer staffId = null;
                                        // staffId is overwritten for every candidate, so after a
                                        // failed search it holds the last candidate's ID, or null
                                        // when the list was empty or absent.
                                        Staff matchedStaff = null;
                                        if (data != null) {
                                            for (Object item : data) {
                                                Staff candidate = (Staff) item;
                                                staffId = candidate.getId();
                                                if (staffId.toString().equals(ids.get(0)) && candidate.getFace() != null) {
                                                    matchedStaff = candidate;
                                                    break;
                                                }
                                            }
                                        }
                                        if (matchedStaff != null) {
                                            // The fragment tag check keeps a second already-added
                                            // dialog from opening while one is showing.
                                            if (activity.getSupportFragmentManager()
                                                    .findFragmentByTag("StaffAlreadyAddedBottomSheetFragment") == null) {
                                                DialogFragment dialog = new StaffAlreadyAddedDialog();
                                                dialog.show(activity.getSupportFragmentManager(),
                                                        "StaffAlreadyAddedBottomSheetFragment");
                                                LoggingCallable staffTask = new LoggingCallable(matchedStaff, 2);
                                                try {
                                                    staffTask.invoke();
                                                } catch (Exception e) {
                                                    // best-effort
                                                }
                                                // The Handler binds to the current thread's looper
                                                // and runs UiRunnable with the dialog after 2000 ms.
                                                new Handler().postDelayed(new UiRunnable(dialog, 1), 2000L);
                                            }
                                        } else {
                                            // the stored enrollment no longer matches a staff face, so remove it
                                            try {
                                                HashMap<String, Object> params = new HashMap<>();
                                                params.put("faceId", faceId);
                                                CrashReporter.log("Deleting Mismatched Enrollment", params, null);
                                            } catch (Exception e) {
                                                // logging is best-effort
                                            }
                                            FaceRecognitionCamera faceView = activity.frameProcessor;
                                            // The ID is locked while its name is cleared and it is
                                            // purged, then unlocked.
                                            FSDK.LockID(faceView.tracker, faceId);
                                            FSDK.SetName(faceView.tracker, faceId, "");
                                            FSDK.PurgeID(faceView.tracker, faceId);
                                            FSDK.UnlockID(faceView.tracker, faceId);
                                            // Persists the purge so the removed enrollment is not
                                            // reloaded from the saved memory file.
                                            faceView.saveTrackerMemory();
                                            AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                                            // "Staff is null" only when no candidate was examined;
                                            // otherwise the reason is "Face is null".
                                            String reason = staffId == null ? "Staff is null" : "Face is null";
                                            analyticsTracker.trackEvent("Deleted Mismatched Enrollment",
                                                    MapsKt.mapOf(new Pair<>("Reason", reason)));
                                        }
                                    } else if (data != null) {
                                        // With no staff selected, the first active, subscribed
                                        // staff whose ID matches the name starts attendance
                                        // marking.
                                        for (Object item : data) {
                                            Staff candidate = (Staff) item;
                                            // isDeleted must be exactly FALSE, so null counts as
                                            // deleted. isJaldaDorEnabled only excludes
                                            // FALSE, so null counts as enabled. Only the first
                                            // match is used.
                                            if (candidate.isDeactivated() == Boolean.FALSE
                                                    && candidate.isFaceBiometricSubscribed() != Boolean.FALSE
                                                    && candidate.getId().toString().equals(ids.get(0))) {
                                                StaffListViewModel viewModel = activity.cameraViewModel;
                                                int staffId = candidate.getId();
                                                MutableLiveData result = new MutableLiveData<>();
                                                // The fetch runs in the view model's coroutine scope
                                                // and posts into result, which the observer below
                                                // watches under the activity's lifecycle.
                                                ValidTimestampFetch fetch = new ValidTimestampFetch(viewModel, result, staffId, currentTimeMillis);
                                                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> fetch.invoke(continuation));
                                                result.observe(activity, new AttendanceMarkObserver(holder, currentTimeMillis, yuvimage, candidate));
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Runs for faces with no usable name when liveness did not fail.
                    if (!didRecognize && livenessPassed) {
                        long faceId = faceIds[i];
                        YuvImage yuvimage = new YuvImage(this.frameData, this.frameFormat, this.frameWidth, this.frameHeight, null);
                        ActivityHolder holder = (ActivityHolder) this.activityHolder;
                        try {
                            HashMap<String, Object> params = new HashMap<>();
                            params.put("faceId", faceId);
                            CrashReporter.log("onNewFaceFound", params, null);
                        } catch (Exception e) {
                            // logging is best-effort
                        }
                        FaceRecognitionActivity activity = holder.activity;
                        // Enrollment is offered only while a staff member is selected.
                        if (activity.cameraPreview != null && activity.staff != null) {
                            // Frame processing and the camera preview are both stopped so no
                            // further frames arrive while the dialog is open.
                            activity.stopFrameProcessing();
                            CameraPreviewView preview = activity.cameraPreview;
                            Camera camera = preview.camera;
                            if (camera != null) {
                                camera.stopPreview();
                                preview.previewing = false;
                            }
                            Staff staff = activity.staff;
                            StaffInfoDialog dialog = new StaffInfoDialog();
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("KEY_STAFF", staff);
                            dialog.setArguments(bundle);
                            // The retake listener carries the frame snapshot, the face ID and the
                            // dialog itself.
                            dialog.retakeListener = new UploadCallbackData(holder, yuvimage, faceId, dialog);
                            dialog.show(activity.getSupportFragmentManager(), "SaveFaceConfirmationBottomSheetFragment");
                        }
                    }
                }

                // The base draw runs once for each face that reaches the end of the loop body;
                // with zero faces it does not run in this branch.
                super.onDraw(canvas);
            }
        } else {
            super.onDraw(canvas);
            return;
        }
    }
}
