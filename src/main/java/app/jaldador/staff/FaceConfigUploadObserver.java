/*
 * One observer class serves two flows, chosen by mode. Mode 0, built from the staff list, reacts
 * to a trigger event by uploading the local face config file and passing the result to
 * ConfigVersionObserver. Mode 1, built from FaceRecognitionActivity, reacts to a config-file
 * upload result by sending a config update that gives the staff member an earlier uploaded photo
 * document. It then passes that result to LogDeleteObserver. The owner and wrapper fields are
 * untyped and cast per mode, so each constructor fixes which types they hold.
 */
package app.jaldador.staff;

import kotlin.collections.CollectionsKt;
import android.content.Context;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.ContentType;
import com.pelvonor.pagarbook.jaldador.uploaddocument.model.EntityType;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.ArrayList;
import java.util.Objects;

import attendance.Staff;
import kotlin.Unit;
import document.Document;
import document.UploadDocumentRequest;
import document.UploadDocumentResponse;
import logs.LogDeleteObserver;
import model.ConfigData;
import upload.UploadDocumentViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FaceConfigUploadObserver implements Observer {

    public final int mode;

    /**
     * Holds a StaffListFragment and a bottom sheet in mode 0, or a FaceRecognitionActivity and an
     * earlier upload ResponseWrapper in mode 1.
     */
    public final Object owner;
    public final Object wrapper;

    public final Staff staff;

    @Override
    public final void onChanged(Object obj) {
        switch (this.mode) {
            case 0: {
                StaffListFragment owner = (StaffListFragment) this.owner;
                Staff staff = this.staff;
                com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment = (com.google.android.material.bottomsheet.BottomSheetDialogFragment) this.wrapper;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(owner, "this$0");
                Intrinsics.checkNotNullParameter(staff, "$staff");
                Intrinsics.checkNotNullParameter(fragment, "$fragment");
                UploadDocumentViewModel uploadDocumentViewModel = owner.uploadDocumentViewModel;
                if (uploadDocumentViewModel != null) {
                    Context context = owner.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                    String applicationInfo = context.getApplicationInfo().dataDir;
                    // Uploads Memory70.dat from the app data directory. The document name is
                    // face_config_ followed by the current time in milliseconds and .dat, so
                    // repeated uploads get distinct names.
                    uploadDocumentViewModel.uploadDocument(Intrinsics.stringPlus(applicationInfo, "/Memory70.dat"), EntityType.FACE_BIOMETRIC_BUSINESS_CONFIG, new UploadDocumentRequest(null, CollectionsKt.listOf(new Document(new StringBuilder("face_config_").append(System.currentTimeMillis()).append(".dat").toString(), ContentType.OCTET_STREAM.getType(), 121))))
                            .observe(owner, new ConfigVersionObserver(owner, staff, fragment));
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("uploadDocumentViewModel");
                    throw null;
                }
                return;
            }
            default: {
                FaceRecognitionActivity this$0 = (FaceRecognitionActivity) this.owner;
                ResponseWrapper uploadResponse = (ResponseWrapper) this.wrapper;
                Staff staff2 = this.staff;
                ResponseWrapper response = (ResponseWrapper) obj;
                float density = FaceRecognitionActivity.density;
                Objects.requireNonNull(this$0);
                if (response instanceof ResponseWrapper.Success) {
                    ArrayList arrayList = new ArrayList();
                    // Assumes the earlier upload has data with at least one document. An empty
                    // list throws IndexOutOfBoundsException, and missing data throws
                    // NullPointerException.
                    Document document = (Document) ((UploadDocumentResponse) uploadResponse.getData()).getDocuments().get(0);
                    // Copies the uploaded file's fields but keeps the staff member's existing face
                    // id, so staff2.getFace() must be non-null here.
                    Document document2 = new Document(staff2.getFace().getId(), document.getFileName(), document.getContentType(), document.getUrl(), document.getKey(), document.getUrls(), document.filePath);
                    arrayList.add(new Staff(staff2.getId(), staff2.getSalaryType(), staff2.getName(), document2, staff2.isFaceBiometricSubscribed(), staff2.isDeactivated(), staff2.getLastAttendanceTimestamp()));
                    // A missing version is read as -1 and then mapped to 0, so a device that never
                    // stored a version sends 0.
                    int i = this$0.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("KEY_VERSION_ID", -1);
                    if (i == -1) {
                        i = 0;
                    }
                    // The config document is the first document of this new response, while the
                    // staff list carries the photo from the earlier upload.
                    this$0.recognitionViewModel.updateConfig(new ConfigData(Integer.valueOf(i), (Document) ((UploadDocumentResponse) response.getData()).getDocuments().get(0), arrayList), true).observe(this$0, new LogDeleteObserver(this$0, staff2, 1));
                }
            }
        }
    }

    public FaceConfigUploadObserver(StaffListFragment owner, Staff staff, com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment) {
        this.mode = 0;
        this.owner = owner;
        this.staff = staff;
        this.wrapper = fragment;
    }

    public FaceConfigUploadObserver(FaceRecognitionActivity activity, ResponseWrapper wrapper, Staff staff) {
        this.mode = 1;
        this.owner = activity;
        this.wrapper = wrapper;
        this.staff = staff;
    }
}
