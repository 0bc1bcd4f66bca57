/*
 * Stand-in for Firebase's thread factory of its heartbeat worker (low-priority named threads).
 */
package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartbeatThreadFactory implements ThreadFactory {
    public static final HeartbeatThreadFactory INSTANCE = new HeartbeatThreadFactory();

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "heartbeat-information-executor");
        thread.setPriority(Thread.MIN_PRIORITY);
        return thread;
    }
}
