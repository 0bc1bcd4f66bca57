package tasks;

import androidx.fragment.app.DialogFragment;

/** Delayed work posted by a screen; kind 2 closes a dialog that is still showing. */
public final class DispatchingRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchingRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        DialogFragment dialog = (DialogFragment) target;
        if (dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
