/*
 * Builds the OkHttpClient from a provided builder, adding each interceptor from the provided set
 * before calling build().
 */
package remote;

import java.util.Objects;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/** The app's OkHttpClient: the base builder plus every interceptor of the graph's interceptor set (the auth header). */
public final class ApiServiceProvider implements Provider<OkHttpClient> {
    public final Object module;
    public final Provider<OkHttpClient.Builder> builderProvider;
    public final Provider<Set<Interceptor>> interceptorsProvider;

    public ApiServiceProvider(Object module, Provider<OkHttpClient.Builder> builderProvider, Provider<Set<Interceptor>> interceptorsProvider) {
        this.module = module;
        this.builderProvider = builderProvider;
        this.interceptorsProvider = interceptorsProvider;
    }

    @Override
    public OkHttpClient get() {
        Objects.requireNonNull(module);
        OkHttpClient.Builder builder = builderProvider.get();
        // These are application interceptors, added in the set's iteration order, which is the
        // order they see each request. An empty set builds the client with only what the builder
        // already holds.
        for (Interceptor interceptor : interceptorsProvider.get()) {
            builder.addInterceptor(interceptor);
        }
        return builder.build();
    }
}
