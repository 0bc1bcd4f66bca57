/*
 * A javax.inject Provider that builds one of eight kinds of object, picked by the id fixed at
 * construction, from whatever its single wrapped provider supplies. Each get call asks the wrapped
 * provider for its value, casts it to the parameter type the chosen constructor needs and returns
 * a new instance, so nothing is cached in this class.
 */
package app.attendance;

import com.pelvonor.pagarbook.jaldador.db.AppDatabase;

import app.config.ConfigViewModel;
import app.config.NortaTroRemote;
import app.logout.LogoutSource;
import app.logout.LogoutViewModel;
import app.logs.LogsLocalSource;
import app.staff.subscription.SubscriptionDataSource;
import app.staff.subscription.SubscriptionViewModel;

import auth.AuthService;
import auth.AuthServiceHolder;

import javax.inject.Provider;

import settings.SettingsNetworkSource;
import settings.SettingsRepositoryImpl;

import staff.coroutines.StaffListLocalSource;

public final class ComponentFactory implements Provider {
    /**
     * Ids 0 through 6 map to specific types; any other value, negatives included, falls to the
     * default branch and builds a SubscriptionViewModel.
     */
    public final int id;
    /**
     * Must yield an object of the type the selected case casts to; a mismatch surfaces as a
     * ClassCastException when get runs, not when the factory is built.
     */
    public final Provider provider;

    public ComponentFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0: {
                Object dependency = this.provider.get();
                // Id 0: the dependency must be an AttendanceApi.
                return new AttendanceViewModel((AttendanceApi) dependency);
            }
            case 1: {
                Object dependency = this.provider.get();
                return new ConfigViewModel((NortaTroRemote) dependency);
            }
            case 2: {
                Object dependency = this.provider.get();
                return new AuthServiceHolder((AuthService) dependency);
            }
            case 3: {
                Object dependency = this.provider.get();
                return new LogoutViewModel((LogoutSource) dependency);
            }
            case 4: {
                Object dependency = this.provider.get();
                return new LogsLocalSource((AppDatabase) dependency);
            }
            case 5: {
                Object dependency = this.provider.get();
                return new SettingsRepositoryImpl((SettingsNetworkSource) dependency);
            }
            case 6: {
                Object dependency = this.provider.get();
                // Ids 4 and 6 both expect an AppDatabase but build different local sources from
                // it.
                return new StaffListLocalSource((AppDatabase) dependency);
            }
            default: {
                Object dependency = this.provider.get();
                return new SubscriptionViewModel((SubscriptionDataSource) dependency);
            }
        }
    }
}
