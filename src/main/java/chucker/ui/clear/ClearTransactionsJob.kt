// RepositoryProvider is internal to the inspector library (public in its bytecode).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package chucker.ui.clear

import com.chuckerteam.chucker.internal.data.repository.RepositoryProvider

internal class ClearTransactionsJob {

    suspend fun run() {
        // Throws IllegalStateException when uninitialized; otherwise all stored transactions are
        // deleted.
        val transactionRepository = checkNotNull(RepositoryProvider.transaction()) {
            "You can't access the transaction repository if you don't initialize it!"
        }
        transactionRepository.deleteAllTransactions()
    }
}
