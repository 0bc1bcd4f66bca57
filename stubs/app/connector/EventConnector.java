/*
 * Stand-in for the crash reporter's link to the analytics SDK, through which it logs its own
 * analytics events (origin, name, parameters).
 */
package app.connector;

import android.os.Bundle;

public interface EventConnector {
    void logEvent(String origin, String name, Bundle params);
}
