/*
 * Dialog button listener that ignores which button was pressed and passes the stored activity to
 * FaceRecognitionActivity.callSuperOnBackPressed.
 */
package app.facematch;

import android.content.DialogInterface;

import com.belvivex.facerecognition.FaceRecognitionActivity;

public final class ActivityClickListener implements DialogInterface.OnClickListener
{
    public final FaceRecognitionActivity activity;

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        FaceRecognitionActivity.callSuperOnBackPressed(this.activity);
    }

    public ActivityClickListener(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
