package app.nortatro;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.internal.MapUtils;

import app.analytics.AnalyticsTracker;
import kotlin.Pair;
import util.Checks;

/**
 * Dismiss handler shared by two popups. kind 0 logs the logout Cancel action, and any other value
 * logs the face detection Go back action.
 */
public final class DialogDismissListener implements View.OnClickListener {
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog;
        // Every kind other than 0 falls through to the face detection branch.
        switch (kind) {
            case 0:
                dialog = this.dialog;
                // Tracking runs before dismiss, so with no tracker instance the dismiss call is
                // never reached.
                AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
                if (analyticsTracker == null) {
                    Checks.throwUninitialized("INSTANCE");
                    throw null;
                }
                analyticsTracker.trackEvent("Clicked Logout Popup", MapUtils.mapOf(new Pair<>("Action", "Cancel")));
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.instance;
                if (analyticsTracker2 == null) {
                    Checks.throwUninitialized("INSTANCE");
                    throw null;
                }
                analyticsTracker2.trackEvent("Clicked Face Detection Setting Popup", MapUtils.mapOf(new Pair<>("Action", "Go back")));
                dialog.dismiss();
                return;
        }
    }
}
