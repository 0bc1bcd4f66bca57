/*
 * Holds the LiveData for one recorded throwable, looked up by id from the shared repository once,
 * when the view model is built.
 */
package app.jaldador.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider;

import com.chuckerteam.chucker.internal.data.repository.RecordedThrowableRepository;

public final class ThrowablesViewModel extends ViewModel {
    public final LiveData throwables;

    /**
     * j is the throwable record id. Construction throws IllegalStateException if the repository
     * provider has no throwable repository yet.
     */
    public ThrowablesViewModel(long j) {
        RecordedThrowableRepository repository = RepositoryProvider.INSTANCE.throwable();
        if (repository != null) {
            this.throwables = repository.getRecordedThrowable(j);
            return;
        }
        throw new IllegalStateException("You can't access the throwable repository if you don't initialize it!".toString());
    }
}
