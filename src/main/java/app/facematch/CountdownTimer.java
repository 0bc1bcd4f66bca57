/*
 * Counts down 2.1 seconds in 700 ms steps, showing the whole steps left in the row's main text
 * view. When it finishes, it hides the container and, if the activity still has a camera preview,
 * restarts the preview and frame processing.
 */
package app.facematch;

import android.view.View;
import android.os.CountDownTimer;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.RowBinding;

public final class CountdownTimer extends CountDownTimer
{
    public final ActivityRef owner;
    public final RowBinding views;

    @Override
    public final void onFinish() {
        ((LinearLayout)this.views.container).setVisibility(View.GONE);
        final CameraPreviewView cameraPreview = this.owner.activity.cameraPreview;
        if (cameraPreview != null) {
            cameraPreview.resumePreview();
            this.owner.activity.resumeFrameProcessing();
        }
    }

    public CountdownTimer(final ActivityRef owner, final RowBinding views) {
        super(2100L, 700L);
        this.owner = owner;
        this.views = views;
    }

    /**
     * Rounds up to whole 700 ms steps: n = 2050 shows 3, 1300 shows 2 and 600 shows 1.
     */
    @Override
    public final void onTick(final long n) {
        ((TextView)this.views.mainView).setText(String.valueOf((n + 700L) / 700L));
    }
}
