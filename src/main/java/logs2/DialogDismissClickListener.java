package logs2;

import android.view.View;

import app.analytics.AnalyticsTracker;
import app.util.Intrinsics;
import dialog.AppDialog;
import tuple.Pair;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final androidx.appcompat.app.b_2 dialog;
    public final int type;

    public DialogDismissClickListener(androidx.appcompat.app.b_2 alertDialog, int i2) {
        this.type = i2;
        this.dialog = alertDialog;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 only dismisses. Any other value first tracks a "Dismissed" action on the logout
        // popup.
        switch (this.type) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                AppDialog appDialog = this.dialog;
                AnalyticsTracker tracker = AnalyticsTracker.INSTANCE;
                // With no tracker set this ends in an exception, and the dialog then stays open.
                if (tracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
                    throw null;
                }
                tracker.track("Clicked Logout Popup", com.google.gson.internal.a_2.w(new Pair<>("Action", "Dismissed")));
                appDialog.dismiss();
                return;
        }
    }
}
