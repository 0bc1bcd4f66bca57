/*
 * Parses a JSONObject into a ParseResult with help from a LegacySettingsParser, possibly throwing
 * JSONException.
 */
package app.json;

import org.json.JSONException;
import org.json.JSONObject;

import parsing.ParseResult;

import settings.LegacySettingsParser;

public interface JsonParser {
    ParseResult parse(LegacySettingsParser parser, JSONObject json) throws JSONException;
}
