/*
 * Starts a trial for the signed-in user. invoke reads the stored phone number, user name and
 * business name, and sends them with today's date to the leads view model. It then activates the
 * trial on the subscription view model. ResponseObserver passes it as the accept callback of the
 * trial dialog. Both view models must already be set on the activity, or the matching access
 * throws.
 */
package admin.listeners;

import android.content.Context;

import jalroro.JalroRoViewModel;
import app.staff.subscription.SubscriptionViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class RefreshAccountAction extends Lambda implements Function0 {

    public final AdminActivity activity;

    @Override
    public final Object invoke() {
        JalroRoViewModel commonLeadsViewModel = this.activity.commonLeadsViewModel;
        // Checked first, so a missing leads model stops the call before any lead update or trial
        // activation.
        if (commonLeadsViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("commonLeadsViewModel");
            throw null;
        }
        // Any of the three stored values may be null and is passed on as null.
        String string = this.activity.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_PHONE_NUMBER", null);
        Context context = this.activity;
        Intrinsics.checkNotNullParameter(context, "context");
        String string2 = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_USER_NAME", null);
        Context context2 = this.activity;
        Intrinsics.checkNotNullParameter(context2, "context");
        String string3 = context2.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_BUSINESS_NAME", null);
        Date date = new Date(System.currentTimeMillis());
        // Formatted as yyyy-MM-dd with the English locale, so the digits and order do not depend
        // on the device language.
        String format = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(DATE_FO\u2026ale.ENGLISH).format(this)");
        commonLeadsViewModel.updateLeadsData(string, string2, string3, format);
        SubscriptionViewModel subscriptionViewModel = this.activity.subscriptionViewModel;
        if (subscriptionViewModel != null) {
            // Runs after the lead update call returns, so leads are updated before the trial is
            // activated.
            subscriptionViewModel.activateTrial();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subscriptionViewModel");
        throw null;
    }

    public RefreshAccountAction(AdminActivity adminActivity) {
        super(0);
        this.activity = adminActivity;
    }
}
