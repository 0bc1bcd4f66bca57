/*
 * Stand-in for the marketing SDK's base of the jobs its task manager (EventTracker) runs: the
 * application context, the result the job fills, and the job's name and scheduling flags.
 */
package app.task

import android.content.Context

abstract class Task(context: Context) {
    @JvmField
    val context: Context = context

    @JvmField
    val taskContext: Context = context

    @JvmField
    val taskResult: TaskResult = TaskResult()

    @JvmField
    val result: TaskResult = taskResult

    abstract fun execute(): TaskResult?

    open val taskTag: String
        get() = taskName

    open val taskName: String
        get() = javaClass.simpleName

    open val taskType: String
        get() = taskTag

    /** Runs on the caller's thread instead of the task manager's worker. */
    open val isSynchronous: Boolean
        get() = false

    open val isBlocking: Boolean
        get() = false

    open val isEnabled: Boolean
        get() = true
}
