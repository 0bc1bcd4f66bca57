// Stand-in for Amplitude's Utils (com.amplitude:android-sdk, not served here): the text checks its
// callers use.
package com.amplitude.api;

import java.util.Locale;

public final class Utils {
    private Utils() {
    }

    public static boolean isEmptyString(String text) {
        return text == null || text.isEmpty();
    }

    /** A blank name is the default instance's; names are not case-sensitive. */
    public static String normalizeInstanceName(String instance) {
        return (isEmptyString(instance) ? "$default_instance" : instance).toLowerCase(Locale.ROOT);
    }
}
