/*
 * Stand-in for the crash reporter's parsed settings: the settings JSON and when they expire.
 */
package parsing;

import org.json.JSONObject;

public final class ParseResult {
    public final JSONObject settings;
    public final long expiresAtMillis;

    public ParseResult(JSONObject settings, long expiresAtMillis) {
        this.settings = settings;
        this.expiresAtMillis = expiresAtMillis;
    }
}
