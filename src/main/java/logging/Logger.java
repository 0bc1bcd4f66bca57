package logging;

import android.content.Context;

import app.analytics.AnalyticsTracker;
import attendance.Staff;
import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Analytics for the face capture and face details actions ("Delete", "Retake", "Confirm", ...). */
public final class Logger {
    private Logger() {
    }

    /** subject is the staff member acted on, or the screen the action came from. */
    public static void log(Object subject, String action) {
        Object source = subject instanceof Staff ? ((Staff) subject).getId() : subject;
        AnalyticsTracker.INSTANCE.trackEvent("Clicked Face Action", MapsKt.mapOf(new Pair<>("Action", action), new Pair<>("Source", String.valueOf(source))));
    }

    public static void logEvent(Context context, Object subject, String action) {
        log(subject, action);
    }
}
