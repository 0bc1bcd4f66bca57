package callbacks;

import android.content.Context;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;

/**
 * The splash's trial-activation observer (kind 6): once the backend answers with a subscription, the trial page
 * goes, the subscription flag is cached and the user config is fetched again, so the gate routes on.
 */
public final class UpdateInfoObserver implements Observer<ResponseWrapper<?>> {
    public final SplashActivity activity;
    public final int kind;

    public UpdateInfoObserver(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onChanged(ResponseWrapper<?> response) {
        if (!(response instanceof ResponseWrapper.Success)) {
            return;
        }
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("ErrorPageFragment");
        if (page != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(page).commit();
        }
        activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).edit().putBoolean("KEY_HAS_SUBSCRIPTION", true).apply();
        activity.subscriptionViewModel.getUserConfig(true);
    }
}
