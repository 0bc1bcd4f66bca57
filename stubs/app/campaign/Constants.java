/*
 * Stand-in for the marketing SDK's built-in defaults that the server config adds to.
 */
package app.campaign;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class Constants {
    /** No payload encryption unless the config sends a key. */
    public static final String defaultEncryptionKey = "";
    /** Events that send the pending batch at once. */
    public static final Set<String> defaultFlushEvents =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("MOE_LOGOUT")));
    /** Events still tracked for a user who opted out of data tracking. */
    public static final Set<String> defaultGdprEvents =
            Collections.unmodifiableSet(new HashSet<>(Arrays.asList("MOE_LOGOUT", "NOTIFICATION_CLICKED_MOE")));

    private Constants() {
    }
}
