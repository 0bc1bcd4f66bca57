/*
 * Provider that builds one of seven objects, chosen by an id fixed at construction, from the value
 * its single wrapped provider returns. Each get call fetches that value, casts it to the type the
 * selected constructor takes and returns a new instance, so a factory built with the wrong
 * provider for its id fails with a ClassCastException only when get is first called.
 */
package app.attendance;

import app.jalroro.JalroRoRepository;
import app.jalroro.JalroRoService;
import app.staff.subscription.SubscriptionRemoteSource;
import app.staff.subscription.SubscriptionService;
import app.user.UserLocalSource;
import app.user.UserRepository;
import auth.AuthDataSource;
import auth.LoginViewModel;
import javax.inject.Provider;
import settings.SettingsNetworkSource;
import settings.SettingsService;
import upload.UploadDocumentNetworkSource;
import upload.UploadDocumentSourceImpl;

public final class RepositoryFactory implements Provider {
    /**
     * Ids 0 through 5 select specific types; every other value, including negatives, reaches the
     * default branch.
     */
    public final int id;
    /**
     * Must supply the dependency type matching the id, for example an AttendanceService for id 0.
     */
    public final Provider provider;

    public RepositoryFactory(Provider provider, int id) {
        this.id = id;
        this.provider = provider;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0: {
                Object dependency = this.provider.get();
                return new AttendanceNetworkSource((AttendanceService) dependency);
            }
            case 1: {
                Object dependency = this.provider.get();
                return new JalroRoRepository((JalroRoService) dependency);
            }
            case 2: {
                Object dependency = this.provider.get();
                return new LoginViewModel((AuthDataSource) dependency);
            }
            case 3: {
                Object dependency = this.provider.get();
                return new SettingsNetworkSource((SettingsService) dependency);
            }
            case 4: {
                Object dependency = this.provider.get();
                return new SubscriptionRemoteSource((SubscriptionService) dependency);
            }
            case 5: {
                Object dependency = this.provider.get();
                return new UploadDocumentSourceImpl((UploadDocumentNetworkSource) dependency);
            }
            // Default branch: any id outside 0 to 5 builds a UserRepository from a
            // UserLocalSource.
            default: {
                Object dependency = this.provider.get();
                return new UserRepository((UserLocalSource) dependency);
            }
        }
    }
}
