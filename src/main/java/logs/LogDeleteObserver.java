/*
 * Receives LiveData results and runs one of two handlers, chosen by id. With id 0 it handles a
 * sync result for a LogsFragment. On success each synced record is deleted through the view model
 * along with its photo file, and the sync control is hidden. Any other id treats first as a
 * FaceRecognitionActivity and second as a Staff. A successful ConfigData response stores its
 * version id in preferences and saves its staff list. It then attaches a FaceEnrollObserver with
 * id 1, which finishes enrollment once that save reports back.
 */
package logs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.logs.LogsViewModel;

import java.io.File;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import records.AttendanceRecord;

import attendance.Staff;

import model.ConfigData;

public final class LogDeleteObserver implements Observer {
    public final int id;
    /**
     * For id 0 these are the records sent for sync and the fragment; otherwise they are the
     * activity and the enrolled Staff.
     */
    public final Object first, second;

    public LogDeleteObserver(Object obj, Object obj2, int i) {
        this.id = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            Iterable iterable = (List) this.first;
            LogsFragment logsFragment = (LogsFragment) this.second;
            ResponseWrapper responseWrapper = (ResponseWrapper) obj;
            LogsFragment.Companion companion = LogsFragment.Companion;
            Intrinsics.checkNotNullParameter(logsFragment, "this$0");
            if (responseWrapper instanceof ResponseWrapper.Success) {
                for (AttendanceRecord attendanceRecord : (Iterable<AttendanceRecord>) iterable) {
                    LogsViewModel logsViewModel = logsFragment.logsViewModel;
                    if (logsViewModel != null) {
                        // The record and its photo are removed together, record first. If
                        // logsViewModel was never set, the first iteration throws before anything
                        // is deleted.
                        logsViewModel.deleteLog(attendanceRecord);
                        Context context = logsFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        // For dataDir "/data/data/pkg" and a record of timestamp 42 the path is
                        // "/data/data/pkg/images/log_42.jpg".
                        File file = new File(Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/images") + "/log_" + attendanceRecord.timestamp + ".jpg");
                        if (file.exists()) {
                            file.delete();
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
                        throw null;
                    }
                }
                // Synced: a second tap would send the same marks again.
                logsFragment.setSyncVisible(false);
            } else if (!(responseWrapper instanceof ResponseWrapper.Error)) {
                // Error and Empty change nothing, so the records and their photos stay in place
                // for a later sync.
                boolean z = responseWrapper instanceof ResponseWrapper.Empty;
            }
        } else {
            FaceRecognitionActivity faceRecognitionActivity = (FaceRecognitionActivity) this.first;
            Staff staff = (Staff) this.second;
            ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
            float f2 = FaceRecognitionActivity.density;
            Objects.requireNonNull(faceRecognitionActivity);
            if (responseWrapper2 instanceof ResponseWrapper.Success) {
                // Success is assumed to carry ConfigData; its version id is read before the staff
                // are saved.
                int versionId = ((ConfigData) responseWrapper2.getData()).getVersionId();
                SharedPreferences sharedPreferences = faceRecognitionActivity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // Written to the same MyPREFERENCES file that MainApplication reads; apply()
                // writes to disk asynchronously.
                edit.putInt("KEY_VERSION_ID", versionId);
                edit.apply();
                // The staff list is passed as an array. When the save emits, FaceEnrollObserver
                // logs the event and finishes the activity with RESULT_OK.
                faceRecognitionActivity.cameraViewModel.saveStaff(((ConfigData) responseWrapper2.getData()).getStaffList().toArray(new Staff[0])).observe(faceRecognitionActivity, new FaceEnrollObserver(faceRecognitionActivity, staff, 1));
            }
        }
    }
}
