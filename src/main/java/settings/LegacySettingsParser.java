package settings;

import parsing.ParseResult;

import org.json.JSONObject;

/** Stateless module object of app.network.AppComponentImpl (Gson, converter factory, logging interceptor). */
public class LegacySettingsParser {

    /**
     * Also the crash reporter's settings parser (settings_version below 3; SettingsParserV3 is the
     * newer one): the settings expire cache_duration seconds (default one hour) after now.
     */
    public ParseResult parse(LegacySettingsParser clock, JSONObject json) {
        return new ParseResult(json, System.currentTimeMillis() + json.optLong("cache_duration", 3600L) * 1000L);
    }
}
