package callbacks;

import android.content.Context;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The splash trial page's start action: sends the lead (phone, name and business from the preferences, today's
 * date), then asks the backend to activate the trial.
 */
public final class TrialDialogPrimaryCallback extends Lambda<Unit> implements Function0<Unit> {
    public final SplashActivity activity;

    public TrialDialogPrimaryCallback(SplashActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        android.content.SharedPreferences prefs = activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE);
        String date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date(System.currentTimeMillis()));
        activity.adsViewModel.updateLeadsData(prefs.getString("KEY_PHONE_NUMBER", null), prefs.getString("KEY_USER_NAME", null),
                prefs.getString("KEY_BUSINESS_NAME", null), date);
        activity.subscriptionViewModel.activateTrial();
        return Unit.INSTANCE;
    }
}
