/*
 * Click listener that closes the given AlertDialog. Both switch branches call dismiss, so the mode
 * passed at construction does not change what a click does.
 */
package app.jaldador.staff;

import android.view.View;

import androidx.appcompat.app.AlertDialog;


public final class DismissClickListener implements View.OnClickListener {

    public final int mode;

    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0: {
                ((AlertDialog) this.dialog).dismiss();
                return;
            }
            default: {
                this.dialog.dismiss();
                return;
            }
        }
    }

    public DismissClickListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
}
