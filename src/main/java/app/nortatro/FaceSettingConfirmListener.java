/*
 * Confirm-button handler for the face detection setting popup. It logs the chosen action, resets
 * the view model's NortaTro live data to an empty response, starts a coroutine in the view model's
 * scope that receives the new setting, and dismisses the dialog. The strict flag holds the current
 * setting and decides both the logged label and the value sent to the job.
 */
package app.nortatro;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import kotlin.collections.MapsKt;
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;

import app.analytics.AnalyticsTracker;
import androidx.lifecycle.ViewModelKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Pair;
import settings.FaceBiometricSettingsViewModelJob;
import settings.SettingsViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class FaceSettingConfirmListener implements View.OnClickListener {
    /**
     * Current mode; true means strict is on, so confirming turns it off.
     */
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
        Intrinsics.checkNotNullParameter(settingsViewModel, "$settingsViewModel");
        // Example: strict true logs "Turn Off"; strict false logs "Set to Strict".
        String action = strict ? "Turn Off" : "Set to Strict";
        AnalyticsTracker analyticsTracker = AnalyticsTracker.INSTANCE;
        if (analyticsTracker != null) {
            analyticsTracker.trackEvent("Clicked Face Detection Setting Popup", MapsKt.mapOf(new Pair<>("Action", action)));
            settingsViewModel.getNortaTroLiveData().setValue(new ResponseWrapper.Empty<>());
            // The job gets the inverse of the current mode, so a true flag here sends false. The
            // launch returns at once, so the dialog is dismissed without waiting for the job.
            BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, job) -> new FaceBiometricSettingsViewModelJob(settingsViewModel, !strict).run(job));
            dialog.dismiss();
            return;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
    }
}
