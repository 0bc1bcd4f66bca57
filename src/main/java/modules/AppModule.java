package modules;

/** Stateless module object of app.di2.AppComponent (remote providers and the database factory). */
public final class AppModule {
}
