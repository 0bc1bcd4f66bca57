package observers;

import android.content.Context;

import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.attendance.AttendanceSyncWorker;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

/**
 * Result of saving an attendance log on the kiosk (kind 7, target the activity): once the row is
 * stored, the background sync is enqueued.
 */
public final class ActivityObserver implements Observer {
    public final Object target;
    public final int kind;

    public ActivityObserver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onChanged(Object value) {
        if (value instanceof ResponseWrapper.Success) {
            AttendanceSyncWorker.enqueue((Context) target, "attendance-marked");
        }
    }
}
