/*
 * A no-argument callback that, when invoked, launches a coroutine in the errors fragment's view
 * model scope to run a ClearThrowablesJob, so the work is cancelled if that view model is cleared.
 * The fragment's viewModel holder is read only at invoke time, not at construction.
 */
package app.jaldador.observers;

import chucker.ui.clear.ClearThrowablesJob;
import com.chuckerteam.chucker.internal.ui.MainViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;

public final class SessionLaunchAction extends Lambda implements Function0 {
    public final ErrorsFragment target;

    public SessionLaunchAction(ErrorsFragment obj) {
        super(0);
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // With the default start the coroutine is scheduled at once, and invoke returns Unit
        // without waiting for the job to finish.
        BuildersKt.launch(ViewModelKt.getViewModelScope((MainViewModel) this.target.viewModel.getValue()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ClearThrowablesJob().run(continuation));
        return Unit.INSTANCE;
    }
}
