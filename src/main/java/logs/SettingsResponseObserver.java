/*
 * Receives LiveData results for a LogsFragment and runs one of two handlers, chosen by id. With id
 * 0 it takes a face-biometric settings response. On success it stores whether passive liveness is
 * active under LIVENESS_ENABLED in MyPREFERENCES and shows a popup built from the matching enable
 * or disable string. On error it stores false, and it ignores Empty. Any other id refreshes the
 * log list adapter, then shows the sync control only when a successful response carries a
 * non-empty list.
 */
package logs;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.Observer;

import app.jaldador.FaceBiometricSettings;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsResponseObserver implements Observer {
    public final int id;
    /**
     * The fragment both branches act on; it supplies the context, strings, adapter and sync
     * control.
     */
    public final LogsFragment fragment;

    public SettingsResponseObserver(LogsFragment logsFragment, int i) {
        this.id = i;
        this.fragment = logsFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i == 0) {
            LogsFragment logsFragment = this.fragment;
            ResponseWrapper responseWrapper = (ResponseWrapper) obj;
            LogsFragment.Companion companion = LogsFragment.Companion;
            Intrinsics.checkNotNullParameter(logsFragment, "this$0");
            if (responseWrapper instanceof ResponseWrapper.Success) {
                Context requireContext = logsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                FaceBiometricSettings faceBiometricSettings = (FaceBiometricSettings) responseWrapper.getData();
                Boolean bool = null;
                if (faceBiometricSettings != null) {
                    bool = faceBiometricSettings.isPassiveLivenessActive();
                }
                // Throws when the data or its flag is null, so a Success without settings never
                // reaches preferences or the popup.
                Intrinsics.checkNotNull(bool);
                boolean booleanValue = bool.booleanValue();
                SharedPreferences sharedPreferences = requireContext.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("LIVENESS_ENABLED", booleanValue);
                edit.apply();
                // Reads the flag again from the same data, so the popup always matches the value
                // just stored.
                if (((FaceBiometricSettings) responseWrapper.getData()).isPassiveLivenessActive()) {
                    String string = logsFragment.getString(R.string.enable_liveness_snackbar);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.enable_liveness_snackbar)");
                    logsFragment.showPopup(string);
                } else {
                    String string2 = logsFragment.getString(R.string.disable_liveness_snackbar);
                    Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.disable_liveness_snackbar)");
                    logsFragment.showPopup(string2);
                }
            } else {
                boolean z2 = responseWrapper instanceof ResponseWrapper.Error;
                if (z2) {
                    Context requireContext2 = logsFragment.requireContext();
                    Intrinsics.checkNotNullExpressionValue(requireContext2, "requireContext()");
                    SharedPreferences sharedPreferences2 = requireContext2.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
                    SharedPreferences.Editor edit2 = sharedPreferences2.edit();
                    // A failed fetch turns liveness off instead of keeping the last stored value.
                    edit2.putBoolean("LIVENESS_ENABLED", false);
                    edit2.apply();
                } else {
                    // Empty leaves the stored flag untouched and shows no popup.
                    boolean z3 = responseWrapper instanceof ResponseWrapper.Empty;
                }
            }
        } else {
            LogsFragment logsFragment2 = this.fragment;
            ResponseWrapper responseWrapper2 = (ResponseWrapper) obj;
            LogsFragment.Companion companion2 = LogsFragment.Companion;
            Intrinsics.checkNotNullParameter(logsFragment2, "this$0");
            // Refreshed for every emitted value, Empty and Error included, before the result is
            // inspected.
            logsFragment2.getAdapter().notifyDataSetChanged();
            if (responseWrapper2 instanceof ResponseWrapper.Success) {
                List list = (List) responseWrapper2.getData();
                // A list of 3 items shows the control; a null or empty list hides it.
                logsFragment2.setSyncVisible(list != null && !list.isEmpty());
            } else if (!(responseWrapper2 instanceof ResponseWrapper.Empty)) {
                // Error and Empty leave the control's visibility as it was.
                boolean z4 = responseWrapper2 instanceof ResponseWrapper.Error;
            }
        }
    }
}
