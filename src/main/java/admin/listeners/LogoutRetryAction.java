package admin.listeners;

import app.logout.LogoutViewModel;
import checks.Checks;
import functions.Callback;
import lambdas.ContinuationBase;
import core.Unit;

import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;

/**
 * The logout action for the no-subscription error shown after a successful config response. It
 * throws if logoutViewModel is not initialized.
 */
public final class LogoutRetryAction extends ContinuationBase implements Callback {

    public final AdminActivity activity;

    @Override
    public final Object invoke() {
        LogoutViewModel logoutViewModel = this.activity.logoutViewModel;
        if (logoutViewModel != null) {
            logoutViewModel.logout();
            return Unit.INSTANCE;
        }
        Checks.throwUninitializedPropertyAccessException("logoutViewModel");
        throw null;
    }

    public LogoutRetryAction(AdminActivity adminActivity) {
        super(0);
        this.activity = adminActivity;
    }
}
