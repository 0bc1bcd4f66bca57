/*
 * Parameterless callback whose action is picked by kind at construction, with target cast to
 * match. Kind 0 logs the activity out through AppUtils.logoutAndOpenOnboarding, kind 1 reports a
 * tracker parameter error, and any other kind reports that a staff member was already added. Every
 * path returns null.
 */
package app.facematch;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.HashMap;
import java.util.Objects;

import app.analytics.AppUtils;
import app.analytics.CrashReporter;
import attendance.Staff;
import kotlin.jvm.functions.Function0;

public final class LoggingCallable implements Function0
{
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                final FaceRecognitionActivity activity = (FaceRecognitionActivity) this.target;
                final float density = FaceRecognitionActivity.density;
                Objects.requireNonNull(activity);
                AppUtils.INSTANCE.logoutAndOpenOnboarding(activity);
                break;
            case 1:
                // The array is read at invoke time, so whatever the caller stored in its first
                // slot after construction is the value that gets logged.
                final int[] errpos = (int[]) this.target;
                final float density2 = FaceRecognitionActivity.density;
                final HashMap m = new HashMap();
                m.put("errpos", errpos[0]);
                CrashReporter.log("Error setting tracker parameters", m, null);
                break;
            default:
                final Staff staff = (Staff) this.target;
                final HashMap m2 = new HashMap();
                m2.put("faceId", staff.getFace().getId());
                m2.put("staffId", staff.getId());
                CrashReporter.log("Staff Already Added", m2, null);
                break;
        }
        return null;
    }

    public LoggingCallable(final Object target, final int i) {
        kind = i;
        this.target = target;
    }
}
