/*
 * Receives LiveData results and runs one of two follow-ups, chosen by id. With id 0 it is fed by
 * the image upload that FaceEnrollObserver starts. A successful upload deletes the local photo of
 * each synced AttendanceRecord, then reloads the fragment's logs for the selected date. Any other
 * id treats first as a FaceRecognitionActivity and second as a Staff. After a successful response
 * it uploads a face config file from the app's data directory as a binary document. It passes that
 * upload's result, together with the earlier response, to FaceConfigUploadObserver.
 */
package logs;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import document.Document;
import document.UploadDocumentRequest;

import app.jaldador.staff.FaceConfigUploadObserver;

import records.AttendanceRecord;

import attendance.Staff;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public final class ImageCleanupObserver implements Observer {
    public final int id;
    /**
     * For id 0 these are the synced records and the LogsFragment; otherwise they are the activity
     * and the Staff.
     */
    public final Object first, second;

    public ImageCleanupObserver(Object obj, Object obj2, int i) {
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
            // Success deletes each record's image and then reloads the selected date; Error
            // keeps the images, as the upload failed; Empty does nothing.
            boolean z = responseWrapper instanceof ResponseWrapper.Success;
            if (z) {
                for (AttendanceRecord attendanceRecord : (Iterable<AttendanceRecord>) iterable) {
                    Context requireContext = logsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                    // The photo the kiosk wrote: timestamp 42 maps to dataDir + "/images/log_42.jpg".
                    File file = new File(Intrinsics.stringPlus(requireContext.getApplicationInfo().dataDir, "/images") + "/log_" + attendanceRecord.timestamp + ".jpg");
                    // A photo that is already gone is skipped, so a repeated Success does not
                    // throw.
                    if (file.exists()) {
                        file.delete();
                    }
                }
                // Reloads once, after all deletions, so the list reflects the files that remain.
                logsFragment.loadLogsForDate(logsFragment.selectedDate);
            }
        } else {
            FaceRecognitionActivity faceRecognitionActivity = (FaceRecognitionActivity) this.first;
            Staff staff = (Staff) this.second;
            ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
            float f2 = FaceRecognitionActivity.density;
            Objects.requireNonNull(faceRecognitionActivity);
            // Only Success starts the config upload; Error and Empty are ignored.
            if (responseWrapper2 instanceof ResponseWrapper.Success) {
                ArrayList arrayList = new ArrayList();
                StringBuilder sb = new StringBuilder();
                sb.append("face_config_");
                // The millisecond clock makes the name change on every call; time 123 gives
                // "face_config_123.dat".
                sb.append(System.currentTimeMillis());
                sb.append(".dat");
                // Only the file name and content type are set; every other field is null.
                arrayList.add(new Document(null, sb.toString(), ContentType.OCTET_STREAM.getType(), null, null, null, null));
                // The file path handed to uploadDocument is fixed under the data directory, while
                // the document name above changes each time.
                String stringPlus = Intrinsics.stringPlus(faceRecognitionActivity.getApplicationInfo().dataDir, "/Memory70.dat");
                EntityType entityType = EntityType.FACE_BIOMETRIC_BUSINESS_CONFIG;
                // Observed with the activity as owner. FaceConfigUploadObserver also receives the
                // earlier response and the Staff.
                faceRecognitionActivity.viewModel.uploadDocument(stringPlus, entityType, new UploadDocumentRequest(null, arrayList)).observe(faceRecognitionActivity, new FaceConfigUploadObserver(faceRecognitionActivity, responseWrapper2, staff));
            }
        }
    }
}
