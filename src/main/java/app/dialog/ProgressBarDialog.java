package app.dialog;

import android.app.Activity;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;

/** A spinner dialog that the kiosk shows while the face configuration loads. */
public final class ProgressBarDialog {
    public final Activity mActivity;
    public final AlertDialog dialog;

    public ProgressBarDialog(Activity activity) {
        this.mActivity = activity;
        this.dialog = new AlertDialog.Builder(activity).setView(new ProgressBar(activity)).setCancelable(false).create();
    }
}
