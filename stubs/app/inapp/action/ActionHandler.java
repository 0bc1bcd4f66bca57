/*
 * Stand-in for the marketing SDK's in-app statistics holder, which the repository looks up when a
 * payload request fails; it counts the failures.
 */
package app.inapp.action;

public final class ActionHandler {
    private static final ActionHandler INSTANCE = new ActionHandler();
    public int failedRequests;

    public static ActionHandler getInstance() {
        INSTANCE.failedRequests++;
        return INSTANCE;
    }
}
