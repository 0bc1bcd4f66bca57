/*
 * Reads the sign-in token from the MyPREFERENCES file on every request, so a sign-in or sign-out
 * counts from the next call without rebuilding the client.
 */
package app.analytics;

import android.content.Context;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/** The app's request interceptor: once signed in, each request carries the stored token as a bearer Authorization header. */
public final class AnalyticsStore implements Interceptor {
    public final Context context;
    public final Gson gson;

    public AnalyticsStore(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // Not cached; the value is null until sign-in stores one, and then the request goes out
        // exactly as it was built.
        String token = context.getSharedPreferences("MyPREFERENCES", Context.MODE_PRIVATE).getString("KEY_AUTH_TOKEN", null);
        // A header the caller already set wins, so an explicit Authorization on one call is never
        // overwritten.
        if (token != null && request.header("Authorization") == null) {
            request = request.newBuilder().header("Authorization", "Bearer " + token).build();
        }
        // Both paths end here, so every request proceeds down the chain, with or without the
        // header.
        return chain.proceed(request);
    }
}
