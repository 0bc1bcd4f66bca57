/*
 * Click handler for a log thumbnail loaded from a URL. It opens LogListAdapter's photo dialog on
 * the log's mobile image URL, and does nothing when that URL is null or blank.
 */
package logs2;

import android.content.Context;
import android.view.View;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import attendance.AttendanceLog;

public final class LogAttachmentClickListener implements View.OnClickListener {
    public final AttendanceLog log;
    public final LogListAdapter adapter;
    public final Context context;

    public LogAttachmentClickListener(AttendanceLog attendanceLog, LogListAdapter logListAdapter, Context context) {
        this.log = attendanceLog;
        this.adapter = logListAdapter;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        AttendanceLog attendanceLog = this.log;
        LogListAdapter logListAdapter = this.adapter;
        Context context = this.context;
        Intrinsics.checkNotNullParameter(attendanceLog, "$log");
        Intrinsics.checkNotNullParameter(logListAdapter, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        // getImageUrls is called without a null check. LogPhotoUrlTarget installs this listener
        // only on rows where bind found the image URLs present.
        String photoUrl = attendanceLog.getImageUrls().getMobileUrl();
        boolean blank = true;
        // Example: a URL of "  " counts as blank, so blank stays true and no dialog opens.
        if (photoUrl != null && !StringsKt.isBlank(photoUrl)) {
            blank = false;
        }
        if (!blank) {
            LogListAdapter.showPhotoDialog(logListAdapter, context, attendanceLog.getImageUrls().getMobileUrl());
        }
    }
}
