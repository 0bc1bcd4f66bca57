/*
 * Bottom sheet for editing the face-match threshold. It shows the stored threshold in an input
 * field and wires the save button to SettingsClickListener with code 7, which receives this
 * fragment. The field is prefilled from preferences each time the view is created.
 */
package app.jaldador.staff;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.analytics.BaseDialogFragment;
import app.binding.ChangeThresholdSheetBinding;
import admin.listeners.SettingsClickListener;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.components.ui.BasicButton;

public final class FaceThresholdFragment extends BaseDialogFragment {

    public static final int initialValue = 0;

    public ChangeThresholdSheetBinding binding;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        this.binding = ChangeThresholdSheetBinding.inflate(inflater, container);
        LinearLayout root = binding.getRootLayout();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        // Each null check throws the uninitialized-property exception, so the return statements
        // after those calls are never reached.
        ChangeThresholdSheetBinding changeThresholdSheetBinding = this.binding;
        if (changeThresholdSheetBinding != null) {
            EditText editText = (EditText) changeThresholdSheetBinding.inputField;
            Context context = requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The "MyPREFERENCES" file is also where KEY_VERSION_ID lives.
            SharedPreferences preferences = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
            // With nothing stored, the field shows 0.996. String.valueOf renders the float as text
            // such as "0.996", so the user edits its decimal form.
            editText.setText(String.valueOf(preferences.getFloat("KEY_FACE_THRESHOLD_VALUE", 0.996f)));
            ChangeThresholdSheetBinding changeThresholdSheetBinding2 = this.binding;
            if (changeThresholdSheetBinding2 != null) {
                BasicButton saveButton = (BasicButton) changeThresholdSheetBinding2.saveButton;
                saveButton.getButton().setText("Save");
                ChangeThresholdSheetBinding changeThresholdSheetBinding3 = this.binding;
                if (changeThresholdSheetBinding3 != null) {
                    BasicButton saveButton2 = (BasicButton) changeThresholdSheetBinding3.saveButton;
                    // Saving is handled by the listener, which gets this fragment and the code 7.
                    saveButton2.getButton().setOnClickListener(new SettingsClickListener(this, 7));
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
    }
}
