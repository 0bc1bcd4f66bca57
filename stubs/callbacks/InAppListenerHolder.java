/*
 * Stand-in for the marketing SDK's holder of the app's in-app listener, which gets the
 * self-handled campaigns; null until the app sets one.
 */
package callbacks;

import app.events.EventDispatcher;

public final class InAppListenerHolder {
    private static final InAppListenerHolder INSTANCE = new InAppListenerHolder();
    public EventDispatcher listener;

    public static InAppListenerHolder getInstance() {
        return INSTANCE;
    }
}
