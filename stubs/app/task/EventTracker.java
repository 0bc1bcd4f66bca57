/*
 * Stand-in for the marketing SDK's task manager: one worker thread runs the SDK's jobs in the
 * order they are handed in; a job marked synchronous runs on the caller's thread.
 */
package app.task;

import app.core2.AppLog;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class EventTracker {
    private static EventTracker instance;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    public static synchronized EventTracker getInstance() {
        if (instance == null) {
            instance = new EventTracker();
        }
        return instance;
    }

    /** Runs the job (see Task.isSynchronous); false when it is disabled. */
    public boolean execute(Task task) {
        if (task == null || !task.isEnabled()) {
            return false;
        }
        if (task.isSynchronous()) {
            run(task);
        } else {
            worker.execute(() -> run(task));
        }
        return true;
    }

    public boolean queueTask(Task task) {
        return execute(task);
    }

    public boolean submitTask(Task task) {
        return execute(task);
    }

    public Future<?> submit(tasks.Task task) {
        return worker.submit(task::execute);
    }

    public void runTaskSynchronously(Runnable runnable) {
        runnable.run();
    }

    private static void run(Task task) {
        try {
            task.execute();
        } catch (Exception e) {
            AppLog.errorWithThrowable("Core_TaskManager " + task.getTaskTag() + " : ", e);
        }
    }
}
