package modules;

/** Stateless module object of app.network.AppComponentImpl (OkHttp and Retrofit builders, HTTP cache). */
public final class NetworkModule {
}
