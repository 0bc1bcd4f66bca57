package analytics;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;

import app.ui.binding.ListBinding;
import com.jakewharton.processphoenix.ProcessPhoenix;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import okhttp3.HttpUrl;

/**
 * Debug base-URL picker: saves the checked preset, or the typed custom URL, as
 * KEY_SELECTED_BASE_URL, closes the dialog and restarts into the splash (the network layer reads
 * the URL once per process). A custom URL Retrofit can't take is refused on the field.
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
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null || !parsed.encodedPath().endsWith("/")) {
            ((EditText) binding.content).setError("Enter an http(s) URL; a path ends with /");
            return;
        }
        context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putString("KEY_SELECTED_BASE_URL", url).commit();
        dialog.dismiss();
        ProcessPhoenix.triggerRebirth(context, new Intent(context, SplashActivity.class));
    }
}
