/*
 * Creates one of two Retrofit services from the provided Retrofit. The lead-capture service gets
 * its own client, derived from the Retrofit's OkHttpClient, with an interceptor that can redirect
 * each request to another server named in a stored preference.
 */
package remote;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.jalroro.JalroRoService;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import staff.AttendanceRepository;

/**
 * Id 1 the staff-list service; id 0 the lead-capture service, whose calls go to the absolute CRM URL its annotation
 * names unless the KEY_LEAD_CAPTURE_URL preference points them at another server (its scheme, host and port).
 */
public final class RetrofitAuthProvider implements Provider {
    public final Object module;
    public final Provider<Retrofit> retrofitProvider;
    public final Provider<Context> contextProvider;
    public final int id;

    /**
     * Leaves the context provider null, so this form only suits ids other than 0; id 0 would fail
     * at contextProvider.get().
     */
    public RetrofitAuthProvider(Object module, Provider<Retrofit> retrofitProvider, int id) {
        this(module, retrofitProvider, null, id);
    }

    public RetrofitAuthProvider(Object module, Provider<Retrofit> retrofitProvider, Provider<Context> contextProvider, int id) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
        this.contextProvider = contextProvider;
        this.id = id;
    }

    @Override
    public Object get() {
        Objects.requireNonNull(module);
        Retrofit retrofit = retrofitProvider.get();
        if (id != 0) {
            return retrofit.create(AttendanceRepository.class);
        }
        Context context = contextProvider.get();
        OkHttpClient client = ((OkHttpClient) retrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            String leadUrl = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_LEAD_CAPTURE_URL", null);
            // The preference is read on every request, so a changed value takes effect without
            // rebuilding the service. An unparseable value parses to null and leaves the request
            // unchanged.
            HttpUrl server = leadUrl == null ? null : HttpUrl.parse(leadUrl);
            if (server != null) {
                // Only scheme, host and port change; path and query stay. For example, an https
                // request on port 443 with an override of http, host B, port 8080 goes to http,
                // host B, port 8080 with the same path. An override with no port gets its scheme's
                // default port.
                HttpUrl url = request.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build();
                request = request.newBuilder().url(url).build();
            }
            return chain.proceed(request);
        }).build();
        // Rebuilding the Retrofit keeps its base URL and converters and swaps in only the new
        // client.
        return retrofit.newBuilder().client(client).build().create(JalroRoService.class);
    }
}
