/*
 * Serves three things by id. Ids 0 and 1 create Retrofit services from the provided Retrofit,
 * while id 2, set only by the two-provider constructor, builds a UserLocalSource from a
 * NetworkConfig and a Gson.
 */
package remote;

import com.google.gson.Gson;

import java.util.Objects;

import javax.inject.Provider;

import app.preference.NetworkConfig;
import app.staff.subscription.SubscriptionService;
import app.user.UserLocalSource;
import auth.AuthService;
import retrofit2.Retrofit;

/** Id 0 the sign-in service, 1 the subscription service; the two-provider form builds the cached user's source. */
public final class RetrofitRepositoryProvider implements Provider {
    public final Object module;
    public final Provider first;
    public final Provider second;
    public final int id;

    public RetrofitRepositoryProvider(Object module, Provider<Retrofit> retrofitProvider, int id) {
        this.module = module;
        this.first = retrofitProvider;
        this.second = null;
        this.id = id;
    }

    public RetrofitRepositoryProvider(Provider preferencesProvider, Provider<Gson> gsonProvider) {
        this.module = null;
        this.first = preferencesProvider;
        this.second = gsonProvider;
        this.id = 2;
    }

    @Override
    public Object get() {
        // This check must come before requireNonNull, because the two-provider form leaves module
        // null and the null check would throw for it.
        if (id == 2) {
            return new UserLocalSource((NetworkConfig) first.get(), (Gson) second.get());
        }
        Objects.requireNonNull(module);
        Retrofit retrofit = (Retrofit) first.get();
        // Any id other than 0 and 2 yields the subscription service.
        return retrofit.create((Class<?>) (id == 0 ? AuthService.class : SubscriptionService.class));
    }
}
