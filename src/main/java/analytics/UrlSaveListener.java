package analytics;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ListBinding;

/**
 * Debug base-URL picker: saves the checked preset, or the typed custom URL, as
 * KEY_SELECTED_BASE_URL and closes the dialog.
 */
public final class UrlSaveListener implements View.OnClickListener {
    public final ListBinding binding;
    public final Context context;
    public final AlertDialog dialog;

    public UrlSaveListener(ListBinding binding, Context context, AlertDialog dialog) {
        this.binding = binding;
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RadioGroup options = (RadioGroup) binding.extra;
        int checkedId = options.getCheckedRadioButtonId();
        String url = checkedId == 0
                ? ((EditText) binding.content).getText().toString().trim()
                : ((RadioButton) options.findViewById(checkedId)).getText().toString();
        context.getSharedPreferences("MyPREFERENCES", 0).edit().putString("KEY_SELECTED_BASE_URL", url).apply();
        dialog.dismiss();
    }
}
