/*
 * Last step of the chain that begins in FaceConfigUploadObserver. On a successful config update it
 * deletes the staff member's cached photo from the app's images folder and saves the returned
 * config version so the next update sends it. It then redraws the staff list and closes the sheet.
 * An Error only closes the sheet, and Empty waits.
 */
package app.jaldador.staff;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import java.io.File;

import attendance.Staff;
import model.ConfigData;
import kotlin.jvm.internal.Intrinsics;

public final class StaffPhotoDeleteObserver implements Observer {

    public final StaffListFragment owner;

    public final Staff staff;

    public final com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment;

    @Override
    public final void onChanged(Object obj) {
        StaffListFragment owner = this.owner;
        Staff staff = this.staff;
        com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment = this.fragment;
        ResponseWrapper response = (ResponseWrapper) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(staff, "$staff");
        Intrinsics.checkNotNullParameter(fragment, "$fragment");
        if (response instanceof ResponseWrapper.Success) {
            Context context = owner.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            StringBuilder sb = new StringBuilder();
            sb.append(Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/images"));
            sb.append("/staff_");
            sb.append(staff.getId());
            sb.append(".jpg");
            // For staff id 42 the path is the data directory followed by /images/staff_42.jpg; a
            // null id gives staff_null.jpg.
            String filePath = sb.toString();
            Intrinsics.checkNotNullParameter(filePath, "filePath");
            File file = new File(filePath);
            // A missing file is skipped, and the update continues whether or not delete succeeds.
            if (file.exists()) {
                file.delete();
            }
            ConfigData configData = (ConfigData) response.getData();
            if (configData != null) {
                Number versionId = configData.getVersionId();
                // Without a version in the response, the stored KEY_VERSION_ID stays as it was;
                // apply writes the new value asynchronously.
                if (versionId != null) {
                    int intValue = versionId.intValue();
                    Context context3 = owner.requireContext();
                    Intrinsics.checkNotNullExpressionValue(context3, "requireContext()");
                    SharedPreferences preferences = context3.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                    preferences.edit().putInt("KEY_VERSION_ID", intValue).apply();
                }
            }
            ConfigData configData2 = (ConfigData) response.getData();
            // The list is redrawn before the sheet closes, with null passed when the response has
            // no data.
            owner.showStaffList(configData2 == null ? null : configData2.getStaffList());
            fragment.dismissAllowingStateLoss();
        } else if (response instanceof ResponseWrapper.Empty) {
        } else if (response instanceof ResponseWrapper.Error) {
            fragment.dismissAllowingStateLoss();
        }
    }

    public StaffPhotoDeleteObserver(StaffListFragment owner, Staff staff, com.google.android.material.bottomsheet.BottomSheetDialogFragment fragment) {
        this.owner = owner;
        this.staff = staff;
        this.fragment = fragment;
    }
}
