/*
 * Switches a coroutine's ThreadContextElements onto the current thread and back.
 * prepareThreadContext calls updateThreadContext on each element and returns the state needed to
 * undo that. The state must later be passed with the same context to updateThreadContext, which
 * restores it.
 */
package threadcontext

import kotlinx.coroutines.ThreadContextElement
import kotlin.coroutines.CoroutineContext

internal val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")

internal fun updateThreadContext(context: CoroutineContext, state: Any?) {
    if (state === NO_THREAD_ELEMENTS) return
    if (state is ThreadState) {
        // Restore in reverse order of the update
        for (i in state.elements.indices.reversed()) {
            state.elements[i]!!.restoreThreadContext(context, state.values[i])
        }
    } else {
        // This branch handles a single-element state only, so the first ThreadContextElement found
        // is the one prepareThreadContext used.
        val element = context.fold<ThreadContextElement<*>?>(null) { found, element ->
            found ?: (element as? ThreadContextElement<*>)
        } as ThreadContextElement<Any?>
        element.restoreThreadContext(context, state)
    }
}

/**
 * A non-null oldState skips the count. For example, elements A and B fold as 0 → A → 2, giving a
 * ThreadState of size 2, while A alone yields A itself.
 */
internal fun prepareThreadContext(context: CoroutineContext, oldState: Any?): Any? {
    // Counts the thread context elements; a single one is kept as the element itself
    val oldState = oldState ?: context.fold<Any>(0) { count, element ->
        if (element is ThreadContextElement<*>) {
            val current = count as? Int ?: 1
            if (current == 0) element else current + 1
        } else count
    }
    if (oldState === 0) return NO_THREAD_ELEMENTS
    return when (oldState) {
        is Int -> context.fold(ThreadState(context, oldState)) { state, element ->
            if (element is ThreadContextElement<*>) {
                val threadContextElement = element as ThreadContextElement<Any?>
                state.values[state.index] = threadContextElement.updateThreadContext(state.context)
                state.elements[state.index++] = threadContextElement
            }
            state
        }
        else -> (oldState as ThreadContextElement<Any?>).updateThreadContext(context)
    }
}
