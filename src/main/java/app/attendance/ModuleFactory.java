/*
 * Provider that builds one of four objects from two wrapped providers, chosen by an id fixed at
 * construction. Each get pulls one value from each provider, first then second, casts them to the
 * chosen constructor's parameter types and returns a new instance, caching nothing.
 */
package app.attendance;

import android.content.Context;

import app.jalroro.JalroRoManager;
import app.jalroro.JalroRoRepository;
import app.logout.LogoutRepository;
import app.staff.subscription.SubscriptionLocalSource;
import app.staff.subscription.SubscriptionRemoteSource;
import app.staff.subscription.SubscriptionRepositoryImpl;

import com.pelvonor.pagarbook.jaldador.db.AppDatabase;

import javax.inject.Provider;

public final class ModuleFactory implements Provider {
    /**
     * Ids 0 to 2 pick specific types; any other value builds a SubscriptionRepositoryImpl.
     */
    public final int id;
    public final Provider dependencyA;
    public final Provider dependencyB;

    public ModuleFactory(Provider provider, Provider provider2, int id) {
        this.id = id;
        this.dependencyA = provider;
        this.dependencyB = provider2;
    }

    @Override
    public Object get() {
        switch (this.id) {
            case 0: {
                Object first = this.dependencyA.get();
                Object second = this.dependencyB.get();
                return new AttendanceRepository((AttendanceNetworkSource) first, (Context) second);
            }
            case 1: {
                Object first = this.dependencyA.get();
                Object second = this.dependencyB.get();
                return new JalroRoManager((JalroRoRepository) first, (Context) second);
            }
            case 2: {
                Object first = this.dependencyA.get();
                Object second = this.dependencyB.get();
                // Argument order differs here: for id 2 the first provider must supply the
                // Context, whereas for ids 0 and 1 the Context comes from the second.
                return new LogoutRepository((Context) first, (AppDatabase) second);
            }
            default: {
                Object first = this.dependencyA.get();
                Object second = this.dependencyB.get();
                return new SubscriptionRepositoryImpl((SubscriptionRemoteSource) first, (SubscriptionLocalSource) second);
            }
        }
    }
}
