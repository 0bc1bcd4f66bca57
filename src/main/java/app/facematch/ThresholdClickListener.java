/*
 * On click, reads the Threshold parameter of the frame processor's tracker and shows the resulting
 * array as a short toast.
 */
package app.facematch;

import android.view.View;
import android.widget.Toast;

import com.belvivex.FSDK;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import java.util.Arrays;

public final class ThresholdClickListener implements View.OnClickListener
{
    public final FaceRecognitionActivity activity;

    @Override
    public final void onClick(final View view) {
        // The one-element array receives the parameter text; if nothing is written, the entry
        // stays null.
        final String[] array = new String[1];
        FSDK.GetTrackerParameter(this.activity.frameProcessor.tracker, "Threshold", array, 1024);
        // List.toString wraps the value in brackets, and a null entry shows as "[null]". Duration
        Toast.makeText(this.activity, Arrays.asList(array).toString(), Toast.LENGTH_SHORT).show();
    }

    public ThresholdClickListener(final FaceRecognitionActivity activity) {
        this.activity = activity;
    }
}
