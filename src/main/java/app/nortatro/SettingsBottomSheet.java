/*
 * Settings dialog that builds a list of rows, each with a title, a value and a colour, and
 * forwards taps to a SettingsListener. onCreateView inflates the layout and builds the binding.
 * onViewCreated then attaches the lazy adapter and appends rows in a fixed order: language (region
 * code 2 only), face detection, liveness frame count and threshold (integration builds only), and
 * logout. Each row's callback calls the listener if one is set and then dismisses the sheet, so
 * with no listener a tap only closes it.
 */
package app.nortatro;

import androidx.viewbinding.ViewBindings;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.onboarding.selectLanguage.Language;

import com.xwray.groupie.GroupAdapter;
import app.analytics.AppUtils;
import app.analytics.BaseDialogFragment;
import app.binding.ChangeThresholdSheetBinding;
import com.pelvonor.pagarbook.jaldador.BuildConfig;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import app.language.LocaleHelperKt;
import admin.listeners.SettingsClickListener;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsBottomSheet extends BaseDialogFragment {
    public static final Companion companion = new Companion();
    public ChangeThresholdSheetBinding binding;
    /**
     * Built on the first getAdapter call and kept for the fragment's lifetime; the code here only
     * adds rows to it.
     */
    public final Lazy adapter = LazyKt.lazy(AdapterInitializer.INSTANCE);
    /**
     * Assigned from outside this class and read at tap time, not when rows are built, so setting
     * it after onViewCreated still takes effect.
     */
    public SettingsListener listener;

    public interface SettingsListener {
        void onLogout();
        /**
         * The flag carries the current setting read from preferences, not the requested one.
         */
        void onFaceDetectionChanged(boolean strict);
        /**
         * Receives the string resource id of the tapped row's title, either liveness_frame_count
         * or liveness_threshold, which tells the two rows apart.
         */
        void onLivenessSettingClicked(int type);
        void onLanguageClicked();
    }

    public static final class Companion {}

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_setting, container, false);
        // Same pattern as elsewhere: missingId names the first of iv_close, rv_settings and
        // tv_title that is not found, so a layout without rv_settings reports that id.
        int missingId = R.id.iv_close;
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
        if (closeButton != null) {
            missingId = R.id.rv_settings;
            RecyclerView settingsList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_settings);
            if (settingsList != null) {
                missingId = R.id.tv_title;
                TextView titleView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_title);
                if (titleView != null) {
                    LinearLayout root = (binding = new ChangeThresholdSheetBinding((LinearLayout) view, closeButton, settingsList, titleView, 1)).getRootLayout();
                    Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                    return root;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        ChangeThresholdSheetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // As passed in onCreateView, the binding's inputField holds the settings RecyclerView and
        // its saveButton holds the close ImageView.
        RecyclerView settingsList = (RecyclerView) binding.inputField;
        // The result is discarded; the call only throws if the fragment has no context.
        requireContext();
        settingsList.setLayoutManager(new LinearLayoutManager(requireContext()));
        ChangeThresholdSheetBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((RecyclerView) binding2.inputField).setAdapter(getAdapter());
        ChangeThresholdSheetBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView) binding3.saveButton).setOnClickListener(new SettingsClickListener(this, 6));
        Dialog dialog = getDialog();
        // Skipped when getDialog returns null, as it does when the fragment is not shown as a
        // dialog.
        if (dialog != null) dialog.setOnShowListener(BottomSheetExpandListener.INSTANCE);

        // Language
        if (AppUtils.INSTANCE.getRegionCode() == 2) {
            // Runs only when the region code is 2; the row's value is the saved language's name.
            String languageTitle = getString(R.string.language);
            Language savedLanguage = LocaleHelperKt.getSavedLanguage(requireContext());
            getAdapter().add(new SettingsItem(languageTitle, String.valueOf(savedLanguage != null ? savedLanguage.getName() : null), R.color.text_primary_color, () -> {
                SettingsListener currentListener = listener;
                if (currentListener != null) currentListener.onLanguageClicked();
                dismiss();
                return Unit.INSTANCE;
            }));
        }

        // Face detection
        if (requireContext().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("LIVENESS_ENABLED", false)) {
            // LIVENESS_ENABLED in the MyPREFERENCES file, default false, picks the row: true shows
            // the strict label and reports true, while false shows the normal label and reports
            // false.
            getAdapter().add(new SettingsItem(getString(R.string.face_detection_check), getString(R.string.strict), R.color.text_primary_color, () -> {
                SettingsListener currentListener = listener;
                if (currentListener != null) currentListener.onFaceDetectionChanged(true);
                dismiss();
                return Unit.INSTANCE;
            }));
        } else {
            getAdapter().add(new SettingsItem(getString(R.string.face_detection_check), getString(R.string.normal), R.color.text_primary_color, () -> {
                SettingsListener currentListener = listener;
                if (currentListener != null) currentListener.onFaceDetectionChanged(false);
                dismiss();
                return Unit.INSTANCE;
            }));
        }

        // Liveness Advanced Settings
        if (BuildConfig.IS_INTEGRATION) {
            // Inside this block IS_INTEGRATION is true, so the stored value is read.
            // LIVENESS_FRAME_COUNT defaults to 10 and is shown as text, so 10 becomes "10".
            getAdapter().add(new SettingsItem(getString(R.string.liveness_frame_count), String.valueOf(BuildConfig.IS_INTEGRATION ? requireContext().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getInt("LIVENESS_FRAME_COUNT", 10) : 10), R.color.text_primary_color, () -> {
                SettingsListener currentListener = listener;
                if (currentListener != null) currentListener.onLivenessSettingClicked(R.string.liveness_frame_count);
                dismiss();
                return Unit.INSTANCE;
            }));
            String thresholdTitle = getString(R.string.liveness_threshold);
            // The threshold is kept as a string and shown unparsed, with "0.96" as the default
            // when the key is absent.
            String threshold = BuildConfig.IS_INTEGRATION ? requireContext().getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("LIVENESS_THRESHOLD", "0.96") : "0.96";
            // getString is declared nullable, so this non-null check comes before the string is
            // passed on as the row text.
            Intrinsics.checkNotNull(threshold);
            getAdapter().add(new SettingsItem(thresholdTitle, threshold, R.color.text_primary_color, () -> {
                SettingsListener currentListener = listener;
                if (currentListener != null) currentListener.onLivenessSettingClicked(R.string.liveness_threshold);
                dismiss();
                return Unit.INSTANCE;
            }));
        }
        // Logout
        getAdapter().add(new SettingsItem(getString(R.string.log_out), "", R.color.red, () -> {
            // The logout row is always added last, with an empty value and the red colour.
            SettingsListener currentListener = listener;
            if (currentListener != null) currentListener.onLogout();
            dismiss();
            return Unit.INSTANCE;
        }));
    }

    public final GroupAdapter getAdapter() {
        return (GroupAdapter) this.adapter.getValue();
    }
}
