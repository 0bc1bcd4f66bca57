/*
 * Logs the admin out through the activity's logoutViewModel and returns Unit. ResponseObserver
 * uses it for the no-subscription error shown when a face-biometric subscription exists with a
 * status other than CREATED.
 */
package admin.listeners;

import app.logout.LogoutViewModel;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;

public final class LogoutRetryAction extends Lambda implements Function0 {

    public final AdminActivity activity;

    @Override
    public final Object invoke() {
        LogoutViewModel logoutViewModel = this.activity.logoutViewModel;
        if (logoutViewModel != null) {
            logoutViewModel.logout();
            return Unit.INSTANCE;
        }
        // Throws if logoutViewModel is unset.
        Intrinsics.throwUninitializedPropertyAccessException("logoutViewModel");
        throw null;
    }

    public LogoutRetryAction(AdminActivity adminActivity) {
        super(0);
        this.activity = adminActivity;
    }
}
