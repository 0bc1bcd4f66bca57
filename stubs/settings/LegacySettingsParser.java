/*
 * Stand-in for the crash reporter's settings parser (settings_version below 3): the settings
 * expire after their cache_duration (s, default one hour) from the time the clock gives.
 */
package settings;

import config.ParseResult;

import org.json.JSONObject;

public class LegacySettingsParser {
    public ParseResult parse(Object clock, JSONObject json) {
        return new ParseResult(json, System.currentTimeMillis() + json.optLong("cache_duration", 3600L) * 1000L);
    }
}
