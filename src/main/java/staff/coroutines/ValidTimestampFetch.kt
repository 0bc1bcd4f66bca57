/*
 * Checks and records an attendance timestamp for one staff member, and publishes the outcome to a
 * LiveData. invoke starts at most one coroutine per view model: it checks and sets viewModel.job
 * under the view model's loading mutex. The coroutine does the repository work on the IO
 * dispatcher, assigns the result, then clears job under the same lock so a later call can start.
 */
package staff.coroutines

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class ValidTimestampFetch(
    private val viewModel: StaffListViewModel,
    private val result: MutableLiveData<ResponseWrapper<Long>>,
    private val staffId: Int,
    private val timestampMillis: Long
) {
    /**
     * If a job is already running, the call does nothing, and this instance's result never
     * receives a value.
     */
    suspend operator fun invoke() {
        viewModel.loading.withLock {
            if(viewModel.job == null) {
                viewModel.job = viewModel.viewModelScope.launch { timestampFetchBlock() }
            }
        }
    }


    private suspend fun timestampFetchBlock() {

        val wrappedResult = withContext(Dispatchers.IO) { attendanceValidationBlock() }
        // withContext has returned to the scope's own dispatcher here, so LiveData.value is set
        // off the IO thread.
        result.value = wrappedResult

        viewModel.loading.withLock {
            viewModel.job = null
        }
    }

    private suspend fun attendanceValidationBlock(): ResponseWrapper<Long> {
        return when(val response = viewModel.repository.fetchTimestamp(staffId)) {
            is Response.Success -> {
                val lastMillis = response.data
                if(lastMillis == null) {
                    viewModel.repository.saveTimestamp(timestampMillis, staffId)
                    // With no earlier timestamp the new one is saved, but Success carries null
                    // rather than the saved time.
                    ResponseWrapper.Success(lastMillis)
                } else {

                    // Both format in the default time zone. For example, 09:15:05 and 09:15:58
                    // both give T09:15 and are rejected, while 09:15:59 and 09:16:00 are accepted
                    // although they are one second apart.
                    val lastMinuteString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).format(Date(lastMillis))
                    val currentMinuteString = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH).format(Date(timestampMillis))

                    // Reject a second mark that falls into the same minute as the last one
                    if(lastMinuteString == currentMinuteString) {
                        val exception = Exception("Invalid Attendance: Already marked in the same minute")
                        ResponseWrapper.Error(exception)
                    } else {
                        viewModel.repository.saveTimestamp(timestampMillis, staffId)
                        // Success carries the previous timestamp, not the one just saved.
                        ResponseWrapper.Success(lastMillis)
                    }

                }
            }
            is Response.Failure -> ResponseWrapper.Error(response.exception)
        }
    }
}
