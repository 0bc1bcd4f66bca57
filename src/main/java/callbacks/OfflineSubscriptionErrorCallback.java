package callbacks;

import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The splash no-subscription page's log-out action when the user config could not be fetched: logs the user out (the splash's logout observer then opens onboarding). */
public final class OfflineSubscriptionErrorCallback extends Lambda<Unit> implements Function0<Unit> {
    public final SplashActivity activity;

    public OfflineSubscriptionErrorCallback(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        activity.updateViewModel.logout();
        return Unit.INSTANCE;
    }
}
