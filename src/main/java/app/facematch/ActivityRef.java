/*
 * Carries the FaceRecognitionActivity as an AddFaceBottomSheetFragment.Listener; CountdownTimer
 * reads the activity's camera preview through it when the countdown ends.
 */
package app.facematch;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.staff.face.AddFaceBottomSheetFragment;

public final class ActivityRef implements AddFaceBottomSheetFragment.Listener
{
    public final FaceRecognitionActivity activity;

    public ActivityRef(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
