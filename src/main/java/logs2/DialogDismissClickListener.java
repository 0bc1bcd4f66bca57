/*
 * Click handler that closes an AlertDialog. Type 0 only dismisses it; any other type first records
 * a logout-popup dismissal event with AnalyticsTracker.
 */
package logs2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;
import androidx.appcompat.app.AlertDialog;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int type;

    public DialogDismissClickListener(AlertDialog alertDialog, int i2) {
        this.type = i2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // LogListAdapter.showPhotoDialog uses type 0 for its close icon.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                AlertDialog appDialog = this.dialog;
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // A null INSTANCE makes Intrinsics throw an UninitializedPropertyAccessException,
                // so no event is tracked and the dialog stays open; the following throw null is
                // never reached.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
                tracker.trackEvent("Clicked Logout Popup", MapsKt.mapOf(new Pair<>("Action", "Dismissed")));
                appDialog.dismiss();
                return;
        }
    }
}
