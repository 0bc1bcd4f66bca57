/*
 * Stand-in for the marketing SDK's in-app module holder: its callback dispatcher.
 */
package app.inapp.core;

import app.events.EventDispatcher;

public final class InAppModule {
    private static final InAppModule INSTANCE = new InAppModule();
    public final EventDispatcher eventDispatcher = new EventDispatcher(0);

    public static InAppModule getInstance() {
        return INSTANCE;
    }
}
