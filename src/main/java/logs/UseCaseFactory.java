package logs;

import android.content.Context;

import javax.inject.Provider;

import app.logs.LogsLocalSource;
import app.logs.LogsNetworkSource;
import app.logs.LogsRepositoryImpl;
import staff.coroutines.StaffListLocalSource;
import staff.coroutines.StaffListNetworkSource;
import staff.coroutines.StaffListRepository;
import staff.coroutines.StaffRepositoryImpl;

/**
 * Repository factory of app.di2.AppComponent with three inputs: id 1 the staff repository (context, local and
 * network sources), id 0 the logs repository (local and network sources, staff repository).
 */
public final class UseCaseFactory implements Provider {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int id;

    public UseCaseFactory(Provider first, Provider second, Provider third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public Object get() {
        if (id == 1) {
            return new StaffRepositoryImpl((Context) first.get(), (StaffListLocalSource) second.get(), (StaffListNetworkSource) third.get());
        }
        return new LogsRepositoryImpl((LogsLocalSource) first.get(), (LogsNetworkSource) second.get(), (StaffListRepository) third.get());
    }
}
