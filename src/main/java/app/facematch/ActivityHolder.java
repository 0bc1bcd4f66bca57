/*
 * Carries the FaceRecognitionActivity as a FaceEventListener; AttendanceMarkObserver and
 * UploadCallbackData reach the activity through its field.
 */
package app.facematch;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import app.staff.face.FaceEventListener;

public final class ActivityHolder implements FaceEventListener
{
    public final FaceRecognitionActivity activity;

    public ActivityHolder(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
