package app.jaldador.observers;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.navigation.fragment.ThrowableRepositoryHolder;

import repository.ThrowableRepository;
import livedata.FlowLiveDataConversions;

public final class ThrowablesViewModel extends ViewModel {
    public final LiveData throwables;

    /**
     * The repository holder must be set before construction, or this throws IllegalStateException.
     * The LiveData tracks the throwable row with id j.
     */
    public ThrowablesViewModel(long j) {
        ThrowableRepository repository = ThrowableRepositoryHolder.throwableRepository;
        if (repository != null) {
            this.throwables = (LiveData) FlowLiveDataConversions.asLiveData(repository.database.throwableDao().getById(j), null, 3);
            return;
        }
        throw new IllegalStateException("You can't access the throwable repository if you don't initialize it!".toString());
    }
}
