/*
 * Reports the outcome of saving the tracker memory to CrashReporter. A failure carries the result
 * code, and a success carries the size of Memory70.dat in the app's data directory. The overlay
 * supplies the context used to find that directory.
 */
package app.facematch;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Objects;

import app.analytics.CrashReporter;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TrackerMemoryResultTask implements Function0
{
    public final FaceRecognitionCamera overlay;
    public final boolean saved;
    public final int result;

    @Override
    public final Object invoke() {
        final FaceRecognitionCamera overlay = this.overlay;
        final boolean saved = this.saved;
        final int result = this.result;
        Objects.requireNonNull(overlay);
        if (!saved) {
            final HashMap m = new HashMap();
            m.put("result", result);
            CrashReporter.log("ProcessImageAndDrawResults.saveTrackerMemory failed", m, null);
        }
        else {
            final HashMap m2 = new HashMap();
            final Context context = overlay.context;
            Intrinsics.checkNotNullParameter(context, "context");
            // File.length() returns 0 when the file is absent, so a success entry with size 0
            // means no file was found at this path.
            m2.put("size", new File(Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/Memory70.dat")).length());
            CrashReporter.log("ProcessImageAndDrawResults.saveTrackerMemory success", m2, null);
        }
        return null;
    }

    public TrackerMemoryResultTask(final FaceRecognitionCamera overlay, final boolean saved, final int result) {
        this.overlay = overlay;
        this.saved = saved;
        this.result = result;
    }
}
