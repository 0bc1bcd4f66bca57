/*
 * Handles the result of saving a newly captured face image. On ResponseWrapper.Success it rebuilds
 * the activity's staff with a new face Document for that image, switches the StaffInfoDialog to
 * its loading layout and uploads the face document; other results are ignored. The upload result
 * goes to ImageCleanupObserver, observed with the activity as lifecycle owner.
 */
package app.facematch;

import android.view.View;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.ArrayList;
import java.util.Objects;

import attendance.Staff;
import app.binding.FaceSheetBinding;
import logs.ImageCleanupObserver;
import document.Document;
import document.UploadDocumentRequest;
import app.staff.face.StaffInfoDialog;
import kotlin.jvm.internal.Intrinsics;

public final class UploadResultObserver implements Observer
{
    public final UploadCallbackData holder;
    public final long timestamp;
    public final String fileName;
    public final String filePath;
    public final StaffInfoDialog view;

    @Override
    public final void onChanged(final Object o) {
        final UploadCallbackData holder = this.holder;
        final long timestamp = this.timestamp;
        final String fileName = this.fileName;
        final String filePath = this.filePath;
        final StaffInfoDialog view = this.view;
        final ResponseWrapper responseWrapper = (ResponseWrapper)o;
        Objects.requireNonNull(holder);
        if (responseWrapper instanceof ResponseWrapper.Success) {
            // The document takes the capture timestamp, file name and path with the JPEG content
            // type, and leaves the three middle fields null.
            final Document document = new Document(timestamp, fileName, ContentType.IMAGE_JPG.getType(), null, null, null, filePath);
            final FaceRecognitionActivity activity = holder.activityHolder.activity;
            // Staff is rebuilt rather than changed in place. It keeps the id, salary type, name,
            // subscription flag, deactivated flag and last attendance timestamp, and only the face
            // document is replaced.
            activity.staff = new Staff(activity.staff.getId(), activity.staff.getSalaryType(), activity.staff.getName(), document, activity.staff.isFaceBiometricSubscribed(), activity.staff.isDeactivated(), activity.staff.getLastAttendanceTimestamp());
            final FaceSheetBinding binding = view.binding;
            // The dialog's binding must already be set; otherwise
            // UninitializedPropertyAccessException is thrown before any view changes.
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding.containerLayout.setVisibility(View.INVISIBLE);
            final FaceSheetBinding binding2 = view.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            binding2.loadingLayout.setVisibility(View.VISIBLE);
            final FaceRecognitionActivity activity2 = holder.activityHolder.activity;
            // staff here is the rebuilt object, so the upload sends the new face document's path
            // and a request listing only that document.
            final Staff staff = activity2.staff;
            final ArrayList<Document> list = new ArrayList<Document>();
            list.add(staff.getFace());
            activity2.viewModel.uploadDocument(staff.getFace().filePath, EntityType.FACE_BIOMETRIC_STAFF_FACE, new UploadDocumentRequest(activity2.staff.getId(), list)).observe(activity2, new ImageCleanupObserver(activity2, staff, 1));
        }
    }

    public UploadResultObserver(final UploadCallbackData holder, final long timestamp, final String fileName, final String filePath, final StaffInfoDialog view) {
        this.holder = holder;
        this.timestamp = timestamp;
        this.fileName = fileName;
        this.filePath = filePath;
        this.view = view;
    }
}
