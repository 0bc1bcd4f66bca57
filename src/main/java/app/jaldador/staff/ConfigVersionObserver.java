/*
 * Second step of the face-removal chain started by FaceConfigUploadObserver. When the config file
 * upload succeeds, it sends a config update naming the uploaded document, the stored version id
 * and this one staff member. It then hands that result to StaffPhotoDeleteObserver with the same
 * owner, staff and sheet. An Error result closes the sheet, and an Empty result changes nothing,
 * so the sheet stays open until a later Success or Error arrives.
 */
package app.jaldador.staff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import attendance.Staff;
import kotlin.collections.CollectionsKt;
import app.config.ConfigViewModel;
import document.Document;
import document.UploadDocumentResponse;
import model.ConfigData;
import kotlin.jvm.internal.Intrinsics;

public final class ConfigVersionObserver implements Observer {

    public final StaffListFragment owner;

    public final Staff staff;

    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        StaffListFragment owner = this.owner;
        Staff staff = this.staff;
        com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment = this.fragment;
        // The value is cast without a check, so it must be a ResponseWrapper. A null value fails
        // every instanceof test and does nothing.
        ResponseWrapper response = (ResponseWrapper) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(staff, "$staff");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        if (response instanceof ResponseWrapper.Success) {
            ConfigViewModel configViewModel = owner.faceConfigViewModel;
            if (configViewModel != null) {
                Context context = owner.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                SharedPreferences preferences = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                // A version that was never stored is sent as 0 here, as FaceConfigUploadObserver
                // does for the same case.
                Integer versionId = Integer.valueOf(preferences.getInt("KEY_VERSION_ID", 0));
                // Stays null when the response has no data, no document list or an empty list, and
                // the update is then sent with a null document.
                Document document = null;
                UploadDocumentResponse data = (UploadDocumentResponse) response.getData();
                if (data != null) {
                    List<Document> documents = data.getDocuments();
                    if (documents != null) {
                        document = CollectionsKt.firstOrNull(documents);
                    }
                }
                // The staff id must be set; checkNotNull throws on null before any request is
                // made.
                Integer staffId = staff.getId();
                Intrinsics.checkNotNull(staffId);
                // The update carries a single-entry staff list built from the id alone, and its
                // result is observed against the owner fragment's lifecycle.
                configViewModel.updateConfig(new ConfigData(versionId, document, new ArrayList(Arrays.asList(new Staff[]{new Staff(staffId, 118)}))), false)
                        .observe(owner, new StaffPhotoDeleteObserver(owner, staff, fragment));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("configViewModel");
                throw null;
            }
        } else if (response instanceof ResponseWrapper.Empty) {
        } else if (response instanceof ResponseWrapper.Error) {
            // Allowing state loss lets the sheet close even after the fragment's state has been
            // saved.
            fragment.dismissAllowingStateLoss();
        }
    }

    public ConfigVersionObserver(StaffListFragment owner, Staff staff, com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment) {
        this.owner = owner;
        this.staff = staff;
        this.fragment = fragment;
    }
}
