/*
 * Lets the UI mark attendance through LiveData: each call returns its own LiveData that starts as
 * Empty, and a coroutine in viewModelScope later sets Success or Error from the repository's
 * Response.
 */
package app.attendance

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.pelvonor.pagarbook.jaldador.components.Response
import com.pelvonor.pagarbook.jaldador.components.ResponseWrapper
import app.attendance.model.AttendanceLogRequest
import app.attendance.model.AttendanceLogResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AttendanceViewModel (private val attendanceRepository: AttendanceApi) : ViewModel() {

    fun markAttendance(request: AttendanceLogRequest): LiveData<ResponseWrapper<AttendanceLogResult?>> {
        val liveData = MutableLiveData<ResponseWrapper<AttendanceLogResult?>>()
        // Set before launching, so observers see Empty first.
        liveData.value = ResponseWrapper.Empty()

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                when (val resp = attendanceRepository.markAttendance(request)) {
                    is Response.Success -> ResponseWrapper.Success(resp.data)
                    is Response.Failure -> ResponseWrapper.Error(resp.exception)
                }
            }
            // This assignment runs after withContext returns, back on viewModelScope's main
            // dispatcher; LiveData.value must be set on the main thread.
            liveData.value = result
        }

        return liveData
    }
}
