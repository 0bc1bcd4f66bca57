/*
 * Stand-in for the marketing SDK's plain background job (no result), which its task manager
 * (app.task.EventTracker.submit) runs.
 */
package tasks;

public interface Task {
    void execute();
}
