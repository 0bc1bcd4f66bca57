// RepositoryProvider is internal to the inspector library (public in its bytecode).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package chucker.ui.clear

import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider

internal class ClearThrowablesJob {

    suspend fun run()
    {
        // Throws IllegalStateException with this message when uninitialized; otherwise every
        // stored throwable is deleted.
        val throwableRepository = checkNotNull(RepositoryProvider.throwable()) {
            "You can't access the throwable repository if you don't initialize it!"
        }
        throwableRepository.deleteAllThrowables()
    }
}
