/*
 * One click handler serves two dialog buttons: it records an analytics event for the button that
 * was pressed, then dismisses the dialog it was built with. The kind field picks which event is
 * sent, and both branches dismiss only after tracking succeeds.
 */
package app.nortatro;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.MapsKt;

import app.analytics.AnalyticsTracker;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements View.OnClickListener {
    /**
     * Selects the event: 0 means the logout popup's cancel button, and any other value means the
     * face detection popup's go-back button.
     */
    public final int kind;
    public final AlertDialog dialog;

    public DialogDismissListener(AlertDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AlertDialog dialog;
        switch (kind) {
            case 0:
                dialog = this.dialog;
                AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
                // If the tracker singleton was never set, this throws before dismiss is reached,
                // so the dialog stays open.
                if (analyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
                analyticsTracker.trackEvent("Clicked Logout Popup", MapsKt.mapOf(new Pair<>("Action", "Cancel")));
                dialog.dismiss();
                return;
            default:
                dialog = this.dialog;
                AnalyticsTracker analyticsTracker2 = AnalyticsTracker.INSTANCE;
                if (analyticsTracker2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
                analyticsTracker2.trackEvent("Clicked Face Detection Setting Popup", MapsKt.mapOf(new Pair<>("Action", "Go back")));
                dialog.dismiss();
                return;
        }
    }
}
