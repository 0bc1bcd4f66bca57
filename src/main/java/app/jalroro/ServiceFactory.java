/*
 * Dependency-injection provider that turns one upstream dependency into a view model or data
 * source, with the product chosen by an integer id fixed at construction. Each get call fetches
 * the dependency from the wrapped provider and builds a fresh object around it.
 */
package app.jalroro;

import app.logs.LogsNetworkSource;
import jalroro.JalroRoViewModel;
import logs.EmployeeSource;
import app.staff.subscription.SubscriptionLocalSource;

import javax.inject.Provider;

import app.preference.NetworkConfig;

import settings.SettingsRepository;
import settings.SettingsViewModel;

import staff.AttendanceRepository;
import staff.coroutines.StaffListNetworkSource;

/**
 * Builds the instance selected by {@code providerId} from the value of the wrapped provider.
 */
public final class ServiceFactory implements Provider {
    /**
     * Selects the branch taken in get and never changes after construction.
     */
    public final int providerId;
    public final Provider provider;

    public ServiceFactory(Provider provider, int id) {
        this.providerId = id;
        this.provider = provider;
    }

    @Override
    public final Object get() {
        // Ids 0 to 3 pick explicit cases, and any other id, negative ones included, falls to the
        // default branch, which builds a SubscriptionLocalSource. The cast in each branch throws
        // ClassCastException if the wrapped provider supplies a different type.
        switch (providerId) {
            case 0: {
                LeadSyncService leadSyncService =
                        (LeadSyncService) this.provider.get();
                return new JalroRoViewModel(leadSyncService);
            }
            case 1: {
                EmployeeSource logger =
                        (EmployeeSource) this.provider.get();
                return new LogsNetworkSource(logger);
            }
            case 2: {
                SettingsRepository settingsRepository =
                        (SettingsRepository) this.provider.get();
                return new SettingsViewModel(settingsRepository);
            }
            case 3: {
                AttendanceRepository repository =
                        (AttendanceRepository) this.provider.get();
                return new StaffListNetworkSource(repository);
            }
            default:
                NetworkConfig networkConfig = (NetworkConfig) this.provider.get();
                return new SubscriptionLocalSource(networkConfig);
        }
    }
}
