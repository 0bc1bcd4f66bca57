package logs2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.binding.IconRowBinding;
import attendance.AttendanceLog;
import imageload.ResourceCallback;

public final class LogPhotoFileTarget implements ResourceCallback<Drawable> {
    public final IconRowBinding binding;
    public final LogListAdapter adapter;
    public final Context context;
    public final AttendanceLog log;

    public LogPhotoFileTarget(IconRowBinding logBinding, LogListAdapter logListAdapter, Context context, AttendanceLog attendanceLog) {
        this.binding = logBinding;
        this.adapter = logListAdapter;
        this.context = context;
        this.log = attendanceLog;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Object obj) {
        // The argument order adapter, context, log with type 0 matches the casts in that
        // listener's case 0.
        this.binding.ivImage.setOnClickListener(new LogActionClickListener(this.adapter, this.context, this.log, 0));
    }
}
