package app.staff.face;

import android.view.View;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.analytics.AnalyticsTracker;
import app.jaldador.staff.StaffFaceFragment;
import app.logout.LogoutViewModel;
import app.nortatro.SettingsItem;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import logs.LogsFragment;

/**
 * One click listener for several screens; kind picks the branch and the type target must have:
 * 1 closes the captured-face dialog, 2 shows the next day's logs, 4 confirms log out, 5 runs a
 * settings row, 6 retakes a staff face, 7 goes back from face capture.
 */
public final class RetakeClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public RetakeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 1:
                ((StaffInfoDialog) target).dismiss();
                break;
            case 2: {
                // The next day is shown only while it is not in the future.
                LogsFragment fragment = (LogsFragment) target;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(fragment.selectedDate);
                calendar.add(Calendar.DATE, 1);
                Date next = calendar.getTime();
                if (next.before(new Date())) {
                    fragment.selectedDate = next;
                    fragment.binding.titleText.setText(new SimpleDateFormat("d MMM, yyyy | EEE", Locale.ENGLISH).format(next));
                    fragment.loadLogsForDate(next);
                }
                break;
            }
            case 4:
                AnalyticsTracker.INSTANCE.trackEvent("Clicked Logout Popup", MapsKt.mapOf(new Pair<>("Action", "Log out")));
                ((LogoutViewModel) target).logout();
                break;
            case 5:
                ((SettingsItem) target).onClick.invoke();
                break;
            case 6: {
                StaffFaceFragment fragment = (StaffFaceFragment) target;
                if (fragment.listener != null) {
                    fragment.listener.onRetakePhoto();
                }
                fragment.dismiss();
                break;
            }
            default:
                ((FaceRecognitionActivity) target).onBackPressed();
                break;
        }
    }
}
