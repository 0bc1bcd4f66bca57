/*
 * Glide request listener for a log thumbnail loaded from a local photo file. On success it makes
 * the row's icon open the photo dialog through a type-0 LogActionClickListener; on failure it adds
 * nothing, so the row stays unclickable.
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

public final class LogPhotoFileTarget implements RequestListener<Drawable> {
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
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false leaves Glide's normal failure handling for the target in place.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        this.binding.iconView.setOnClickListener(new LogActionClickListener(this.adapter, this.context, this.log, 0));
        // Returning false lets Glide still put the drawable into the image view; this listener
        // only adds the click handler.
        return false;
    }
}
