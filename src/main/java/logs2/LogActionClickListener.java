/*
 * Click handler that performs one of two actions, chosen by type, on three untyped arguments cast
 * at click time. Type 0 expects a LogListAdapter, a Context and an AttendanceLog, and opens the
 * adapter's photo dialog on the locally stored photo. Any other type expects a StaffListFragment,
 * a Staff and an AlertDialog; it deletes the staff member's face with a localized message, then
 * closes the dialog.
 */
package logs2;

import android.content.Context;
import android.view.View;

import app.jaldador.staff.StaffListFragment;
import kotlin.jvm.internal.Intrinsics;
import attendance.AttendanceLog;
import attendance.Staff;
import com.pelvonor.pagarbook.jaldador.R;
import androidx.appcompat.app.AlertDialog;

public final class LogActionClickListener implements View.OnClickListener {
    public final int type;
    /**
     * owner, firstArg and secondArg must match the types the chosen branch casts to, or onClick
     * throws ClassCastException; null values fail the Intrinsics checks instead.
     */
    public final Object owner;
    public final Object firstArg;
    public final Object secondArg;

    public LogActionClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.type = i;
        this.owner = obj;
        this.firstArg = obj2;
        this.secondArg = obj3;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object obj = this.secondArg;
        Object obj2 = this.firstArg;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                LogListAdapter logListAdapter = (LogListAdapter) obj3;
                Context context = (Context) obj2;
                AttendanceLog attendanceLog = (AttendanceLog) obj;
                Intrinsics.checkNotNullParameter(logListAdapter, "this$0");
                Intrinsics.checkNotNullParameter(context, "$context");
                Intrinsics.checkNotNullParameter(attendanceLog, "$log");
                long timestamp = attendanceLog.timestamp;
                int defaultValue = LogListAdapter.DEFAULT_VALUE;
                // LogPhotoFileTarget installs this handler only after the file has loaded, so the
                // path is normally non-empty. getPhotoPath returns an empty string if the file has
                // since been removed.
                LogListAdapter.showPhotoDialog(logListAdapter, context, logListAdapter.getPhotoPath(context, timestamp));
                return;
            default:
                StaffListFragment staffListFragment = (StaffListFragment) obj3;
                Staff staff = (Staff) obj2;
                AlertDialog appDialog = (AlertDialog) obj;
                StaffListFragment.Companion companion = StaffListFragment.Companion;
                Intrinsics.checkNotNullParameter(staffListFragment, "this$0");
                Intrinsics.checkNotNullParameter(staff, "$staff");
                String string = staffListFragment.getString(R.string.deleting_face);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.deleting_face)");
                staffListFragment.deleteFace(staff, string);
                appDialog.dismiss();
                return;
        }
    }
}
