package settings;

/** Stateless module object of app.network.AppComponentImpl (Gson, converter factory, logging interceptor). */
public final class LegacySettingsParser {
}
