/*
 * Receives LiveData values and runs one of two callbacks, chosen by id, over the two objects it
 * holds. With id 0 it handles a sync result for a LogsFragment. On success it deletes each synced
 * record through the view model, uploads any images the server returned as JPEG documents with an
 * ImageCleanupObserver attached, and hides the sync control. Any other id treats first as a
 * FaceRecognitionActivity and second as a Staff, logs an "Added Face" analytics event and closes
 * the activity with RESULT_OK. Both fields are cast without checks, so the id must match the kinds
 * of objects passed in.
 */
package logs;

import android.app.Activity;
import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.logs.LogsViewModel;

import app.analytics.AnalyticsTracker;
import app.analytics.AppUtils;

import kotlin.jvm.internal.Intrinsics;

import document.MultipleDocument;
import document.UploadMultipleDocumentRequest;

import upload.UploadDocumentViewModel;
import upload.UploadMultipleDocumentsViewModelCall;

import app.attendance.model.AttendanceLogResult;
import app.attendance.model.ImageItem;

import records.AttendanceRecord;

import attendance.Staff;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The same instance handles every value the observed LiveData emits, so each branch must cope with
 * repeated calls.
 */
public final class FaceEnrollObserver implements Observer {
    /**
     * 0 selects the logs-sync handler; any other value selects the face-enrollment finish.
     */
    public final int id;
    /**
     * For id 0 this is the List of AttendanceRecord that was sent for sync; otherwise it is the
     * FaceRecognitionActivity.
     */
    public final Object first;
    /**
     * For id 0 this is the owning LogsFragment; otherwise it is the Staff whose face was added.
     */
    public final Object second;

    public FaceEnrollObserver(Object obj, Object obj2, int i) {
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
                // Every synced record is removed locally first. If logsViewModel was never set,
                // the first iteration throws before anything is deleted or uploaded.
                for (AttendanceRecord deleteLog : (Iterable<AttendanceRecord>) iterable) {
                    LogsViewModel logsViewModel = logsFragment.logsViewModel;
                    if (logsViewModel != null) {
                        logsViewModel.deleteLog(deleteLog);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("logsViewModel");
                        throw null;
                    }
                }
                AttendanceLogResult attendanceLogResult = (AttendanceLogResult) responseWrapper.getData();
                Collection images;
                // The upload runs only when the result holds at least one image. Null data, a null
                // image list or an empty one go straight to hiding the sync control.
                if (!(attendanceLogResult == null || (images = attendanceLogResult.getImages()) == null || images.isEmpty())) {
                    Iterable<ImageItem> imageItems = ((AttendanceLogResult) responseWrapper.getData()).getImages();
                    // collectionSizeOrDefault sizes the list to the image count when the iterable
                    // is a Collection, and to 10 otherwise.
                    ArrayList<MultipleDocument> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(imageItems, 10));
                    for (ImageItem imageItem : imageItems) {
                        // Each image becomes a JPEG document keyed by its id and file name. For
                        // example, id 7 with "a.jpg" gives MultipleDocument(7, "a.jpg",
                        // IMAGE_JPG).
                        arrayList.add(new MultipleDocument(Long.valueOf(imageItem.getId()), imageItem.getFileName(), ContentType.IMAGE_JPG));
                    }
                    UploadDocumentViewModel uploadDocumentViewModel = logsFragment.uploadViewModel;
                    if (uploadDocumentViewModel != null) {
                        Context requireContext = logsFragment.requireContext();
                        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                        EntityType entityType = EntityType.FACE_BIOMETRIC_ATTENDANCE_IMAGE;
                        UploadMultipleDocumentRequest uploadMultipleDocumentRequest = new UploadMultipleDocumentRequest(arrayList);
                        Intrinsics.checkNotNullParameter(entityType, "entityType");
                        // Seeded with Empty, so the cleanup observer attached below first receives
                        // Empty, which it ignores.
                        MutableLiveData<ResponseWrapper> mutableLiveData = new MutableLiveData<>();
                        mutableLiveData.setValue(new ResponseWrapper.Empty<>());
                        UploadMultipleDocumentsViewModelCall call = new UploadMultipleDocumentsViewModelCall((MutableLiveData) mutableLiveData, uploadDocumentViewModel, entityType, uploadMultipleDocumentRequest, requireContext);
                        // Launched in the upload view model's scope, so the upload is cancelled
                        // with that view model, not with the fragment's view.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(uploadDocumentViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> call.invoke(continuation));
                        // Observed through the view lifecycle owner, so no result is delivered
                        // after the view is destroyed. On success, the cleanup observer deletes
                        // the photo files of these same records.
                        mutableLiveData.observe(logsFragment.getViewLifecycleOwner(), new ImageCleanupObserver(iterable, logsFragment, 0));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("uploadDocumentViewModel");
                        throw null;
                    }
                }
                // Runs while the upload may still be in flight, so the control hides as soon as
                // the sync itself succeeds.
                logsFragment.setSyncVisible(false);
            } else if (!(responseWrapper instanceof ResponseWrapper.Error)) {
                // Error and Empty leave the records and the sync control unchanged.
                boolean z = responseWrapper instanceof ResponseWrapper.Empty;
            }
        } else {
            // Enrollment path, reached when the saveStaff result wired up in LogDeleteObserver
            // emits.
            FaceRecognitionActivity faceRecognitionActivity = (FaceRecognitionActivity) this.first;
            Staff staff = (Staff) this.second;
            float f2 = FaceRecognitionActivity.density;
            Objects.requireNonNull(faceRecognitionActivity);
            AppUtils appUtils = AppUtils.INSTANCE;
            // Any exception while building or sending the event is swallowed, so the activity
            // still finishes.
            try {
                float f3 = FaceRecognitionActivity.density;
                HashMap hashMap = new HashMap();
                // The event carries the face id and the staff id as its properties.
                hashMap.put("faceId", staff.getFace().getId());
                hashMap.put("staffId", staff.getId());
                AnalyticsTracker.INSTANCE.trackEvent("Added Face", hashMap);
            } catch (Exception unused) {
            }
            // Reached for every emitted value because the response is never inspected.
            faceRecognitionActivity.setResult(Activity.RESULT_OK);
            faceRecognitionActivity.finish();
        }
    }
}
