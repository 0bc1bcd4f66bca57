/*
 * Adapts a Runnable to a dialog dismiss listener and runs it on every dismissal, however the
 * dialog was closed.
 */
package app.facematch;

import android.content.DialogInterface;

public final class RunOnDismissListener implements DialogInterface.OnDismissListener
{
    public final Runnable callback;

    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        this.callback.run();
    }

    public RunOnDismissListener(final Runnable callback) {
        this.callback = callback;
    }
}
