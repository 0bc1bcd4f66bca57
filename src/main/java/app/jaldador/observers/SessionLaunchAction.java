package app.jaldador.observers;

import chucker.ui.clear.ClearThrowablesJob;
import chucker.ui.clear.ClearThrowablesViewModel;

import callbacks.Callback;
import lambdas.ContinuationBase;
import coroutines.CoroutineLauncher;
import core.Unit;
import scopes.ViewModelScopes;

/**
 * Callback that starts clearing the stored throwables and returns Unit.
 */
public final class SessionLaunchAction extends ContinuationBase implements Callback {
    public final ErrorsFragment target;

    public SessionLaunchAction(ErrorsFragment obj) {
        super(0);
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The job runs in the view model's scope, so it is tied to the view model's lifetime, not
        // the fragment's.
        CoroutineLauncher.launch(ViewModelScopes.getViewModelScope((ClearThrowablesViewModel) this.target.viewModel.getValue()), null, new ClearThrowablesJob(null), 3);
        return Unit.INSTANCE;
    }
}
