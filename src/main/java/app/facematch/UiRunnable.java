/*
 * Runnable whose action depends on kind, with target cast to match. Kind 0 resumes frame
 * processing on the activity, kind 1 dismisses a dialog fragment, kind 2 adds a MoEHelper observer
 * to the process lifecycle, and any other kind changes the system UI visibility of an Activity's
 * window. It suits posting to a Handler, as AttendanceMarkObserver does with kind 1.
 */
package app.facematch;

import android.app.Activity;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.belvivex.facerecognition.FaceRecognitionActivity;
import com.moe.pushlibrary.MoEHelper;
import com.moengage.core.internal.lifecycle.MoELifeCycleObserver;

import java.util.Objects;

import app.analytics.CrashReporter;
import java.util.Collections;

public final class UiRunnable implements Runnable
{
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final FaceRecognitionActivity activity = (FaceRecognitionActivity) this.target;
                final float density = FaceRecognitionActivity.density;
                // Resuming is skipped if the activity is finishing or has no preview, since a
                // delayed run may come after teardown.
                if (!activity.isFinishing() && activity.cameraPreview != null) {
                    activity.resumeFrameProcessing();
                    break;
                }
                break;
            case 1:
                final DialogFragment staffAlreadyAddedDialog = (DialogFragment) this.target;
                // isAdded skips a sheet that was already dismissed, and dismissAllowingStateLoss
                // avoids a crash when the run comes after state was saved.
                if (staffAlreadyAddedDialog.isAdded()) {
                    staffAlreadyAddedDialog.dismissAllowingStateLoss();
                    break;
                }
                break;
            case 2:
                final MoEHelper moEHelper = (MoEHelper) this.target;
                Objects.requireNonNull(moEHelper);
                try {
                    final MoELifeCycleObserver lifecycleObserver = moEHelper.d;
                    if (lifecycleObserver != null) {
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
                    }
                }
                catch (Exception ex) {
                    // A failed registration is only logged, with an empty property map.
                    CrashReporter.log("Core_MoEHelper addObserver() : ", Collections.emptyMap(), ex);
                }
                break;
            default:
                ((Activity) this.target).getWindow().getDecorView().setSystemUiVisibility(4);
                break;
        }
    }

    public UiRunnable(final Object target, final int i) {
        kind = i;
        this.target = target;
    }
}
