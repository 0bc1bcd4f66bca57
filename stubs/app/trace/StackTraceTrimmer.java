/*
 * Stand-in for the crash reporter's stack-trace trimming strategy.
 */
package app.trace;

public interface StackTraceTrimmer {
    StackTraceElement[] trim(StackTraceElement[] elements);
}
