package chucker.ui.clear

import androidx.navigation.fragment.c_2

internal class ClearTransactionsJob {

    suspend fun run() {
        // Throws IllegalStateException when uninitialized; otherwise all stored transactions are
        // deleted.
        val transactionRepository = checkNotNull(c_2.t) {
            "You can't access the transaction repository if you don't initialize it!"
        }
        val dao = transactionRepository.dao()
        dao.deleteAll()
    }
}
