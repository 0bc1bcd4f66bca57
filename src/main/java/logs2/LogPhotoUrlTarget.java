/*
 * Glide request listener for a log thumbnail loaded from a URL. Once the image is ready, it makes
 * the row's icon open the full mobile image through LogAttachmentClickListener; rows whose load
 * fails get no click handler.
 */
package logs2;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.binding.IconRowBinding;
import attendance.AttendanceLog;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class LogPhotoUrlTarget implements RequestListener<Drawable> {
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
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's own failure handling for the target in place.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.binding.iconView.setOnClickListener(new LogAttachmentClickListener(this.log, this.adapter, this.context));
        // Returning false lets Glide still set the drawable on the image view; this listener only
        // attaches the click handler.
        return false;
    }
}
