/*
 * Stand-in for the crash reporter's analytics event logger interface.
 */
package app.events;

import android.os.Bundle;

public interface AppEventLogger {
    void logEvent(Bundle params);
}
