package snackbar;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

/** Short messages at the bottom of a screen. */
public final class SnackbarUtils {
    private SnackbarUtils() {
    }

    /** Shows the message on the fragment's view, unless the fragment has already left its activity. */
    public static void showSnackbar(Activity activity, String message, Fragment fragment, View view) {
        if (activity.isFinishing() || !fragment.isAdded()) {
            return;
        }
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
