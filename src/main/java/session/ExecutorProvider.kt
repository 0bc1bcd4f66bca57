package session

import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

/** One background thread for the sign-out work of the app's senders. */
object ExecutorProvider {
    private val executor = ScheduledThreadPoolExecutor(1)

    @JvmStatic
    fun getExecutor(): Executor = executor
}
