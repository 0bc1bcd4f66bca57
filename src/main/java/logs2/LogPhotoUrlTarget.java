package logs2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.binding.IconRowBinding;
import attendance.AttendanceLog;
import imageload.ResourceCallback;

public final class LogPhotoUrlTarget implements ResourceCallback<Drawable> {
    public final IconRowBinding binding;
    public final AttendanceLog log;
    public final LogListAdapter adapter;
    public final Context context;

    public LogPhotoUrlTarget(IconRowBinding logBinding, AttendanceLog attendanceLog, LogListAdapter logListAdapter, Context context) {
        this.binding = logBinding;
        this.log = attendanceLog;
        this.adapter = logListAdapter;
        this.context = context;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The click is only wired once the thumbnail has loaded. A failed load leaves the image
        // without a listener, and a clear does not remove it.
        this.binding.ivImage.setOnClickListener(new LogAttachmentClickListener(this.log, this.adapter, this.context));
    }
}
