/*
 * Stand-in for the marketing SDK's logout-complete callback, which its ListenerRegistry holds and
 * its dispatcher calls once a logout has finished.
 */
package app.listener;

public interface SyncObserver {
    void logoutComplete();
}
