package app.nortatro;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.internal.MapUtils;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import app.analytics.AnalyticsTracker;
import coroutines.CoroutineLauncher;
import kotlin.Pair;
import scopes.ViewModelScopes;
import settings.FaceBiometricSettingsViewModelJob;
import settings.SettingsViewModel;
import util.Checks;

/**
 * Confirm action of the face detection popup. strict is the current setting, and the job requests
 * the opposite.
 */
public final class FaceSettingConfirmListener implements View.OnClickListener {
    public final boolean strict;
    public final SettingsViewModel settingsViewModel;
    public final AlertDialog dialog;

    public FaceSettingConfirmListener(boolean strict, SettingsViewModel settingsViewModel, AlertDialog dialog) {
        this.strict = strict;
        this.settingsViewModel = settingsViewModel;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        boolean strict = this.strict;
        SettingsViewModel settingsViewModel = this.settingsViewModel;
        AlertDialog dialog = this.dialog;
        Checks.checkNotNullParameter(settingsViewModel, "$settingsViewModel");
        // The label reflects the toggle: currently strict gives "Turn Off", otherwise "Set to
        // Strict".
        String action = strict ? "Turn Off" : "Set to Strict";
        AnalyticsTracker analyticsTracker = AnalyticsTracker.instance;
        if (analyticsTracker != null) {
            analyticsTracker.trackEvent("Clicked Face Detection Setting Popup", MapUtils.mapOf(new Pair<>("Action", action)));
            // Resets the result to Empty before the job starts, so the next value comes from this
            // request.
            settingsViewModel.getNortaTroLiveData().setValue(new ResponseWrapper.Empty<>());
            CoroutineLauncher.launch(ViewModelScopes.getScope(settingsViewModel), null, new FaceBiometricSettingsViewModelJob(settingsViewModel, !strict, null), 3);
            dialog.dismiss();
            return;
        } else {
            Checks.throwUninitialized("INSTANCE");
            throw null;
        }
    }
}
