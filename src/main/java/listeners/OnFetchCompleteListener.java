package listeners;

import android.content.Context;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;

import app.staff.subscription.SubscriptionViewModel;

/**
 * The splash's next step once remote config has been fetched (whatever the outcome): a signed-out user goes to
 * onboarding; a signed-in one has the user config fetched, which the splash's observer routes on.
 */
public final class OnFetchCompleteListener implements OnCompleteListener<Boolean> {
    public final SplashActivity activity;

    public OnFetchCompleteListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(@NonNull Task<Boolean> task) {
        if (!activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getBoolean("KEY_LOGGED_IN", false)) {
            activity.startActivity(OnboardingActivity.LaunchIntentFactory.createIntent(activity));
            activity.finish();
            return;
        }
        SubscriptionViewModel subscriptionViewModel = activity.subscriptionViewModel;
        subscriptionViewModel.getUserConfig(true);
    }
}
