/*
 * Stand-in for the crash reporter's settings parser of settings_version 3 (the same rules here).
 */
package parsing;

import settings.LegacySettingsParser;

public final class SettingsParserV3 extends LegacySettingsParser {
}
