/*
 * Stand-in for the marketing SDK's "OK" button of the push-click message dialog.
 */
package app.util;

import android.content.DialogInterface;

public final class OkListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
