/*
 * Handles taps on settings entries: most taps first send a "Clicked Individual Setting" analytics
 * event whose value is the stored liveness preference as "Strict" or "Normal", then open the
 * matching UI. Face detection shows a confirmation dialog worded by whether the check is already
 * on, and its primary button gets a listener built with the SettingsViewModel and the dialog.
 * Language and liveness-threshold taps open fragments through the supplied FragmentManager. Logout
 * shows a confirmation dialog whose log-out button gets a listener built with the LogoutViewModel.
 * onLivenessSettingClicked sends no event.
 */
package app.nortatro;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import com.pelvonor.pagarbook.jaldador.R;

import admin.listeners.ThresholdDialogFragment;
import app.analytics.AnalyticsTracker;
import app.binding.ConfirmationDialogBinding;
import app.logout.LogoutViewModel;
import app.staff.face.RetakeClickListener;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import logs2.DialogDismissClickListener;
import settings.SettingsViewModel;

public final class SettingsClickHandler implements SettingsBottomSheet.SettingsListener {
    public final Context context;
    public final LogoutViewModel logoutHandler;
    public final SettingsViewModel faceDetectionHandler;
    public final FragmentManager fragmentManager;

    @Override
    public final void onFaceDetectionChanged(boolean isAlreadyEnabled) {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");

        // The reported value always comes from LIVENESS_ENABLED in MyPREFERENCES; when the key is
        // missing, the default false gives "Normal".
        String selected = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false) ? "Strict" : "Normal";

        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        // throwUninitializedPropertyAccessException throws, so a tracker that is not yet set
        // aborts the whole tap before any dialog appears.
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        instance.trackEvent("Clicked Individual Setting", MapsKt.mapOf(new Pair<>("Setting", "Face Detection Check"), new Pair<>("Current Setting Value", selected)));
        Context context1 = this.context;
        SettingsViewModel faceDetectionHandler = this.faceDetectionHandler;
        View inflate = LayoutInflater.from(context1).inflate(R.layout.dialog_face_detection, null, false);
        // i holds the id currently being looked up, so when a lookup returns null the message at
        // the end names that view. The order is btn_primary, btn_secondary, ll_buttons, tv_note,
        // tv_subtitle, tv_title.
        int i = R.id.btn_primary;
        Button primaryButton = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_primary);
        if (primaryButton != null) {
            i = R.id.btn_secondary;
            Button secondaryButton = (Button) ViewBindings.findChildViewById(inflate, R.id.btn_secondary);
            if (secondaryButton != null) {
                i = R.id.ll_buttons;
                LinearLayout buttonsLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.ll_buttons);
                if (buttonsLayout != null) {
                    i = R.id.tv_note;
                    TextView tvNote = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_note);
                    if (tvNote != null) {
                        i = R.id.tv_subtitle;
                        TextView tvSubtitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtitle);
                        if (tvSubtitle != null) {
                            i = R.id.tv_title;
                            TextView tvTitle = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                            if (tvTitle != null) {
                                // The inflated view itself is the dialog's root and is cast to
                                // LinearLayout.
                                LinearLayout rootView = (LinearLayout) inflate;
                                // Texts for the "already enabled" case are used when true, and the
                                // disabled-case texts otherwise; the primary button label changes
                                // to match.
                                if (isAlreadyEnabled) {
                                    tvSubtitle.setText(R.string.liveness_enabled_title);
                                    tvNote.setText(R.string.liveness_enabled_subtitle);
                                    primaryButton.setText(R.string.liveness_enabled_button);
                                } else {
                                    tvSubtitle.setText(R.string.liveness_disabled_title);
                                    tvNote.setText(R.string.liveness_disabled_subtitle);
                                    primaryButton.setText(R.string.liveness_disabled_button);
                                }
                                secondaryButton.setText(R.string.go_back);
                                tvTitle.setText(R.string.liveness_check);
                                AlertDialog.Builder builder = new AlertDialog.Builder(context1);
                                builder.setView(rootView);
                                // show() both builds and displays the dialog and returns it, so
                                // the listeners attached next can refer to this dialog.
                                AlertDialog dialog = builder.show();
                                primaryButton.setOnClickListener(new FaceSettingConfirmListener(isAlreadyEnabled, faceDetectionHandler, dialog));
                                secondaryButton.setOnClickListener(new DialogDismissListener(dialog, 1));
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id kept in i into
        // its full resource name for the exception.
        String varName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(varName));
    }

    @Override
    public final void onLivenessSettingClicked(final int type) {
        ThresholdDialogFragment.Companion companion = ThresholdDialogFragment.companion;
        ThresholdDialogFragment fragment = new ThresholdDialogFragment();
        Bundle argument = new Bundle();
        // The type travels in the fragment arguments under KEY_PARAM, so the fragment can still
        // read it after being recreated.
        argument.putInt("KEY_PARAM", type);
        fragment.setArguments(argument);
        FragmentManager fragmentManager = this.fragmentManager;
        ThresholdDialogFragment.Companion companion1 = ThresholdDialogFragment.companion;
        // The tag identifies the fragment in the FragmentManager.
        fragment.show(fragmentManager, "ParamChangeBottomSheetFragment");
    }

    @Override
    public final void onLanguageClicked() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");

        String selected = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false) ? "Strict" : "Normal";

        AnalyticsTracker instance1 = AnalyticsTracker.INSTANCE;
        if (instance1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        // A language tap sends two events: the generic setting event here and "Clicked Language
        // Setting Bottom Sheet" with no properties below.
        instance1.trackEvent("Clicked Individual Setting", MapsKt.mapOf(new Pair<>("Setting", "Language"), new Pair<>("Current Setting Value", selected)));
        Context context1 = this.context;
        FragmentManager fragmentManager = this.fragmentManager;
        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        instance.trackEvent("Clicked Language Setting Bottom Sheet", MapsKt.emptyMap());
        LanguageBottomSheet.Companion companion = LanguageBottomSheet.companion;
        LanguageBottomSheet fragment = new LanguageBottomSheet();
        // The listener is assigned before show, so it is in place once the sheet appears.
        fragment.listener = new AdminNavigationListener(context1);
        fragment.show(fragmentManager, "LanguageChangeBottomSheetFragment");
    }

    @Override
    public final void onLogout() {
        Context context = this.context;
        Intrinsics.checkNotNullParameter(context, "context");

        String selected = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false) ? "Strict" : "Normal";

        AnalyticsTracker instance = AnalyticsTracker.INSTANCE;
        if (instance == null) {
            Intrinsics.throwUninitializedPropertyAccessException("INSTANCE");
            throw null;
        }
        instance.trackEvent("Clicked Individual Setting", MapsKt.mapOf(new Pair<>("Setting", "Logout"), new Pair<>("Current Setting Value", selected)));
        Context context1 = this.context;
        LogoutViewModel logoutModel = this.logoutHandler;
        // The layout comes from the generated binding, which does its own view lookups, unlike the
        // manual lookups in onFaceDetectionChanged.
        ConfirmationDialogBinding dialogBinding = ConfirmationDialogBinding.inflate(LayoutInflater.from(context1));
        dialogBinding.titleView.setText(R.string.dialog_log_out_title);
        dialogBinding.subtitleView.setText(R.string.dialog_log_out_subtitle);
        ((Button) dialogBinding.primaryButton).setText(R.string.cancel);
        ((Button) dialogBinding.secondaryButton).setText(R.string.log_out);
        AlertDialog.Builder builder = new AlertDialog.Builder(context1);
        LinearLayout rootLayout = dialogBinding.getRootLayout();
        builder.setView(rootLayout);
        // The primary button is labelled cancel and the secondary log out; each gets its listener
        // only after the dialog exists. The cancel button and the close icon get listeners built
        // with the dialog, and the log-out button one built with the LogoutViewModel.
        AlertDialog dialog = builder.show();
        ((Button) dialogBinding.primaryButton).setOnClickListener(new DialogDismissListener(dialog, 0));
        ((Button) dialogBinding.secondaryButton).setOnClickListener(new RetakeClickListener(logoutModel, 4));
        dialogBinding.closeIcon.setOnClickListener(new DialogDismissClickListener(dialog, 1));
    }

    /**
     * All four collaborators are stored as given, without null checks.
     */
    public SettingsClickHandler(Context context, LogoutViewModel logoutHandler, SettingsViewModel faceDetectionHandler, FragmentManager fragmentManager) {
        this.context = context;
        this.logoutHandler = logoutHandler;
        this.faceDetectionHandler = faceDetectionHandler;
        this.fragmentManager = fragmentManager;
    }
}
