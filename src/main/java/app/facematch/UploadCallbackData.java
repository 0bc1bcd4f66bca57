/*
 * Holds what a StaffInfoDialog retake needs: the activity holder, the captured frame, the capture
 * timestamp and the dialog. UploadResultObserver reaches the activity through activityHolder.
 */
package app.facematch;

import android.graphics.YuvImage;

import app.staff.face.StaffInfoDialog;

public final class UploadCallbackData implements StaffInfoDialog.RetakeListener
{
    public final ActivityHolder activityHolder;
    public final YuvImage image;
    public final long timestamp;
    public final StaffInfoDialog view;

    public UploadCallbackData(final ActivityHolder activityHolder, final YuvImage image, final long timestamp, final StaffInfoDialog view) {
        this.activityHolder = activityHolder;
        this.image = image;
        this.timestamp = timestamp;
        this.view = view;
    }
}
