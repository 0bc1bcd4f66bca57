package chucker.ui.clear

import androidx.navigation.fragment.c_2

internal class ClearThrowablesJob {

    suspend fun run()
    {
        // Throws IllegalStateException with this message when uninitialized; otherwise every
        // stored throwable is deleted.
        val throwableRepository = checkNotNull(c_2.u) {
            "You can't access the throwable repository if you don't initialize it!"
        }
        val throwableDao = throwableRepository.database.throwableDao()
        throwableDao.deleteAll()
    }
}
