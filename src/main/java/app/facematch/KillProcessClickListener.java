/*
 * Ends the app's own process on any dialog button click; CameraPreviewView uses it for the camera
 * failure dialog.
 */
package app.facematch;

import android.content.DialogInterface;

public final class KillProcessClickListener implements DialogInterface.OnClickListener
{
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
