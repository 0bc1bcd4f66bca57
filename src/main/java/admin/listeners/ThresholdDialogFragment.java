/*
 * A dialog that edits one of two liveness settings stored in MyPREFERENCES, chosen by the int
 * argument KEY_PARAM. onCreateView inflates ChangeThresholdSheetBinding and keeps it in binding,
 * which onViewCreated and SettingsClickListener type 0 both read later, so the view must exist
 * before either runs. When KEY_PARAM equals R.string.liveness_threshold, the field shows the
 * LIVENESS_THRESHOLD string and saving goes through SettingsClickListener. For any other value it
 * shows the LIVENESS_FRAME_COUNT int and saving goes through DispatchingClickListener type 1.
 * dismissDelayed lets the save handler schedule a second action one second after the dialog
 * closes.
 */
package admin.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvonor.pagarbook.jaldador.R;
import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

import app.analytics.AppUtils;
import app.analytics.BaseDialogFragment;
import app.binding.ChangeThresholdSheetBinding;
import kotlin.jvm.internal.Intrinsics;
import tasks.DispatchingRunnable;

public final class ThresholdDialogFragment extends BaseDialogFragment {
    public static final Companion companion = new Companion();
    /**
     * Public so SettingsClickListener can read inputField; null until onCreateView runs.
     */
    public ChangeThresholdSheetBinding binding;

    public static final class Companion {
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The binding's own factory inflates the sheet into container, and its root becomes the
        // dialog's view.
        ChangeThresholdSheetBinding inflate = ChangeThresholdSheetBinding.inflate(inflater, container);
        this.binding = inflate;
        LinearLayout root = inflate.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        BaseBundle args = this.getArguments();
        Integer param;
        if (args == null) {
            param = null;
        } else {
            // getInt returns 0 when the key is missing, so a bundle without KEY_PARAM takes the
            // frame-count branch instead of failing.
            param = args.getInt("KEY_PARAM");
        }
        // Throws when the fragment has no arguments bundle at all.
        Intrinsics.checkNotNull(param);
        int screen = param;

        AppUtils appUtils = AppUtils.INSTANCE;
        ChangeThresholdSheetBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // AppUtils.show is applied to the title before its text is set in either branch.
        appUtils.show((TextView) binding.titleView);

        // The argument is compared with a string resource id, so callers must pass
        // R.string.liveness_threshold itself to reach this branch.
        if (screen == R.string.liveness_threshold) {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((TextView) binding.titleView).setText(getString(R.string.liveness_threshold));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            TextView input = (EditText) binding.inputField;
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SharedPreferences sharedPreferences = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
            // Shown only when nothing has been saved yet. The value is kept as a string, matching
            // how SettingsClickListener case 0 writes it.
            String defaultValue = "0.96";
            input.setText(sharedPreferences.getString("LIVENESS_THRESHOLD", defaultValue));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((BasicButton) binding.saveButton).getButton().setOnClickListener(new SettingsClickListener(this, 0));
        } else {
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((TextView) binding.titleView).setText(getString(R.string.liveness_frame_count));
            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            TextView input = (EditText) binding.inputField;
            Context context = this.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            SharedPreferences sharedPref = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
            // Shows 10 when no count is stored. It is read as an int, so a value stored under this
            // key with another type would make getInt throw ClassCastException.
            int frameCount = sharedPref.getInt("LIVENESS_FRAME_COUNT", 10);
            input.setText(String.valueOf(frameCount));

            binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }

            ((BasicButton) binding.saveButton).getButton().setOnClickListener(new DispatchingClickListener(this, 1));
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }

        ((BasicButton) binding.saveButton).getButton().setText("Save");

    }

    public final void dismissDelayed() {
        // Posted to the main looper with a 1000 ms delay. DispatchingRunnable type 2 receives this
        // fragment and runs whether or not the dialog has already been dismissed.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchingRunnable(this, 2), 1000L);
    }
}
