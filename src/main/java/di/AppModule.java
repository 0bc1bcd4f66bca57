package di;

/**
 * Stateless module object of the app graph (app.di2.AppComponent's NetworkModule): its bindings are built by the
 * providers it is handed to, which only null-check it.
 */
public class AppModule {
}
