package listeners;

import com.belvivex.facerecognition.FaceRecognitionActivity;

import face.FaceMatchBottomSheetFragment;

/**
 * Restarts the kiosk's preview and detection once the success sheet is gone, unless the screen is
 * closing or its camera was torn down.
 */
public final class FaceMatchSheetListener implements FaceMatchBottomSheetFragment.Listener {
    public final FaceRecognitionActivity activity;

    public FaceMatchSheetListener(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismissed() {
        if (!activity.isFinishing() && activity.cameraPreview != null) {
            activity.cameraPreview.resumePreview();
            activity.resumeFrameProcessing();
        }
    }
}
