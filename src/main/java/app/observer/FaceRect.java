package app.observer;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.belvivex.facerecognition.FaceRecognitionActivity;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;

/**
 * Kiosk toolbar menu: admin access. The owner's OTP is verified again (onboarding in ADMIN_ACCESS
 * mode, request 1122); FaceRecognitionActivity.onActivityResult then opens the admin screen.
 */
public final class FaceRect implements Toolbar.OnMenuItemClickListener {
    public final FaceRecognitionActivity activity;

    public FaceRect(FaceRecognitionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Intent intent = new Intent(activity, OnboardingActivity.class)
                .putExtra("KEY_MODE", OnboardingActivity.Mode.ADMIN_ACCESS);
        activity.startActivityForResult(intent, 1122);
        return true;
    }
}
