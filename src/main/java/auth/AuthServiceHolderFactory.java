/*
 * Provider whose get() returns a LoginRepositoryImpl, not an AuthServiceHolder, assembled from an
 * auth service holder, a UserLocalSource and a Gson instance.
 */
package auth;

import app.user.UserLocalSource;
import com.google.gson.Gson;
import javax.inject.Provider;

public final class AuthServiceHolderFactory implements Provider {
    public final Provider<AuthServiceHolder> holderProvider;
    public final Provider<Gson> gsonProvider;
    public final Provider<UserLocalSource> userLocalSourceProvider;

    public AuthServiceHolderFactory(Provider<AuthServiceHolder> holderProvider, Provider<UserLocalSource> userLocalSourceProvider, Provider<Gson> gsonProvider) {
        this.holderProvider = holderProvider;
        this.userLocalSourceProvider = userLocalSourceProvider;
        this.gsonProvider = gsonProvider;
    }

    /**
     * Each call pulls from all three providers and returns a new repository; nothing is cached
     * here, and because Provider is raw the result is typed Object.
     */
    @Override
    public final Object get() {
        AuthServiceHolder authServiceHolder = holderProvider.get();
        UserLocalSource userLocalSource = userLocalSourceProvider.get();
        Gson gson = gsonProvider.get();
        return new LoginRepositoryImpl(authServiceHolder, userLocalSource, gson);
    }
}
