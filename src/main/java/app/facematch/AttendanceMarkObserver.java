/*
 * Reacts to the result of an attendance request for one recognised staff member and one captured
 * frame. Only a ResponseWrapper.Success triggers work; any other value is ignored. On success it
 * halts frame processing and the camera preview, saves the frame as a JPEG named after the
 * timestamp, stores an AttendanceRecord through LogsViewModel and sends analytics. It then shows
 * FaceMatchBottomSheetFragment, plays a success sound and schedules the sheet's dismissal. The
 * holder, timestamp, image and staff are fixed at construction, so each instance serves a single
 * capture.
 */
package app.facematch;

import android.content.Context;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.user.model.SalaryType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtils;
import app.analytics.CrashReporter;
import attendance.Staff;
import kotlin.collections.MapsKt;
import face.FaceMatchBottomSheetFragment;
import listeners.FaceMatchSheetListener;
import app.logs.LogsViewModel;
import observers.ActivityObserver;
import records.AttendanceRecord;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AttendanceMarkObserver implements Observer
{
    public final ActivityHolder holder;
    public final long timestamp;
    public final YuvImage image;
    public final Staff staff;

    @Override
    public final void onChanged(final Object o) {
        final ActivityHolder holder = this.holder;
        final long timestamp = this.timestamp;
        final YuvImage image = this.image;
        final Staff staff = this.staff;
        final ResponseWrapper responseWrapper = (ResponseWrapper)o;
        Objects.requireNonNull(holder);
        if (responseWrapper instanceof ResponseWrapper.Success) {
            final FaceRecognitionActivity activity = holder.activity;
            final float density = FaceRecognitionActivity.density;
            Objects.requireNonNull(activity);
            final Date date = new Date(timestamp);
            final AppUtils instance = AppUtils.INSTANCE;
            // Logging is wrapped so that any exception, such as a null face from staff.getFace(),
            // cannot stop the attendance from being saved.
            try {
                final float density2 = FaceRecognitionActivity.density;
                final HashMap hashMap = new HashMap();
                hashMap.put("faceId", staff.getFace().getId());
                hashMap.put("staffId", staff.getId());
                CrashReporter.log("Attendance Marked", hashMap, null);
            }
            catch (Exception ex) {}
            // Frame processing and the preview are halted here. The camera branch runs only when a
            // camera is open, and it clears previewing so that a later resumePreview or
            // surfaceChanged starts the preview again.
            activity.stopFrameProcessing();
            final CameraPreviewView cameraPreview = activity.cameraPreview;
            final Camera camera = cameraPreview.camera;
            if (camera != null) {
                camera.stopPreview();
                cameraPreview.previewing = false;
            }
            // The directory and the full path share the dataDir + "/images" prefix; for timestamp
            // 12345 the file is <dataDir>/images/log_12345.jpg.
            activity.cameraViewModel.saveImage(Intrinsics.stringPlus(activity.getApplicationInfo().dataDir, "/images"), Intrinsics.stringPlus(activity.getApplicationInfo().dataDir, "/images") + "/log_" + timestamp + ".jpg", image, true);
            // Locale.ENGLISH keeps the date string in ASCII digits whatever the device locale is.
            final String format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
            Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(DATE_FO\u2026ale.ENGLISH).format(this)");
            final LogsViewModel attendanceViewModel = activity.attendanceViewModel;
            // The record keeps only the part of the path after the images directory, "/log_" +
            // timestamp + ".jpg", which matches the file saved above, along with the staff id and
            // the formatted date.
            final AttendanceRecord[] array = { new AttendanceRecord(null, timestamp, format, staff.getId(), false, "/log_" + timestamp + ".jpg") };
            Objects.requireNonNull(attendanceViewModel);
            final MutableLiveData liveData = attendanceViewModel.saveLog(array);
            // The save result is observed with the activity as lifecycle owner, so delivery stops
            // once the activity is destroyed.
            liveData.observe(activity, new ActivityObserver(activity, 7));
            final Context applicationContext = activity.getApplicationContext();
            // Connectivity is sampled at this moment and only decides the Attendance Mode label.
            final boolean networkConnected = AppUtils.INSTANCE.isNetworkConnected(activity);
            Intrinsics.checkNotNullParameter(applicationContext, "context");
            final Pair[] array2 = new Pair[5];
            // Null staff fields become neutral values so the property map never holds null: id
            // becomes 0, and name and salary type become an empty string.
            final Integer id = staff.getId();
            Integer staffId;
            if (id == null) {
                staffId = 0;
            }
            else {
                staffId = id;
            }
            array2[0] = new Pair("Staff ID", staffId);
            final String name = staff.getName();
            String staffName;
            if (name == null) {
                staffName = "";
            }
            else {
                staffName = name;
            }
            array2[1] = new Pair("Staff Name", staffName);
            final SalaryType salaryType = staff.getSalaryType();
            String type = null;
            if (salaryType != null) {
                type = salaryType.toString();
            }
            String salaryTypeName = type;
            if (type == null) {
                salaryTypeName = "";
            }
            array2[2] = new Pair("Salary Type", salaryTypeName);
            array2[3] = new Pair("Attendance Date", date);
            String attendanceMode;
            if (networkConnected) {
                attendanceMode = "Online";
            }
            else {
                attendanceMode = "Offline";
            }
            array2[4] = new Pair("Attendance Mode", attendanceMode);
            final Map properties = MapsKt.mapOf(array2);
            // The core event is sent only while MARKED_FIRST_ATTENDANCE is unset in MyPREFERENCES;
            // the flag is set with apply() right after, so later attendances skip this block.
            if (!applicationContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("MARKED_FIRST_ATTENDANCE", false)) {
                final AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // A null AnalyticsTracker.INSTANCE raises UninitializedPropertyAccessException, so
                // the tracker must be initialised before any attendance is marked.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
                tracker.trackCoreEvent("fb_mobile_add_to_cart", properties);
                applicationContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("MARKED_FIRST_ATTENDANCE", true).apply();
            }
            final AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
            if (tracker == null) {
                Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                throw null;
            }
            // This event goes out on every successful marking, the first one included, with the
            // same properties.
            tracker.trackEvent("Marked Attendance", properties);
            final FaceMatchBottomSheetFragment.Companion companion = FaceMatchBottomSheetFragment.Companion;
            // The sheet receives the staff and timestamp as arguments and a listener bound to the
            // activity.
            final FaceMatchBottomSheetFragment fragmentInstance = new FaceMatchBottomSheetFragment();
            final Bundle arguments = new Bundle();
            arguments.putParcelable("KEY_STAFF", staff);
            arguments.putLong("KEY_TIMESTAMP", timestamp);
            fragmentInstance.setArguments(arguments);
            fragmentInstance.listener = new FaceMatchSheetListener(activity);
            fragmentInstance.show(activity.getSupportFragmentManager(), "FaceMatchBottomSheetFragment");
            // The player releases itself on completion, so nothing else has to free it after the
            // sound ends.
            final MediaPlayer player = MediaPlayer.create(activity, R.raw.success);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(final MediaPlayer mp) {
                    mp.release();
                }
            });
            player.start();
            // Two seconds after the sheet is shown, it is passed to UiRunnable kind 1 (dismiss) on this
            // thread's looper.
            new Handler().postDelayed(new UiRunnable(fragmentInstance, 1), 2000L);
        }
    }

    public AttendanceMarkObserver(final ActivityHolder holder, final long timestamp, final YuvImage image, final Staff staff) {
        this.holder = holder;
        this.timestamp = timestamp;
        this.image = image;
        this.staff = staff;
    }
}
