/*
 * Stand-in for the result of a marketing SDK job (see Task).
 */
package app.task;

public final class TaskResult {
    public boolean success;
    public Object payload;
}
